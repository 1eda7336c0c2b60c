package com.selrivio.sdk.utils

/** Country codes as the players' rows carry them (ISO 3166 alpha-2, such as "IN"). */
object CountryCodeUtils {

    /** The flag emoji of a two-letter country code: its letters as regional indicator symbols. */
    @JvmStatic
    fun getFlagEmoji(countryCode: String?): String {
        val code = countryCode?.uppercase() ?: return ""
        if (code.length != 2 || !code.all { it in 'A'..'Z' }) return ""
        return code.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
    }
}
