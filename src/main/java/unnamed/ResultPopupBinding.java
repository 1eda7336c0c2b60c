/*
 * Wraps the inflated end-of-game popup. inflate builds the layout and passes its root to bind.
 * bind looks up the seventeen required child views in field order and hands them, with the root,
 * to the private constructor. So a binding only exists once every view has been found. getRoot
 * returns the root that the screens attach or remove, and the final fields are set once, with no
 * other state kept.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.result_popup, the end-of-game popup of the TicTacToe screens: a card
 * (popupContainer) with the result's image and texts, the reward row and the buttons. bind fills
 * every field or throws.  It is a ViewBinding because the game screens hand it to showResultPopup.
 */
public final class ResultPopupBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout popupContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout rewardContainer;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView nextLevelText;

  @NonNull
  public final TextView playAgainButton;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final LinearLayout rewardButton;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final ImageView shareView;

  @NonNull
  public final TextView tvChatAction;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Private, so every instance comes from bind, which has already checked each view.
   */
  private ResultPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout popupContainer,
      @NonNull ImageView closeButton,
      @NonNull ImageView resultIcon,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView messageText,
      @NonNull LinearLayout rewardContainer,
      @NonNull TextView rewardText,
      @NonNull TextView nextLevelText,
      @NonNull TextView playAgainButton,
      @NonNull TextView continueButton,
      @NonNull TextView secondaryButton,
      @NonNull LinearLayout rewardButton,
      @NonNull ImageView rewardIcon,
      @NonNull ImageView shareView,
      @NonNull TextView tvChatAction,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.popupContainer = popupContainer;
    this.closeButton = closeButton;
    this.resultIcon = resultIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.rewardContainer = rewardContainer;
    this.rewardText = rewardText;
    this.nextLevelText = nextLevelText;
    this.playAgainButton = playAgainButton;
    this.continueButton = continueButton;
    this.secondaryButton = secondaryButton;
    this.rewardButton = rewardButton;
    this.rewardIcon = rewardIcon;
    this.shareView = shareView;
    this.tvChatAction = tvChatAction;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container. The
   * caller gives it layout params when adding it.
   */
  @NonNull
  public static ResultPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates with parent's layout params but unattached: the screens add the root themselves. */
  @NonNull
  public static ResultPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ResultPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand. Inflating with true would return
    // parent instead of the popup's own root, which bind needs.
    View root = inflater.inflate(R.layout.result_popup, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ResultPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, at any break, it names exactly the view that was
      // just sought. For example, if rewardText is the first one missing, id holds R.id.rewardText
      // below, and later missing views go unreported.
      id = R.id.popupContainer;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // so no field can resolve to the root.
      ConstraintLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.resultIcon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.rewardContainer;
      LinearLayout rewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardContainer == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.nextLevelText;
      TextView nextLevelText = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelText == null) {
        break missingId;
      }

      id = R.id.playAgainButton;
      TextView playAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (playAgainButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      LinearLayout rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.rewardIcon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.shareView;
      ImageView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tvChatAction;
      TextView tvChatAction = ViewBindings.findChildViewById(rootView, id);
      if (tvChatAction == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ResultPopupBinding((ConstraintLayout) rootView, popupContainer, closeButton, resultIcon, titleText, subtitleText, messageText, rewardContainer, rewardText, nextLevelText, playAgainButton, continueButton, secondaryButton, rewardButton, rewardIcon, shareView, tvChatAction, adContainer);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this, so it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
