package com.selrivio.inappmarket.data.entity

/**
 * A screen that shows market data (gems balance, prices) and redraws it when that data changes.
 */
interface IAMDataRefreshCallback {
    fun onDataRefreshed()
}
