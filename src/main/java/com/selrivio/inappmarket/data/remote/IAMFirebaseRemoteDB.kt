package com.selrivio.inappmarket.data.remote

import com.selrivio.sdk.utils.DateUtils

/** The locks of the syncs with the backend. */
object IAMFirebaseRemoteDB {
    /** How long a sync started at one time keeps others from starting. */
    private const val SYNC_LOCK_MILLIS = 10 * 60 * 1000L

    /** Whether the sync lock taken at [lockStartTime] (0 when never taken) has run out. */
    @JvmStatic
    fun isLastSyncLockingTimeExpired(lockStartTime: Long): Boolean =
        DateUtils.currentDateTimeMillis() - lockStartTime >= SYNC_LOCK_MILLIS
}
