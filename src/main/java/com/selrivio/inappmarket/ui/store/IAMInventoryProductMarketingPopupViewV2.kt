package com.selrivio.inappmarket.ui.store

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** The market's popup for an inventory product's marketing offer: picture, description, price in gems and the watch-ad offer; its views are bound by the popup's layout binding. */
class IAMInventoryProductMarketingPopupViewV2(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
