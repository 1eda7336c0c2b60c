package com.selrivio.inappmarket.gameplay

import android.app.Activity
import android.view.ViewGroup
import com.selrivio.inappmarket.data.entity.IAMProduct
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.inappmarket.data.entity.IAMStoreViewCallback

/** What the game-play screens ask of the in-app market: hint and undo products, gems, remove-ads, the watch-ad offer. */
interface IamGameplayApi {
    fun hintProduct(): IAMProduct?
    fun undoProduct(): IAMProduct?
    fun consumeGems(productType: IAMProductType): Boolean
    fun availableGems(): Long
    fun availableGemsFormattedValue(): String?
    fun isRemoveAdsPurchased(): Boolean
    fun showWatchAdRequestView(activity: Activity, rootView: ViewGroup, callback: IAMStoreViewCallback, source: String): Boolean
}
