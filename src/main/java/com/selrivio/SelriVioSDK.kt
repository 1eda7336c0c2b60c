package com.selrivio

import android.content.Context
import com.selrivio.sdk.callback.ClientCallback
import com.selrivio.sdk.entity.Client
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK as the game reaches it: the application context, the game's [Client] settings, the
 * game's [ClientCallback] hooks and the scope its background work runs in. The application sets it
 * up once with [initialize].
 */
class SelriVioSDK private constructor(val appContext: Context, val client: Client) {

    /** The game's hooks: its analytics, ads, badges, store items and screens. */
    lateinit var clientCallback: ClientCallback
        private set

    /** Work that must outlive a screen, such as syncing the user, runs here. */
    val externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Whether the user bought Remove Ads in the in-app market. There is no billing here, so no
     * purchase is ever recorded and ads stay on.
     */
    fun isRemoveAdsPurchased(): Boolean = false

    companion object {
        @Volatile
        private var sdk: SelriVioSDK? = null

        /** Sets the SDK up for [client]; the application calls it once, at start. */
        @JvmStatic
        fun initialize(context: Context, client: Client): SelriVioSDK =
            SelriVioSDK(context.applicationContext, client).also { sdk = it }

        /** Sets the SDK up for [client], with the game's hooks. */
        @JvmStatic
        fun initialize(context: Context, clientCallback: ClientCallback, client: Client): SelriVioSDK =
            initialize(context, client).also { it.clientCallback = clientCallback }

        @JvmStatic
        fun getInstance(): SelriVioSDK =
            sdk ?: throw IllegalStateException("SelriVioSDK.initialize was not called")

        @JvmStatic
        fun instance(): SelriVioSDK = getInstance()

        @JvmStatic
        fun get(): SelriVioSDK = getInstance()

        @JvmStatic
        fun sdk(): SelriVioSDK = getInstance()

        @JvmStatic
        fun sdkContext(): Context = getInstance().appContext
    }
}
