package com.selrivio.sdk.firebase

import android.os.Looper
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.Query
import com.selrivio.sdk.callback.ServerTimeCallback
import com.selrivio.sdk.entity.Friend
import com.selrivio.sdk.entity.MatchRoom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SDKRemoteDatabaseHelperTest {
    private val snapshots = mutableListOf<DataSnapshot>()
    private val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            snapshots.add(snapshot)
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    @Test
    fun aWrittenRoomReachesTheListenerUntilItIsRemoved() {
        val room = MatchRoom()
        room.roomId = "owner1"
        room.gameVariant = 3
        SDKRemoteDatabaseHelper.friendsMatchRoomRecord(3, "joiner1", "owner1").n(room)

        SDKRemoteDatabaseHelper.friendsMatchRoomRecords(3, "joiner1").h("owner1").b(listener)
        SDKRemoteDatabaseHelper.friendsMatchRoomRecord(3, "joiner1", "owner1").o(null)
        SDKRemoteDatabaseHelper.friendsMatchRoomRecords(3, "joiner1").h("owner1").b(listener)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("owner1", snapshots[0].getValue(MatchRoom::class.java)!!.roomId)
        assertEquals(3, snapshots[0].getValue(MatchRoom::class.java)!!.gameVariant)
        assertFalse(snapshots[1].b())
    }

    @Test
    fun theFriendsListReadsNewestFirstAsTheGameFriendsTabAsksForIt() {
        SDKRemoteDatabaseHelper.friendsListRecord("me").document("old").set(Friend("old", 100L))
        SDKRemoteDatabaseHelper.friendsListRecord("me").document("new").set(Friend("new", 200L))

        val friends = SDKRemoteDatabaseHelper.friendsListRecord("me")
            .orderBy("lastModificationTime", Query.Direction.DESCENDING).get().result.documents
            .map { it.toObject(Friend::class.java).id }
        assertEquals(listOf("new", "old"), friends)
    }

    @Test
    fun theServerTimeIsTheDeviceClockPlusTheDatabaseOffset() {
        val times = mutableListOf<Long>()
        val before = System.currentTimeMillis()
        SDKRemoteDatabaseHelper.getServerTime(object : ServerTimeCallback {
            override fun onSuccess(serverTimestamp: Long) {
                times.add(serverTimestamp)
            }

            override fun onFailed() {}
        })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, times.size)
        assertTrue(times[0] in before..System.currentTimeMillis())
    }

    @Test(expected = DatabaseException::class)
    fun aRoomIdWithAForbiddenCharacterIsRefused() {
        SDKRemoteDatabaseHelper.getSharedMatchRoomRef("room.1")
    }
}
