/*
 * Robolectric tests of spending gems through the app's real screens. The first test goes from the
 * hub through single player and easy difficulty into a game and plays one move. On a short
 * balance, undo opens the store instead of undoing; two rewarded-ad taps then fund gems, and the
 * next undo spends them. The second test checks that the home store's buy button grants no gems
 * and no ad-free state, even with ProductStore.paid forced on. idle advances the looper clock in
 * steps, with a short real pause at each one.
 */
package com.selrivio.inappmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.ui.store.IAMView;
import com.selrivio.tictactoe.model.Player;
import com.selrivio.tictactoe.view.activity.TicTacToeComputerGamePlayActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeDashboardActivity;
import com.selrivio.tictactoe.AppHost;

import java.time.Duration;

import market.AdPopupManager;
import store.ProductStore;
import unnamed.GameController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * An undo is paid in gems, refused with the store offered on a short balance, whose rewarded
 * ad pays gems; purchases stay unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class GemsTest {
    /**
     * idle(1000) runs 20 steps. Each step parks for 2 ms of real time, then advances the main
     * looper's clock by 50 ms, so worker threads get a little real time between looper slices.
     */
    private static void idle(int millis) {
        for (int i = 0; i < millis / 50; i++) {
            // The computer's move is worked out on a worker thread, in real time.
            java.util.concurrent.locks.LockSupport.parkNanos(2_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void anUndoIsRefusedWithTheStoreOnAShortBalanceAndPaidWithTheGemsOfItsAd() {
        AppHost host = new AppHost();
        AppHost.tap(host.startOnHub().findViewById(com.selrivio.tictactoe.R.id.clTicTacToeCTA));
        AppHost.tap(host.follow(1).findViewById(com.selrivio.tictactoe.R.id.btnSinglePlayer));
        Activity selection = host.follow(1);
        selection.findViewById(com.selrivio.tictactoe.R.id.cl_easy).performClick();
        AppHost.tap(selection.findViewById(com.selrivio.tictactoe.R.id.btnOnDifficultyNext));
        TicTacToeComputerGamePlayActivity game = (TicTacToeComputerGamePlayActivity) host.follow(1);
        // The player takes the centre and the computer replies.
        for (int step = 0; step < 500 && (game.gameController == null || game.gameController.getMoves().size() < 2
                || game.gameController.getTurnPlayer() != Player.PLAYER_ONE || !game.gameController.isTurnEnabled() || game.isBusy); step++) {
            idle(100);
            GameController controller = game.gameController;
            // The empty-move-list guard stops the move from being made again once it has been
            // recorded.
            if (controller != null && controller.getMoves().isEmpty() && controller.getTurnPlayer() == Player.PLAYER_ONE && controller.isTurnEnabled()) {
                game.Z(1, 1);
            }
        }
        SelriVioSDK sdk = SelriVioSDK.getInstance();
        ViewGroup popup = game.gameBinding().popupLayout;
        TextView counter = game.gameBinding().mCoinsTextView;

        // The store view appears in the popup layout, and the move count staying at 2 shows that
        // nothing was undone.
        AppHost.tap(game.gameBinding().undoBtn);
        assertTrue(popup.getChildAt(0) instanceof IAMView);
        assertEquals(2, game.gameController.getMoves().size());

        // The store's rewarded ad (the first watch finds none and asks for one) pays the watch-ad
        // reward: the store and, once it closes, the board show the new balance.
        for (int watch = 0; watch < 2; watch++) {
            AppHost.tap(popup.findViewById(R.id.btnIamWatchAd));
            idle(1000);
        }
        // The balance must equal exactly one reward's quantity, so only one of the two taps paid
        // out.
        long gems = sdk.rewardProductById("rewarded_ad_reward").getQuantity();
        assertEquals(gems, sdk.getAvailableGems());
        assertEquals(game.getString(R.string.iam_gems_balance, String.valueOf(gems)),
                ((TextView) popup.findViewById(R.id.tvIamGemsBalance)).getText().toString());
        AppHost.tap(popup.findViewById(R.id.btnIamClose));
        // The board's counter updates only once the store is closed.
        assertEquals(String.valueOf(gems), counter.getText().toString());

        // With gems available, the undo removes both moves and charges the undo product's price,
        // and the counter shows the new balance.
        AppHost.tap(game.gameBinding().undoBtn);
        idle(1000);
        assertEquals(0, game.gameController.getMoves().size());
        assertEquals(gems - sdk.undoProduct().getPrice(), sdk.getAvailableGems());
        assertEquals(String.valueOf(sdk.getAvailableGems()), counter.getText().toString());
    }

    @Test
    public void theHomeStoreShowsTheBalanceAndItsPurchasesGrantNothing() {
        TicTacToeDashboardActivity home = (TicTacToeDashboardActivity) new AppHost().start(3);
        home.getToolbarBinding().menuIcon.performClick();
        idle(500);
        IAMView store = (IAMView) home.getMarketContainer().getChildAt(0);
        assertEquals(home.getString(R.string.iam_gems_balance, "0"),
                ((android.widget.TextView) store.findViewById(R.id.tvIamGemsBalance)).getText().toString());

        store.findViewById(R.id.btnIamBuy).performClick();
        assertEquals(home.getString(R.string.iam_purchase_unavailable), ShadowToast.getTextOfLatestToast());
        // Even paid, the purchase carries no signature that a store key verifies: nothing is granted.
        ProductStore.paid = true;
        try {
            store.findViewById(R.id.btnIamBuy).performClick();
        } finally {
            ProductStore.paid = false;
        }
        // After both buy clicks, the balance stays 0 and ad-free stays off.
        assertEquals(0, SelriVioSDK.getInstance().getAvailableGems());
        assertFalse(AdPopupManager.isAdFree());
    }
}
