package com.selrivio.inappmarket.ui.screen.badges;

import androidx.lifecycle.ViewModel;

import unnamed.MutableState;

/** The badge list's state: the badge whose detail popup is open, and the unlocked badge being revealed. */
public final class BadgeListViewModel extends ViewModel {
    public final MutableState selectedBadge = new MutableState(null);
    public final MutableState revealedBadge = new MutableState(null);

    public void onBadgeClick(BadgeRowUi row) {
        selectedBadge.setValue(row.badge);
    }

    public void onUnlockedBadgeClick(UnlockedBadgeRowUi row) {
        revealedBadge.setValue(row.badge);
    }

    /** Closes an open popup; false when none was open. */
    public boolean closePopup() {
        boolean open = selectedBadge.getValue() != null || revealedBadge.getValue() != null;
        selectedBadge.setValue(null);
        revealedBadge.setValue(null);
        return open;
    }
}
