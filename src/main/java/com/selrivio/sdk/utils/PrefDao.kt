package com.selrivio.sdk.utils

import android.content.Context
import android.content.SharedPreferences

/** The SDK's own preferences: single values by key. A key never saved reads as null or 0. */
object PrefDao {
    private const val PREFS = "sdk_pref_table"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getStringVal(context: Context, key: String): String? = prefs(context).getString(key, null)

    /** Saving null removes the key. */
    @JvmStatic
    fun saveStringVal(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getLongValue(context: Context, key: String): Long = prefs(context).getLong(key, 0L)
}
