package common

import android.content.Context
import com.selrivio.tictactoe.model.SettingStatus
import com.selrivio.tictactoe.model.SettingType
import unnamed.PlayStatsHelper

/**
 * The user's settings and session times. Settings live where PlayStatsHelper keeps them, so a
 * setting changed here is the one every SoundManager reads.
 */
object AppSessionStore {
    @JvmStatic
    fun getSettingStatus(context: Context, type: SettingType): SettingStatus =
        PlayStatsHelper.loadSetting(context, type)

    @JvmStatic
    fun getSetting(context: Context, type: SettingType): SettingStatus = getSettingStatus(context, type)

    @JvmStatic
    fun setSettingStatus(context: Context, type: SettingType, status: SettingStatus) {
        PlayStatsHelper.saveSetting(context, type, status)
    }

    /** The time of the last app launch that PlayStatsHelper.recordAppLaunch stored, 0 if none. */
    @JvmStatic
    fun getLastActiveTime(context: Context): Long =
        context.getSharedPreferences("pref_table", Context.MODE_PRIVATE).getLong("PREF_USER_LAST_PLAY_DATE", 0L)
}
