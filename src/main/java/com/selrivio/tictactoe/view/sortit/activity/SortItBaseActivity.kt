package com.selrivio.tictactoe.view.sortit.activity

import com.selrivio.tictactoe.view.activity.BaseActivity

/**
 * Base activity for the SortIt screens.
 */
abstract class SortItBaseActivity : BaseActivity()
