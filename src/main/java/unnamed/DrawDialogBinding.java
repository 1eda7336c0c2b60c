/*
 * Binds the draw-offer layout. inflate never attaches the root to the parent. bind finds card,
 * message, acceptButton and declineButton in that order. The first one missing stops the lookup
 * and throws a NullPointerException naming its resource. DrawDialogClickListener takes this
 * binding and removes its root from the popup container when either button is clicked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivio.tictactoe.R;

/**
 * Holds the views of R.layout.draw_dialog, the popup of an online match that asks whether to
 * take the opponent's draw offer: the card, the message and the accept and decline buttons.
 */
public final class DrawDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView declineButton;

  private DrawDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout card,
      @NonNull TextView message, @NonNull TextView acceptButton, @NonNull TextView declineButton) {
    this.rootView = rootView;
    this.card = card;
    this.message = message;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflated for [parent], not attached to it. */
  @NonNull
  public static DrawDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // The parent only supplies layout parameters for the root; the caller must add the root to a
    // container itself.
    return bind(inflater.inflate(R.layout.draw_dialog, parent, false));
  }

  @NonNull
  public static DrawDialogBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup so the error after the labeled block names the missing view.
    int id;
    missingId: {
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.declineButton;
      TextView declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DrawDialogBinding((ConstraintLayout) rootView, card, message, acceptButton, declineButton);
    }
    // getResourceName gives the full "package:type/entry" name, so the message identifies the
    // exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
