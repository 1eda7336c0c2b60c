/*
 * Binds invitation_snackbar's three text views to typed fields for the snackbar content. bind
 * looks up the dismiss, message and play views in that order and builds the object only when all
 * three are found. A missing view ends bind with a NullPointerException that names its id, so the
 * fields are never null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import androidx.viewbinding.ViewBindings;

/**
 * Views of invitation_snackbar, the content of the online game invitation snackbar: the message
 * and the play and dismiss actions.
 */
public final class InvitationSnackbarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInvitationDismissCTA;

  @NonNull
  public final TextView tvInvitationMessage;

  @NonNull
  public final TextView tvInvitationPlayCTA;

  private InvitationSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvInvitationDismissCTA, @NonNull TextView tvInvitationMessage,
      @NonNull TextView tvInvitationPlayCTA) {
    this.rootView = rootView;
    this.tvInvitationDismissCTA = tvInvitationDismissCTA;
    this.tvInvitationMessage = tvInvitationMessage;
    this.tvInvitationPlayCTA = tvInvitationPlayCTA;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to the next lines, so the inflated
    // root is returned and not the parent.
    View root = inflater.inflate(R.layout.invitation_snackbar, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationSnackbarBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.tvInvitationDismissCTA;
      TextView tvInvitationDismissCTA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationDismissCTA == null) {
        break missingId;
      }

      id = R.id.tvInvitationMessage;
      TextView tvInvitationMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationMessage == null) {
        break missingId;
      }

      id = R.id.tvInvitationPlayCTA;
      TextView tvInvitationPlayCTA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationPlayCTA == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout, or
      // this cast throws.
      return new InvitationSnackbarBinding((ConstraintLayout) rootView, tvInvitationDismissCTA,
          tvInvitationMessage, tvInvitationPlayCTA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
