/*
 * Inflates or binds the watch-ad popup layout and keeps typed references to its root and six child
 * views. Both inflate methods inflate without attaching, add the root to the parent themselves
 * only when asked, and pass the root to bind. bind looks each child up by id in a fixed order and
 * builds the binding only when all six are found. Otherwise it throws, naming the first id that
 * was not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.tictactoe.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.watch_ad_popup, the popup that offers a rewarded ad for an undo or a
 * hint: heading, message and the watch button on a card, and a "don't show again" check box.
 */
public final class WatchAdPopupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView subText;

  private WatchAdPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout card,
      @NonNull TextView headingText, @NonNull TextView messageText,
      @NonNull TextView primaryButton, @NonNull CheckBox checkBox, @NonNull TextView subText) {
    this.rootView = rootView;
    this.card = card;
    this.headingText = headingText;
    this.messageText = messageText;
    this.primaryButton = primaryButton;
    this.checkBox = checkBox;
    this.subText = subText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchAdPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the inflated root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchAdPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards means the layout's own root
    // is always what reaches bind, never the parent. When attachToParent is true, parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.watch_ad_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchAdPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the code after the block reports exactly that view. Reaching the return inside
    // the block means every lookup succeeded.
    missingId: {
      id = R.id.card;
      ConstraintLayout card = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.headingText;
      TextView headingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      TextView primaryButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new WatchAdPopupBinding((ConstraintLayout) rootView, card, headingText, messageText,
          primaryButton, checkBox, subText);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
