/*
 * Binds the toolbar layout. bind needs a LinearLayout root and four children, found in a fixed
 * order: adLoaderLayout, ivProfile, menuIcon, then the invitations entry. The first one missing
 * throws a NullPointerException whose message names the full resource name of that id.
 * DashboardBinding.bind calls this for its toolbar child before it checks its own views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selrivio.tictactoe.R;

/**
 * Views of the TicTacToe home's toolbar, dashboard_toolbar: profile, leaderboard, invitations and
 * shop.
 */
public final class DashboardToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout adLoaderLayout;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ConstraintLayout popupLayout;

  private DashboardToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout adLoaderLayout, @NonNull ImageView ivProfile,
      @NonNull ImageView menuIcon, @NonNull ConstraintLayout popupLayout) {
    this.rootView = rootView;
    this.adLoaderLayout = adLoaderLayout;
    this.ivProfile = ivProfile;
    this.menuIcon = menuIcon;
    this.popupLayout = popupLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardToolbarBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that the throw after the labeled block can report which view
    // was absent.
    int id;
    missingId: {
      id = R.id.adLoaderLayout;
      ConstraintLayout adLoaderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLoaderLayout == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // The invitations entry has its own id: the home's popup container is popupLayout.
      id = R.id.toolbarInvitations;
      // Stored under popupLayout although it is looked up by the invitations id, so code reading
      // toolbar.popupLayout gets the invitations view.
      ConstraintLayout popupLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DashboardToolbarBinding((LinearLayout) rootView, adLoaderLayout, ivProfile,
          menuIcon, popupLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
