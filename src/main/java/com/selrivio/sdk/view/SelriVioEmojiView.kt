package com.selrivio.sdk.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.selrivio.sdk.entity.EmojiChat
import com.selrivio.sdk.entity.EmojiChatDirection

/**
 * The bubble next to a player's avatar that shows the emoji or the phrase that player sent. The
 * screen shows and hides the view; this sets what it shows.
 */
class SelriVioEmojiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        val pad = dp(8)
        setPadding(pad, pad, pad, pad)
    }

    /** Shows the emoji of [chat] large, with no bubble, level with [avatar]. */
    fun showEmoji(chat: EmojiChat, avatar: View) {
        background = null
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
        text = chat.chat()
        translationY = 0f
        contentDescription = chat.description()
        minimumHeight = avatar.height
    }

    /**
     * Shows [phrase] in a bubble of [bubbleColor] with a [borderColor] edge and [textColor] text,
     * raised above [avatar] or lowered below it as [direction] says.
     */
    fun showPhrase(
        phrase: String,
        avatar: View,
        direction: EmojiChatDirection,
        borderColor: Int,
        bubbleColor: Int,
        textColor: Int,
    ) {
        background = GradientDrawable().apply {
            cornerRadius = dp(12).toFloat()
            setColor(bubbleColor)
            setStroke(dp(2), borderColor)
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(textColor)
        text = phrase
        contentDescription = phrase
        val shift = avatar.height / 2f
        translationY = if (direction == EmojiChatDirection.ABOVE) -shift else shift
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    companion object {
        /** Lines [view] up with [avatar] once the avatar is laid out (the reaction's post step). */
        @JvmStatic
        fun handleView(view: SelriVioEmojiView, avatar: View): Any {
            view.minimumHeight = avatar.height
            return Unit
        }
    }
}
