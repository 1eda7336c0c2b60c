/*
 * Gives typed access to the views of the computer game screen. inflate builds the layout,
 * optionally adds it to a parent, then calls bind. bind looks up each of the 22 child views by id
 * in a fixed order and builds an instance only once all are found, so a partly filled binding is
 * never created. The first id with no view ends the lookup and is reported by resource name in a
 * NullPointerException. As a ViewBinding, getRoot returns the ConstraintLayout root passed to
 * bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import com.selrivio.tictactoe.R;

/**
 * Holds the views of R.layout.tictactoe_activity_computer_game_play, the game screen against the
 * computer. bind fills every field or throws.
 */
public final class TictactoeActivityComputerGamePlayBinding implements ViewBinding {
  /**
   * Root of the bound tree: the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final ImageView btnMuteUnmute;

  @NonNull
  public final ImageView btnThemeSelect;

  @NonNull
  public final ImageView btnArrangeGame;

  @NonNull
  public final ImageView undoBtn;

  @NonNull
  public final TextView mCoinsTextView;

  @NonNull
  public final TextView gameStatus;

  @NonNull
  public final ImageView alignTypeImage;

  @NonNull
  public final ImageView BGPlayerOne;

  @NonNull
  public final View PlayerOneCircle;

  @NonNull
  public final ImageView PlayerOneIcon;

  @NonNull
  public final TextView turn;

  @NonNull
  public final ImageView BGPlayerTwo;

  @NonNull
  public final View PlayerTwoCircle;

  @NonNull
  public final ImageView PlayerTwoIcon;

  @NonNull
  public final TextView turnOpponent;

  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final LottieAnimationView celebrationView;

  @NonNull
  public final FrameLayout interstitialPopupArea;

  @NonNull
  public final FrameLayout popupLayout;

  @NonNull
  public final FrameLayout adsLoader;

  /**
   * Private: instances come only from bind, after every argument has been found non-null; the
   * parameters follow the same order as the lookups in bind.
   */
  private TictactoeActivityComputerGamePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSettings,
      @NonNull ImageView btnMuteUnmute,
      @NonNull ImageView btnThemeSelect,
      @NonNull ImageView btnArrangeGame,
      @NonNull ImageView undoBtn,
      @NonNull TextView mCoinsTextView,
      @NonNull TextView gameStatus,
      @NonNull ImageView alignTypeImage,
      @NonNull ImageView BGPlayerOne,
      @NonNull View PlayerOneCircle,
      @NonNull ImageView PlayerOneIcon,
      @NonNull TextView turn,
      @NonNull ImageView BGPlayerTwo,
      @NonNull View PlayerTwoCircle,
      @NonNull ImageView PlayerTwoIcon,
      @NonNull TextView turnOpponent,
      @NonNull FrameLayout gameContainer,
      @NonNull LinearLayout banner,
      @NonNull LottieAnimationView celebrationView,
      @NonNull FrameLayout interstitialPopupArea,
      @NonNull FrameLayout popupLayout,
      @NonNull FrameLayout adsLoader) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.btnMuteUnmute = btnMuteUnmute;
    this.btnThemeSelect = btnThemeSelect;
    this.btnArrangeGame = btnArrangeGame;
    this.undoBtn = undoBtn;
    this.mCoinsTextView = mCoinsTextView;
    this.gameStatus = gameStatus;
    this.alignTypeImage = alignTypeImage;
    this.BGPlayerOne = BGPlayerOne;
    this.PlayerOneCircle = PlayerOneCircle;
    this.PlayerOneIcon = PlayerOneIcon;
    this.turn = turn;
    this.BGPlayerTwo = BGPlayerTwo;
    this.PlayerTwoCircle = PlayerTwoCircle;
    this.PlayerTwoIcon = PlayerTwoIcon;
    this.turnOpponent = turnOpponent;
    this.gameContainer = gameContainer;
    this.banner = banner;
    this.celebrationView = celebrationView;
    this.interstitialPopupArea = interstitialPopupArea;
    this.popupLayout = popupLayout;
    this.adsLoader = adsLoader;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with no parent and no attaching; the root then gets no layout params from a
   * container until it is added somewhere.
   */
  @NonNull
  public static TictactoeActivityComputerGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TictactoeActivityComputerGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never lets the inflater attach, so the root gets layout params
    // generated by parent while attaching stays under the explicit check below.
    View root = inflater.inflate(R.layout.tictactoe_activity_computer_game_play, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView; the view is
    // added before bind, so a missing view still throws after the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants by id with ViewBindings.findChildViewById, which gives null
   * for an absent id; a view of the wrong type for its variable instead fails with
   * ClassCastException at its assignment.
   */
  @NonNull
  public static TictactoeActivityComputerGamePlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup, so at a break it still names the view that was not found;
      // for example, if btnSettings and btnMuteUnmute are found but btnThemeSelect is not, the
      // block is left with id equal to R.id.btnThemeSelect and nothing after it is looked up.
      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnMuteUnmute;
      ImageView btnMuteUnmute = ViewBindings.findChildViewById(rootView, id);
      if (btnMuteUnmute == null) {
        break missingId;
      }

      id = R.id.btnThemeSelect;
      ImageView btnThemeSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeSelect == null) {
        break missingId;
      }

      id = R.id.btnArrangeGame;
      ImageView btnArrangeGame = ViewBindings.findChildViewById(rootView, id);
      if (btnArrangeGame == null) {
        break missingId;
      }

      id = R.id.undoBtn;
      ImageView undoBtn = ViewBindings.findChildViewById(rootView, id);
      if (undoBtn == null) {
        break missingId;
      }

      id = R.id.mCoinsTextView;
      TextView mCoinsTextView = ViewBindings.findChildViewById(rootView, id);
      if (mCoinsTextView == null) {
        break missingId;
      }

      id = R.id.gameStatus;
      TextView gameStatus = ViewBindings.findChildViewById(rootView, id);
      if (gameStatus == null) {
        break missingId;
      }

      id = R.id.alignTypeImage;
      ImageView alignTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (alignTypeImage == null) {
        break missingId;
      }

      id = R.id.BGPlayerOne;
      ImageView BGPlayerOne = ViewBindings.findChildViewById(rootView, id);
      if (BGPlayerOne == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class with this id satisfies the lookup.
      id = R.id.PlayerOneCircle;
      View PlayerOneCircle = ViewBindings.findChildViewById(rootView, id);
      if (PlayerOneCircle == null) {
        break missingId;
      }

      id = R.id.PlayerOneIcon;
      ImageView PlayerOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (PlayerOneIcon == null) {
        break missingId;
      }

      id = R.id.turn;
      TextView turn = ViewBindings.findChildViewById(rootView, id);
      if (turn == null) {
        break missingId;
      }

      id = R.id.BGPlayerTwo;
      ImageView BGPlayerTwo = ViewBindings.findChildViewById(rootView, id);
      if (BGPlayerTwo == null) {
        break missingId;
      }

      // Like PlayerOneCircle, accepted as any View.
      id = R.id.PlayerTwoCircle;
      View PlayerTwoCircle = ViewBindings.findChildViewById(rootView, id);
      if (PlayerTwoCircle == null) {
        break missingId;
      }

      id = R.id.PlayerTwoIcon;
      ImageView PlayerTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (PlayerTwoIcon == null) {
        break missingId;
      }

      id = R.id.turnOpponent;
      TextView turnOpponent = ViewBindings.findChildViewById(rootView, id);
      if (turnOpponent == null) {
        break missingId;
      }

      id = R.id.gameContainer;
      FrameLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.celebrationView;
      LottieAnimationView celebrationView = ViewBindings.findChildViewById(rootView, id);
      if (celebrationView == null) {
        break missingId;
      }

      id = R.id.interstitialPopupArea;
      FrameLayout interstitialPopupArea = ViewBindings.findChildViewById(rootView, id);
      if (interstitialPopupArea == null) {
        break missingId;
      }

      id = R.id.popupLayout;
      FrameLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      // Last lookup; a missing adsLoader is reported the same way as any earlier id.
      id = R.id.adsLoader;
      FrameLayout adsLoader = ViewBindings.findChildViewById(rootView, id);
      if (adsLoader == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout, even though every child was found.
      return new TictactoeActivityComputerGamePlayBinding((ConstraintLayout) rootView, btnSettings, btnMuteUnmute, btnThemeSelect, btnArrangeGame, undoBtn, mCoinsTextView, gameStatus, alignTypeImage, BGPlayerOne, PlayerOneCircle, PlayerOneIcon, turn, BGPlayerTwo, PlayerTwoCircle, PlayerTwoIcon, turnOpponent, gameContainer, banner, celebrationView, interstitialPopupArea, popupLayout, adsLoader);
    }
    // getResourceName gives the full package:type/entry name, for the example above one ending in
    // id/btnThemeSelect; it throws Resources.NotFoundException if id is not a resource in
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a checked exception, so callers of inflate and
    // bind need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
