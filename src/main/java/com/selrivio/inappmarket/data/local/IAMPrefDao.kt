/*
 * Reads and writes Int, Long and Boolean values in one private SharedPreferences file, which every
 * method opens by name through prefs(context), so callers need only a Context and a key. Saves use
 * apply(), which updates the in-memory values at once and writes to disk in the background without
 * reporting failure.
 */
package com.selrivio.inappmarket.data.local

import android.content.Context
import android.content.SharedPreferences

/**
 * The market's own preferences: single values by key. A key never saved reads as 0 or false.
 */
object IAMPrefDao {
    private const val PREFS = "iam_pref_table"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * A key saved earlier with another type makes this read throw ClassCastException rather than
     * return 0.
     */
    fun getIntValue(context: Context, key: String): Int = prefs(context).getInt(key, 0)

    fun saveIntVal(context: Context, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    fun getLongValue(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    fun saveLongVal(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    fun getBooleanValue(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    fun saveBooleanValue(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }
}
