package com.selrivio.inappmarket.ui.store

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** The market's popup for an inventory product (avatar or board): its picture, price in gems, the watch-ad offer and the purchased state; its views are bound by the popup's layout binding. */
class IAMInventoryProductPopupViewV2(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
