/*
 * Builds the arrow-puzzle screen's binding. inflate inflates the layout with no parent and passes
 * its root to bind. bind looks up the fourteen child views by id, casts each to its type, and
 * hands them to the constructor. The fields are set once in the constructor and never reassigned,
 * so callers reach the views through them instead of searching the tree again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.selrivio.tictactoe.view.arrow.board.ArrowBoardView;
import androidx.viewbinding.ViewBinding;

import com.selrivio.tictactoe.R;

/**
 * Holds the views of R.layout.arrow_activity_game_play, the arrow-puzzle screen: the game layout
 * with its top bar and board, the pinch hint over the board, and the overlay, result and popup
 * containers above it.
 */
public final class ArrowPuzzleBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the view that bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout gameLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLives;

  @NonNull
  public final ImageView btnHint;

  @NonNull
  public final ImageView btnSound;

  @NonNull
  public final FrameLayout boardContainer;

  @NonNull
  public final ArrowBoardView boardView;

  @NonNull
  public final FrameLayout pinchHintLayout;

  @NonNull
  public final ImageView pinchHintStartImage;

  @NonNull
  public final ImageView pinchHintEndImage;

  @NonNull
  public final View overlayView;

  @NonNull
  public final FrameLayout resultContainer;

  @NonNull
  public final FrameLayout popupContainer;

  public ArrowPuzzleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gameLayout,
      @NonNull ImageView btnBack,
      @NonNull TextView tvLevel,
      @NonNull TextView tvLives,
      @NonNull ImageView btnHint,
      @NonNull ImageView btnSound,
      @NonNull FrameLayout boardContainer,
      @NonNull ArrowBoardView boardView,
      @NonNull FrameLayout pinchHintLayout,
      @NonNull ImageView pinchHintStartImage,
      @NonNull ImageView pinchHintEndImage,
      @NonNull View overlayView,
      @NonNull FrameLayout resultContainer,
      @NonNull FrameLayout popupContainer) {
    this.rootView = rootView;
    this.gameLayout = gameLayout;
    this.btnBack = btnBack;
    this.tvLevel = tvLevel;
    this.tvLives = tvLives;
    this.btnHint = btnHint;
    this.btnSound = btnSound;
    this.boardContainer = boardContainer;
    this.boardView = boardView;
    this.pinchHintLayout = pinchHintLayout;
    this.pinchHintStartImage = pinchHintStartImage;
    this.pinchHintEndImage = pinchHintEndImage;
    this.overlayView = overlayView;
    this.resultContainer = resultContainer;
    this.popupContainer = popupContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrowPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToParent false, so the root gets no layout params
    // from a container and the caller must add getRoot() to a window or parent itself.
    return bind(inflater.inflate(R.layout.arrow_activity_game_play, null, false));
  }

  /** Finds every view below rootView; a missing one fails with its id's name. */
  @NonNull
  public static ArrowPuzzleBinding bind(@NonNull View rootView) {
    // The order matters because the constructor call below reads views by position: views[0] must
    // be gameLayout and views[13] popupContainer. Adding an id without shifting the casts would
    // pass the wrong view to a field.
    int[] ids = {R.id.gameLayout, R.id.btnBack, R.id.tvLevel, R.id.tvLives, R.id.btnHint, R.id.btnSound, R.id.boardContainer, R.id.boardView, R.id.pinchHintLayout, R.id.pinchHintStartImage, R.id.pinchHintEndImage, R.id.overlayView, R.id.resultContainer, R.id.popupContainer};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The loop stops at the first lookup that returns null, so only the first missing id is ever
      // reported.
      views[i] = ViewFinder.findChildViewById(ids[i], rootView);
      if (views[i] == null) {
        // getResourceName gives the full "package:type/entry" form of the id, so the message names
        // the exact view that is absent.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // rootView itself is cast to ConstraintLayout. A layout with another root type, or any found
    // view of the wrong class, fails here with a ClassCastException rather than the missing-view
    // message.
    return new ArrowPuzzleBinding((ConstraintLayout) rootView, (ConstraintLayout) views[0],
        (ImageView) views[1],
        (TextView) views[2],
        (TextView) views[3],
        (ImageView) views[4],
        (ImageView) views[5],
        (FrameLayout) views[6],
        (ArrowBoardView) views[7],
        (FrameLayout) views[8],
        (ImageView) views[9],
        (ImageView) views[10],
        (View) views[11],
        (FrameLayout) views[12],
        (FrameLayout) views[13]);
  }
}
