/*
 * Checks the online variant list that gameVariants(5) returns, first with the in-app defaults the
 * app's start set and then after the remote config default for online_variants_v3 is replaced by a
 * blank value, which leaves only the 3x3 variant.
 */
package com.selrivio.tictactoe.model;

import static org.junit.Assert.assertEquals;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineVariantsTest {
    @Test
    public void onlinePlayOffersTheRemoteListElseTheSdkClientsDefault() {
        // The app's start sets the in-app defaults: 3x3 and 11x11.
        assertEquals(Arrays.asList(GameVariant.THREE_X_THREE_ALIGN_THREE, GameVariant.ELEVEN_X_ELEVEN_ALIGN_FIVE),
                GameVariant.Companion.gameVariants(5));
        // A blank list: the SDK client's default variant.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("online_variants_v3", ""));
        // The second assertion depends on the default set just above, so the two checks must stay
        // in this order.
        assertEquals(Collections.singletonList(GameVariant.THREE_X_THREE_ALIGN_THREE),
                GameVariant.Companion.gameVariants(5));
    }
}
