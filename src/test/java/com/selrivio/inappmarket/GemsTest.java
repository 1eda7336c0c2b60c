package com.selrivio.inappmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.data.entity.IAMProductType;
import com.selrivio.inappmarket.utils.IAMSecurityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Gems: earned from a challenge reward, spent on a hint, refused on a short balance; purchases stay unpaid. */
@RunWith(RobolectricTestRunner.class)
public class GemsTest {
    @Test
    public void aHintIsRefusedOnAShortBalanceAndPaidOnceRewardsCoverIt() {
        SelriVioSDK sdk = SelriVioSDK.getInstance();
        long price = sdk.hintProduct().getPrice();
        // ChallengeLevels.REWARD_PRODUCT_CHECKPOINT, the reward of every fifth challenge level.
        String reward = "challenge_checkpoint_reward";
        long granted = sdk.rewardProductById(reward).getQuantity() + sdk.rewardProductById(reward).getExtraQuantity();

        assertTrue(sdk.claimRewardProduct(reward, "challenge_level_5"));
        assertEquals(granted, sdk.getAvailableGems());
        assertFalse(sdk.consumeGems(IAMProductType.HINT));
        assertEquals(granted, sdk.getAvailableGems());

        assertTrue(sdk.claimRewardProduct(reward, "challenge_level_10"));
        assertTrue(sdk.consumeGems(IAMProductType.HINT));
        assertEquals(2 * granted - price, sdk.getAvailableGems());
    }

    @Test
    public void aPurchaseIsNotVerifiedWithoutTheStoreKey() {
        assertFalse(IAMSecurityUtils.verifyPurchase("{\"productId\":\"gems_pack_small\"}", "c2lnbmF0dXJl"));
    }
}
