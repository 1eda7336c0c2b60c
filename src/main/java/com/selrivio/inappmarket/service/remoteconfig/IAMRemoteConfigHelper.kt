package com.selrivio.inappmarket.service.remoteconfig

/** The in-app market's part of Remote Config. */
object IAMRemoteConfigHelper {
    /**
     * Returns a new map of [defaultValues] with the market's defaults added. The market reads no key
     * of its own, so it adds none and the caller's values pass through unchanged.
     */
    fun appendRemoteConfigValues(defaultValues: Map<String, Any>): Map<String, Any> = HashMap(defaultValues)
}
