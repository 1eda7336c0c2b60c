package com.selrivio.tictactoe.view.watersort.activity

import com.selrivio.tictactoe.view.activity.BaseActivity

/**
 * Base activity for the WaterSort screens.
 */
abstract class WaterSortBaseActivity : BaseActivity() {

    open fun navigateToPurchasePremium() {}
}
