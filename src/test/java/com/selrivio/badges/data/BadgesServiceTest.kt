/*
 * Robolectric test of badge unlocking through the repository. Before the test, the repository's
 * badge and category suppliers are set to the app's enum entries and its data supplier to the
 * mutable data field. After the test, the original data supplier is put back. The test unlocks
 * with one win, drops wins to zero, and checks that the stored unlock remains while another badge
 * still counts steps.
 */
package com.selrivio.badges.data

import com.selrivio.tictactoe.model.GameVariant
import com.selrivio.tictactoe.model.badges.BadgeCategoryImpl
import com.selrivio.tictactoe.model.badges.BadgeComputationDataImpl
import com.selrivio.tictactoe.model.badges.BadgeImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BadgesServiceTest {
    private var data = computerGames(0, 0)

    /**
     * Data for the first game variant only: wins and plays keyed by that variant, an empty map and
     * seven zero counters.
     */
    private fun computerGames(wins: Int, plays: Int): BadgeComputationDataImpl {
        val variant = GameVariant.entries.first()
        return BadgeComputationDataImpl(mapOf(variant to wins), mapOf(variant to plays), emptyMap(),
            0, 0, 0, 0, 0, 0, 0)
    }

    private val appData = BadgeRepository.computationData

    @After
    fun handBackTheApp() {
        BadgeRepository.computationData = appData
    }

    @Before
    fun handInTheApp() {
        BadgeRepository.allBadges = { BadgeImpl.entries }
        BadgeRepository.allCategories = { BadgeCategoryImpl.entries }
        // The lambda reads data on each call, so reassigning data later changes what the
        // repository computes with.
        BadgeRepository.computationData = { data }
    }

    @Test
    fun anUnfinishedBadgeIsInProgressAndAStoredUnlockStays() = runBlocking {
        data = computerGames(1, 3)
        BadgesService.unlockBadges(false)
        // Wins fall to zero after the unlock, so FIRST_WIN still being unlocked must come from
        // stored state, not from the current numbers.
        data = computerGames(0, 3)

        val byBadge = BadgeRepository.getBadgesFromRepo(data).associateBy { it.badge }
        assertTrue(byBadge.getValue(BadgeImpl.FIRST_WIN).isUnlocked)
        val regular = byBadge.getValue(BadgeImpl.COMPUTER_REGULAR)
        assertTrue(regular.isInProgress)
        // The step count equals the 3 plays set in data.
        assertEquals(3, regular.steps)
        assertNull(BadgeRepository.getAndRemoveBadgeReward("1"))
        assertTrue(BadgesService.lockedBadges(true).contains(BadgeImpl.COMPUTER_REGULAR))
    }
}
