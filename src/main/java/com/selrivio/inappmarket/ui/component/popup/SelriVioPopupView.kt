package com.selrivio.inappmarket.ui.component.popup

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The popup frame of the game's screens (R.layout.iam_selrivio_popup): a dimmed full-size layer
 * holding a card with the caller's content and, at its corner, a close button. The close button (and
 * a tap outside the card, where allowed) takes the popup off its parent and runs the close action.
 */
class SelriVioPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val card = FrameLayout(context)
    private val closeButton = ImageView(context)
    private var onCloseClick: () -> kotlin.Unit = {}

    init {
        setBackgroundColor(0x99000000.toInt())
        isClickable = true
        addView(card, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        card.isClickable = true
        closeButton.setOnClickListener { close() }
    }

    /** Puts [content] on the card, in place of what was there. */
    fun setContent(content: View) {
        (content.parent as? android.view.ViewGroup)?.removeView(content)
        card.removeAllViews()
        card.addView(content)
        card.addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    fun configure(
        cardBackground: Drawable,
        showCloseButton: Boolean,
        closeIcon: Int,
        cardPadding: Int,
        dismissOnOutsideTouch: Boolean,
        fullWidth: Boolean = false,
        onCloseClick: () -> kotlin.Unit,
    ) {
        card.background = cardBackground
        card.setPadding(cardPadding, cardPadding, cardPadding, cardPadding)
        if (fullWidth) card.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        closeButton.setImageResource(closeIcon)
        closeButton.visibility = if (showCloseButton) View.VISIBLE else View.GONE
        this.onCloseClick = onCloseClick
        setOnClickListener(if (dismissOnOutsideTouch) OnClickListener { close() } else null)
        isClickable = true
    }

    /** Takes the popup off its parent and runs the close action. */
    fun close() {
        (parent as? android.view.ViewGroup)?.removeView(this)
        onCloseClick()
    }
}
