package com.selrivio.tictactoe.view.watersort.activity

import com.selrivio.inappmarket.data.entity.IAMDataRefreshCallback
import com.selrivio.tictactoe.model.SoundGroup
import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity

/**
 * Base screen for WaterSort play: the water sounds, the layout and hint panel hooks and the menu
 * actions.
 */
abstract class WaterSortBaseGamePlayActivity : BaseGamePlayActivity(), IAMDataRefreshCallback {

    override fun getSoundGroup(): SoundGroup? = SoundGroup.WATER_SORT

    open fun onLayoutChanged() {}
    open fun onPanelDismissed() {}
    open fun adManagerRefreshed() {}

    /** The WaterSort screen's menu and popup actions. */
    open fun handleMenuAction(index: Int) {}

    final override fun onPopupAction(action: Int) = handleMenuAction(action)
}
