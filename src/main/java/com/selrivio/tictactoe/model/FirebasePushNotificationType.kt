/*
 * Describes each push notification kind the app handles and how to handle it: decode its extra
 * JSON, check that the needed data is present, decide whether to show it, and build a back stack
 * that opens the dashboard. isValidNotification and intent cast their argument without a check, so
 * they need data that first passed isValidationDataAvailable. The last-shown time of each type is
 * kept in shared preferences under a key built from its description.
 */
package com.selrivio.tictactoe.model

import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.selrivio.tictactoe.SelriVioApplication
import com.selrivio.tictactoe.view.activity.DashboardActivity
import com.google.gson.Gson
import common.AppSessionStore
import unnamed.PrefUtils as SharedPreferenceHelper
import com.selrivio.sdk.utils.SDKLoggingHelper as ExceptionLogger
import utils.SystemClock

enum class FirebasePushNotificationType(val id: Int, val description: String) : com.selrivio.sdk.entity.FirebasePushNotificationType {
  CHASE_BACK(1, "CB") {
    override fun buildExtraData(extras: String?): PushNotificationData? {
      // Null or empty extras give null, which isValidationDataAvailable then rejects.
      return if (extras == null || extras.isEmpty()) null
      else {
        try {
          Gson().fromJson(extras, ChaseBackPushNotificationData::class.java)
        } catch (e: Exception) {
          // Malformed JSON is logged and turned into null instead of being thrown.
          ExceptionLogger.log(FirebasePushNotification::class.java.simpleName, e)
          null
        }
      }
    }

    // A zero cutoff counts as missing, so JSON without cutOffTime, which leaves the field at 0, is
    // rejected.
    override fun isValidationDataAvailable(extras: PushNotificationData?): Boolean =
      extras != null && extras is ChaseBackPushNotificationData && extras.cutOffTime != 0L

    override fun isValidNotification(extras: PushNotificationData): Boolean {
      val lastActiveTime = AppSessionStore.getLastActiveTime(SelriVioApplication.accessor.context())
      // Show only if no activity was ever recorded or the user has been away longer than the
      // cutoff; e.g. a cutOffTime of 86400 needs a last activity over 86,400,000 ms ago.
      return lastActiveTime == 0L || lastActiveTime < SystemClock.currentTimeMillis() - ((extras as ChaseBackPushNotificationData).cutOffTime * 1000)
    }

    override fun intent(extras: PushNotificationData): TaskStackBuilder {
      val intent = TaskStackBuilder.create(SelriVioApplication.accessor.context())
      val i = Intent(SelriVioApplication.accessor.context(), DashboardActivity::class.java)
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      // Tags the intent with this type's numeric id.
      i.putExtra("notification_id", id)
      intent.addNextIntent(i)
      return intent
    }
  },
  /**
   * The semicolon ends the entry list and is required before the members below.
   */
  ;

  //Get last notification shown time
  fun lastNotificationTime() =
    SharedPreferenceHelper.getLong(SelriVioApplication.accessor.context(), "last_notification_time_$description")

  //Save current time for notification shown
  fun saveLastNotificationTime() {
    // Types that share a description would share this stored time.
    SharedPreferenceHelper.putLong(SelriVioApplication.accessor.context(), "last_notification_time_$description", SystemClock.currentTimeMillis())
  }

  companion object {
    /**
     * Built once from values(), so a lookup by id is one map read; a duplicate id keeps the later
     * entry.
     */
    private val types = HashMap<Int, FirebasePushNotificationType>()

    init {
      for (type in values()) {
        types[type.id] = type
      }
    }

    /**
     * Returns null for an unknown id, whereas the generated valueOf(String) throws.
     */
    fun valueOf(id: Int): FirebasePushNotificationType? {
      return types[id]
    }
  }

  abstract fun buildExtraData(extras: String?): PushNotificationData?
  abstract fun isValidationDataAvailable(extras: PushNotificationData?): Boolean
  abstract fun isValidNotification(extras: PushNotificationData): Boolean
  abstract fun intent(extras: PushNotificationData): TaskStackBuilder
}
