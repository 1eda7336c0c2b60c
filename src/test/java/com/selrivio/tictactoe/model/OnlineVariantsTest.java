package com.selrivio.tictactoe.model;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineVariantsTest {
    @Test
    public void withoutRemoteVariantsOnlinePlayOffersTheSdkClientsDefault() {
        // The application sets the SDK up with the game's client; remote config names no variants.
        assertEquals(Collections.singletonList(GameVariant.THREE_X_THREE_ALIGN_THREE),
                GameVariant.Companion.gameVariants(5));
    }
}
