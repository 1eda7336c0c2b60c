package com.selrivio.sdk.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.selrivio.sdk.callback.ServerTimeCallback

/**
 * Where the SDK's records live: players and their friend lists in Firestore, match rooms in the
 * Realtime Database, and the backend's clock.
 */
object SDKRemoteDatabaseHelper {

    /** Every player's profile, one document per uid. */
    @JvmStatic
    fun playersTable(): CollectionReference = FirebaseFirestore.getInstance().collection("players")

    /** The friends of [uid], one document per friend's uid. */
    @JvmStatic
    fun friendsListRecord(uid: String): CollectionReference =
        FirebaseFirestore.getInstance().collection("players/$uid/friends")

    /** The rooms that friends made for [uid] to join in [gameVariant], by room id. */
    @JvmStatic
    fun friendsMatchRoomRecords(gameVariant: Int, uid: String): DatabaseReference =
        FirebaseDatabase.getInstance().getReference("friends_match_rooms/$gameVariant/$uid")

    @JvmStatic
    fun friendsMatchRoomRecord(gameVariant: Int, uid: String, roomId: String): DatabaseReference =
        friendsMatchRoomRecords(gameVariant, uid).h(roomId)

    /** A room shared by its id, which anyone holding the id may join. */
    @JvmStatic
    fun getSharedMatchRoomRef(roomId: String): DatabaseReference =
        FirebaseDatabase.getInstance().getReference("shared_match_rooms").h(roomId)

    /** The open quick-match rooms of [gameVariant], by room id. */
    @JvmStatic
    fun quickMatchRooms(gameVariant: Int): DatabaseReference =
        FirebaseDatabase.getInstance().getReference("quick_match_rooms/$gameVariant")

    /** A running online game: the players who are ready or left, and the moves in order. */
    @JvmStatic
    fun gameRecord(gameId: String): DatabaseReference =
        FirebaseDatabase.getInstance().getReference("games").h(gameId)

    /** The backend's time: this device's clock plus the offset the database reports. */
    @JvmStatic
    fun getServerTime(callback: ServerTimeCallback) {
        FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset").b(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val offset = snapshot.getValue(Long::class.java)
                if (offset == null) callback.onFailed() else callback.onSuccess(System.currentTimeMillis() + offset)
            }

            override fun onCancelled(error: DatabaseError) {
                callback.onFailed()
            }
        })
    }
}
