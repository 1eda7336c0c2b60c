/*
 * Callback that ignores its parameters and hides the dashboard activity's current popup.
 */
package com.selrivio.tictactoe.view.activity

import com.selrivio.tictactoe.model.Callback

class CloseCallback(private val activity: DashboardActivity) : Callback {
    override fun call(vararg params: Any?) {
        activity.hidePopup()
    }
}
