/*
 * Binds the views of the dashboard layout. inflate always inflates without attaching and adds the
 * root itself, then hands it to bind. bind looks up each required child by id in a fixed order and
 * stops at the first one that is missing. It throws a NullPointerException naming that resource,
 * so a layout change that drops or renames a required id fails at startup rather than later. The
 * toolbar child is wrapped by DashboardToolbarBinding.bind, which checks its own ids. The two
 * Compose views are optional and looked up only after every required view is found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import com.selrivio.tictactoe.R;

/**
 * Views of the TicTacToe home, dashboard: the toolbar, the play buttons, the banner, and the three
 * containers laid over them (overlay, update/no-network popups, store and settings popups).
 */
public final class DashboardBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DashboardToolbarBinding toolbar;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final TextView btnChallenge;

  @NonNull
  public final TextView btnFriends;

  @NonNull
  public final TextView btnMoreGames;

  @NonNull
  public final TextView btnMultiPlayer;

  @NonNull
  public final TextView btnQuickMatch;

  @NonNull
  public final TextView btnSettings;

  @NonNull
  public final TextView btnSinglePlayer;

  /**
   * Laid over the buttons; DashboardClickAction clears this container's background when the
   * settings popup closes.
   */
  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final FrameLayout popupLayout;

  /** The home's Compose hosts (Compose UI is a stand-in here: they stay empty). */
  public ComposeView composeView;

  /**
   * Not a constructor argument: bind sets it after construction and leaves it null when the layout
   * has no such id.
   */
  public ComposeView nudgeComposeView;

  private DashboardBinding(@NonNull FrameLayout rootView,
      @NonNull DashboardToolbarBinding toolbar,
      @NonNull FrameLayout bannerAdContainer,
      @NonNull TextView btnChallenge,
      @NonNull TextView btnFriends,
      @NonNull TextView btnMoreGames,
      @NonNull TextView btnMultiPlayer,
      @NonNull TextView btnQuickMatch,
      @NonNull TextView btnSettings,
      @NonNull TextView btnSinglePlayer,
      @NonNull FrameLayout overlayContainer,
      @NonNull FrameLayout popupContainer,
      @NonNull FrameLayout popupLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.bannerAdContainer = bannerAdContainer;
    this.btnChallenge = btnChallenge;
    this.btnFriends = btnFriends;
    this.btnMoreGames = btnMoreGames;
    this.btnMultiPlayer = btnMultiPlayer;
    this.btnQuickMatch = btnQuickMatch;
    this.btnSettings = btnSettings;
    this.btnSinglePlayer = btnSinglePlayer;
    this.overlayContainer = overlayContainer;
    this.popupContainer = popupContainer;
    this.popupLayout = popupLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attaching: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, so this call returns the layout's own root and not the
    // parent; bind must receive the layout root.
    View root = inflater.inflate(R.layout.dashboard, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the message can name the view that
    // was missing.
    int id;
    // Any break out of this block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar here means a missing toolbar child throws from DashboardToolbarBinding
      // with that child's id, before the remaining views are checked.
      DashboardToolbarBinding binding_toolbar = DashboardToolbarBinding.bind(toolbar);

      id = R.id.bannerAdContainer;
      FrameLayout bannerAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.btnChallenge;
      TextView btnChallenge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnChallenge == null) {
        break missingId;
      }

      id = R.id.btnFriends;
      TextView btnFriends = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFriends == null) {
        break missingId;
      }

      id = R.id.btnMoreGames;
      TextView btnMoreGames = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMoreGames == null) {
        break missingId;
      }

      id = R.id.btnMultiPlayer;
      TextView btnMultiPlayer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMultiPlayer == null) {
        break missingId;
      }

      id = R.id.btnQuickMatch;
      TextView btnQuickMatch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnQuickMatch == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      TextView btnSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnSinglePlayer;
      TextView btnSinglePlayer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSinglePlayer == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      FrameLayout overlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.popupContainer;
      FrameLayout popupContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.popupLayout;
      FrameLayout popupLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      DashboardBinding binding = new DashboardBinding((FrameLayout) rootView, binding_toolbar, bannerAdContainer, btnChallenge, btnFriends, btnMoreGames, btnMultiPlayer, btnQuickMatch, btnSettings, btnSinglePlayer, overlayContainer, popupContainer, popupLayout);
      // Plain findViewById with no null check: either Compose view may end up null, so readers
      // must test for it.
      binding.composeView = rootView.findViewById(R.id.composeView);
      binding.nudgeComposeView = rootView.findViewById(R.id.nudgeComposeView);
      return binding;
    }
    // getResourceName gives the full "package:type/entry" name of the id, which makes the error
    // point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
