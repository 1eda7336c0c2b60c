package com.selrivio.tictactoe.view.sudoku.activity

import com.selrivio.tictactoe.view.activity.BaseActivity

/**
 * Base activity for the Sudoku screens.
 */
abstract class SudokuBaseActivity : BaseActivity()
