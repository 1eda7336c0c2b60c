/*
 * Maps the online match layout onto 39 final view fields in one pass. inflate builds the tree off
 * the parent, adds it if asked, and calls bind. bind resolves each id from the root in declaration
 * order: top actions, player two's avatar block, board, draw and timeout views, player one's
 * block, then the chat panel and overlay frames. The binding is constructed only when every id
 * resolves. Two fields hold SelriVioEmojiView bubbles whose showEmoji and showPhrase set what they
 * display. No field is reassigned after construction.
 */
package com.selrivio.tictactoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.selrivio.sdk.view.SelriVioEmojiView;
import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.utils.CircleProgressBar;

/**
 * Views of tictactoe_activity_online_game_play, the online match screen: both players' avatars,
 * names, scores and move timers, the board, the draw offer, the auto-move warning dots, the emoji
 * bubbles, the opponent tooltip, the text chat panel, the popup and loader layers and the ad
 * container.
 */
public final class TictactoeActivityOnlineGamePlayBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; it is distinct from clOpponentTooltip and
   * clTextChat, which are nested ConstraintLayouts found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * viewTopAction, viewPlayerTwoFg and viewPlayerOneFg are typed as plain View, so any view class
   * satisfies their lookups.
   */
  @NonNull
  public final View viewTopAction;

  @NonNull
  public final ImageView btnOptions;

  /**
   * btnOptions and btnHint are looked up right after viewTopAction; the binding holds no click
   * handling.
   */
  @NonNull
  public final ImageView btnHint;

  @NonNull
  public final ImageView ivPlayerTwoBg;

  @NonNull
  public final View viewPlayerTwoFg;

  /**
   * timerPlayerTwo and timerPlayerOne are the app's CircleProgressBar; a different class under
   * either id throws ClassCastException in bind.
   */
  @NonNull
  public final CircleProgressBar timerPlayerTwo;

  @NonNull
  public final ImageView ivPlayerTwo;

  @NonNull
  public final TextView tvPlayerTwoName;

  @NonNull
  public final TextView tvPlayerTwoScore;

  /**
   * topEmojiView and bottomEmojiView are only stored here; their content is set through showEmoji
   * or showPhrase.
   */
  @NonNull
  public final SelriVioEmojiView topEmojiView;

  @NonNull
  public final ImageView ivTooltipArrow;

  /**
   * clOpponentTooltip and ivTooltipArrow are separate fields; bind does not check that the arrow
   * is inside the tooltip.
   */
  @NonNull
  public final ConstraintLayout clOpponentTooltip;

  @NonNull
  public final ImageView ivAlignName;

  /**
   * A FrameLayout with no board child fields, so whatever board the screen draws is not bound
   * here.
   */
  @NonNull
  public final FrameLayout flBoard;

  @NonNull
  public final TextView tvDrawCTA;

  /**
   * llTimeoutDots and its three dots are bound separately; the dots are searched from rootView, so
   * bind does not check that they sit inside llTimeoutDots.
   */
  @NonNull
  public final LinearLayout llTimeoutDots;

  @NonNull
  public final ImageView ivTimeoutDot1;

  @NonNull
  public final ImageView ivTimeoutDot2;

  @NonNull
  public final ImageView ivTimeoutDot3;

  /**
   * Player one's block mirrors player two's: background image, foreground view, timer and avatar,
   * with the emoji bubble and chat buttons following in lookup order.
   */
  @NonNull
  public final ImageView ivPlayerOneBg;

  @NonNull
  public final View viewPlayerOneFg;

  @NonNull
  public final CircleProgressBar timerPlayerOne;

  @NonNull
  public final ImageView ivPlayerOne;

  @NonNull
  public final SelriVioEmojiView bottomEmojiView;

  @NonNull
  public final ImageView ivTextChat;

  @NonNull
  public final ImageView ivEmojiChat;

  @NonNull
  public final TextView tvPlayerOneName;

  @NonNull
  public final TextView tvPlayerOneScore;

  /**
   * A bare FrameLayout; anything placed in it comes from outside this binding.
   */
  @NonNull
  public final FrameLayout flAdContainer;

  /**
   * LottieAnimationView from the Lottie library; bind only requires it to be present.
   */
  @NonNull
  public final LottieAnimationView lottieCelebration;

  /**
   * Followed in lookup order by tvBlockChatCTA, ivTextChatClose, llChatMessages, etChatMessage and
   * ivChatSendCTA; each is found from rootView, not from clTextChat.
   */
  @NonNull
  public final ConstraintLayout clTextChat;

  @NonNull
  public final TextView tvBlockChatCTA;

  @NonNull
  public final ImageView ivTextChatClose;

  /**
   * No child fields; message rows inside it are not bound.
   */
  @NonNull
  public final LinearLayout llChatMessages;

  /**
   * etChatMessage and ivChatSendCTA are separate fields; the binding wires no listener between
   * them.
   */
  @NonNull
  public final EditText etChatMessage;

  @NonNull
  public final ImageView ivChatSendCTA;

  /**
   * flPopup, flLoaderOverlay and flAdLoader are the last three lookups, so a layout missing any of
   * them fails only after every view before them has resolved.
   */
  @NonNull
  public final FrameLayout flPopup;

  @NonNull
  public final FrameLayout flLoaderOverlay;

  @NonNull
  public final FrameLayout flAdLoader;

  /**
   * Private, with 40 parameters for the root and the 39 fields; only bind calls it.
   */
  private TictactoeActivityOnlineGamePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewTopAction,
      @NonNull ImageView btnOptions,
      @NonNull ImageView btnHint,
      @NonNull ImageView ivPlayerTwoBg,
      @NonNull View viewPlayerTwoFg,
      @NonNull CircleProgressBar timerPlayerTwo,
      @NonNull ImageView ivPlayerTwo,
      @NonNull TextView tvPlayerTwoName,
      @NonNull TextView tvPlayerTwoScore,
      @NonNull SelriVioEmojiView topEmojiView,
      @NonNull ImageView ivTooltipArrow,
      @NonNull ConstraintLayout clOpponentTooltip,
      @NonNull ImageView ivAlignName,
      @NonNull FrameLayout flBoard,
      @NonNull TextView tvDrawCTA,
      @NonNull LinearLayout llTimeoutDots,
      @NonNull ImageView ivTimeoutDot1,
      @NonNull ImageView ivTimeoutDot2,
      @NonNull ImageView ivTimeoutDot3,
      @NonNull ImageView ivPlayerOneBg,
      @NonNull View viewPlayerOneFg,
      @NonNull CircleProgressBar timerPlayerOne,
      @NonNull ImageView ivPlayerOne,
      @NonNull SelriVioEmojiView bottomEmojiView,
      @NonNull ImageView ivTextChat,
      @NonNull ImageView ivEmojiChat,
      @NonNull TextView tvPlayerOneName,
      @NonNull TextView tvPlayerOneScore,
      @NonNull FrameLayout flAdContainer,
      @NonNull LottieAnimationView lottieCelebration,
      @NonNull ConstraintLayout clTextChat,
      @NonNull TextView tvBlockChatCTA,
      @NonNull ImageView ivTextChatClose,
      @NonNull LinearLayout llChatMessages,
      @NonNull EditText etChatMessage,
      @NonNull ImageView ivChatSendCTA,
      @NonNull FrameLayout flPopup,
      @NonNull FrameLayout flLoaderOverlay,
      @NonNull FrameLayout flAdLoader) {
    // The assignments store the references as given; nullness is guaranteed only by bind's checks,
    // not here.
    this.rootView = rootView;
    this.viewTopAction = viewTopAction;
    this.btnOptions = btnOptions;
    this.btnHint = btnHint;
    this.ivPlayerTwoBg = ivPlayerTwoBg;
    this.viewPlayerTwoFg = viewPlayerTwoFg;
    this.timerPlayerTwo = timerPlayerTwo;
    this.ivPlayerTwo = ivPlayerTwo;
    this.tvPlayerTwoName = tvPlayerTwoName;
    this.tvPlayerTwoScore = tvPlayerTwoScore;
    this.topEmojiView = topEmojiView;
    this.ivTooltipArrow = ivTooltipArrow;
    this.clOpponentTooltip = clOpponentTooltip;
    this.ivAlignName = ivAlignName;
    this.flBoard = flBoard;
    this.tvDrawCTA = tvDrawCTA;
    this.llTimeoutDots = llTimeoutDots;
    this.ivTimeoutDot1 = ivTimeoutDot1;
    this.ivTimeoutDot2 = ivTimeoutDot2;
    this.ivTimeoutDot3 = ivTimeoutDot3;
    this.ivPlayerOneBg = ivPlayerOneBg;
    this.viewPlayerOneFg = viewPlayerOneFg;
    this.timerPlayerOne = timerPlayerOne;
    this.ivPlayerOne = ivPlayerOne;
    this.bottomEmojiView = bottomEmojiView;
    this.ivTextChat = ivTextChat;
    this.ivEmojiChat = ivEmojiChat;
    this.tvPlayerOneName = tvPlayerOneName;
    this.tvPlayerOneScore = tvPlayerOneScore;
    this.flAdContainer = flAdContainer;
    this.lottieCelebration = lottieCelebration;
    this.clTextChat = clTextChat;
    this.tvBlockChatCTA = tvBlockChatCTA;
    this.ivTextChatClose = ivTextChatClose;
    this.llChatMessages = llChatMessages;
    this.etChatMessage = etChatMessage;
    this.ivChatSendCTA = ivChatSendCTA;
    this.flPopup = flPopup;
    this.flLoaderOverlay = flLoaderOverlay;
    this.flAdLoader = flAdLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the ConstraintLayout root, even when inflate added it to a parent.
    return rootView;
  }

  @NonNull
  public static TictactoeActivityOnlineGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TictactoeActivityOnlineGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets it build layout params for the root, and adding
    // by hand afterwards keeps the returned view the root. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.tictactoe_activity_online_game_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TictactoeActivityOnlineGamePlayBinding bind(@NonNull View rootView) {
    // Assigned before every test, so when a break leaves the block, id holds the id that failed;
    // definite assignment holds because no break comes before the first store.
    int id;
    missingId: {
      id = R.id.viewTopAction;
      // Lookups follow declaration order; with ivTimeoutDot2 and flAdLoader both missing, the
      // first seventeen pass and only ivTimeoutDot2 is reported.
      View viewTopAction = ViewBindings.findChildViewById(rootView, id);
      if (viewTopAction == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      ImageView btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btnHint;
      ImageView btnHint = ViewBindings.findChildViewById(rootView, id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.ivPlayerTwoBg;
      ImageView ivPlayerTwoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerTwoBg == null) {
        break missingId;
      }

      id = R.id.viewPlayerTwoFg;
      View viewPlayerTwoFg = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerTwoFg == null) {
        break missingId;
      }

      id = R.id.timerPlayerTwo;
      CircleProgressBar timerPlayerTwo = ViewBindings.findChildViewById(rootView, id);
      if (timerPlayerTwo == null) {
        break missingId;
      }

      id = R.id.ivPlayerTwo;
      ImageView ivPlayerTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerTwo == null) {
        break missingId;
      }

      id = R.id.tvPlayerTwoName;
      TextView tvPlayerTwoName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTwoName == null) {
        break missingId;
      }

      id = R.id.tvPlayerTwoScore;
      TextView tvPlayerTwoScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTwoScore == null) {
        break missingId;
      }

      id = R.id.topEmojiView;
      // The cast to SelriVioEmojiView happens on assignment, since findChildViewById is generic.
      SelriVioEmojiView topEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (topEmojiView == null) {
        break missingId;
      }

      id = R.id.ivTooltipArrow;
      ImageView ivTooltipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipArrow == null) {
        break missingId;
      }

      id = R.id.clOpponentTooltip;
      ConstraintLayout clOpponentTooltip = ViewBindings.findChildViewById(rootView, id);
      if (clOpponentTooltip == null) {
        break missingId;
      }

      id = R.id.ivAlignName;
      ImageView ivAlignName = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignName == null) {
        break missingId;
      }

      id = R.id.flBoard;
      FrameLayout flBoard = ViewBindings.findChildViewById(rootView, id);
      if (flBoard == null) {
        break missingId;
      }

      id = R.id.tvDrawCTA;
      TextView tvDrawCTA = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawCTA == null) {
        break missingId;
      }

      id = R.id.llTimeoutDots;
      LinearLayout llTimeoutDots = ViewBindings.findChildViewById(rootView, id);
      if (llTimeoutDots == null) {
        break missingId;
      }

      id = R.id.ivTimeoutDot1;
      ImageView ivTimeoutDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeoutDot1 == null) {
        break missingId;
      }

      id = R.id.ivTimeoutDot2;
      ImageView ivTimeoutDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeoutDot2 == null) {
        break missingId;
      }

      id = R.id.ivTimeoutDot3;
      ImageView ivTimeoutDot3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeoutDot3 == null) {
        break missingId;
      }

      id = R.id.ivPlayerOneBg;
      ImageView ivPlayerOneBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerOneBg == null) {
        break missingId;
      }

      id = R.id.viewPlayerOneFg;
      View viewPlayerOneFg = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerOneFg == null) {
        break missingId;
      }

      id = R.id.timerPlayerOne;
      CircleProgressBar timerPlayerOne = ViewBindings.findChildViewById(rootView, id);
      if (timerPlayerOne == null) {
        break missingId;
      }

      id = R.id.ivPlayerOne;
      ImageView ivPlayerOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerOne == null) {
        break missingId;
      }

      id = R.id.bottomEmojiView;
      SelriVioEmojiView bottomEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (bottomEmojiView == null) {
        break missingId;
      }

      id = R.id.ivTextChat;
      ImageView ivTextChat = ViewBindings.findChildViewById(rootView, id);
      if (ivTextChat == null) {
        break missingId;
      }

      id = R.id.ivEmojiChat;
      ImageView ivEmojiChat = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiChat == null) {
        break missingId;
      }

      id = R.id.tvPlayerOneName;
      TextView tvPlayerOneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerOneName == null) {
        break missingId;
      }

      id = R.id.tvPlayerOneScore;
      TextView tvPlayerOneScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerOneScore == null) {
        break missingId;
      }

      id = R.id.flAdContainer;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.lottieCelebration;
      LottieAnimationView lottieCelebration = ViewBindings.findChildViewById(rootView, id);
      if (lottieCelebration == null) {
        break missingId;
      }

      id = R.id.clTextChat;
      ConstraintLayout clTextChat = ViewBindings.findChildViewById(rootView, id);
      if (clTextChat == null) {
        break missingId;
      }

      id = R.id.tvBlockChatCTA;
      TextView tvBlockChatCTA = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockChatCTA == null) {
        break missingId;
      }

      id = R.id.ivTextChatClose;
      ImageView ivTextChatClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTextChatClose == null) {
        break missingId;
      }

      id = R.id.llChatMessages;
      LinearLayout llChatMessages = ViewBindings.findChildViewById(rootView, id);
      if (llChatMessages == null) {
        break missingId;
      }

      // An EditText lookup; a subclass of EditText at this id still passes, since only the cast to
      // EditText is checked.
      id = R.id.etChatMessage;
      EditText etChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (etChatMessage == null) {
        break missingId;
      }

      id = R.id.ivChatSendCTA;
      ImageView ivChatSendCTA = ViewBindings.findChildViewById(rootView, id);
      if (ivChatSendCTA == null) {
        break missingId;
      }

      id = R.id.flPopup;
      FrameLayout flPopup = ViewBindings.findChildViewById(rootView, id);
      if (flPopup == null) {
        break missingId;
      }

      id = R.id.flLoaderOverlay;
      FrameLayout flLoaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flLoaderOverlay == null) {
        break missingId;
      }

      // Final lookup; passing it means all 39 ids resolved.
      id = R.id.flAdLoader;
      FrameLayout flAdLoader = ViewBindings.findChildViewById(rootView, id);
      if (flAdLoader == null) {
        break missingId;
      }

      // Many arguments share ImageView, TextView or FrameLayout, so a swapped pair still compiles
      // and binds the wrong view; keep this list in constructor order. The root cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new TictactoeActivityOnlineGamePlayBinding((ConstraintLayout) rootView, viewTopAction, btnOptions, btnHint, ivPlayerTwoBg, viewPlayerTwoFg, timerPlayerTwo, ivPlayerTwo, tvPlayerTwoName, tvPlayerTwoScore, topEmojiView, ivTooltipArrow, clOpponentTooltip, ivAlignName, flBoard, tvDrawCTA, llTimeoutDots, ivTimeoutDot1, ivTimeoutDot2, ivTimeoutDot3, ivPlayerOneBg, viewPlayerOneFg, timerPlayerOne, ivPlayerOne, bottomEmojiView, ivTextChat, ivEmojiChat, tvPlayerOneName, tvPlayerOneScore, flAdContainer, lottieCelebration, clTextChat, tvBlockChatCTA, ivTextChatClose, llChatMessages, etChatMessage, ivChatSendCTA, flPopup, flLoaderOverlay, flAdLoader);
    }
    // Resources.getResourceName yields a name like <package>:id/flAdLoader, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null return: callers get either a fully bound instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
