package com.selrivio.badges.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.inappmarket.R
import com.selrivio.tictactoe.model.badges.BadgeImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 14: the badge list shows every badge, none unlocked yet, and a badge's popup opens from it. */
@RunWith(RobolectricTestRunner::class)
class BadgeListActivityTest {

    @Test
    fun theListShowsEveryBadgeLockedAndABadgeOpensItsPopup() {
        val list = Robolectric.buildActivity(BadgeListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val badges = list.findViewById<RecyclerView>(R.id.rvBadges)
        assertEquals(BadgeImpl.entries.size, badges.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.findViewById<TextView>(R.id.tvNoUnlockedBadges).visibility)

        badges.measure(0, 0)
        badges.layout(0, 0, 1080, 1920)
        badges.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val popup = list.findViewById<FrameLayout>(R.id.popupView)
        assertEquals(View.VISIBLE, popup.visibility)
        assertEquals(BadgeImpl.entries.first().title(),
            popup.findViewById<TextView>(R.id.tv_badge_title).text.toString())
    }
}
