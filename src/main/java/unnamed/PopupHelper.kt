package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat

import com.selrivio.inappmarket.ui.component.popup.SelriVioPopupView
import com.selrivio.tictactoe.R

object PopupHelper {

    /**
     * Shows a popup with the given view as its content.
     *
     * @param activity Activity instance
     * @param container The container ViewGroup (e.g. a FrameLayout or root layout)
     * @param contentView The inner view (any custom layout)
     * @param animate Whether the popup scales in when shown
     * @param showCloseButton Show the close icon
     * @param cardBackground Background drawable resource
     * @param closeIcon Drawable resource for close button
     * @param onCloseClick Callback for close click
     */
    fun showPopup(
        activity: Activity,
        container: ViewGroup,
        contentView: View,
        animate: Boolean = true,
        showCloseButton: Boolean = true,
        cardBackground: Int = R.drawable.popup_card_bg,
        closeIcon: Int = R.drawable.ic_close_btn,
        onCloseClick: () -> kotlin.Unit = {}
    ): SelriVioPopupView {

        // Inflated with attachToRoot false, so the container supplies layout params, but the view
        // is only added below.
        val popup = (activity.layoutInflater.inflate(
            com.selrivio.inappmarket.R.layout.iam_selrivio_popup,
            container,
            false
        ) as SelriVioPopupView)
            .apply {
                // Add the caller's custom view
                setContent(contentView)
                // Set popup background & close button
                configure(
                    cardBackground = ContextCompat.getDrawable(activity, cardBackground)!!,
                    showCloseButton = showCloseButton,
                    closeIcon = closeIcon,
                    cardPadding = activity.resources.getDimensionPixelSize(com.selrivio.inappmarket.R.dimen.padding_28),
                    dismissOnOutsideTouch = false,
                    onCloseClick = onCloseClick
                )
            }

        // Add popup view into container
        container.removeAllViews()
        // The container was just cleared, so it holds only this popup, and earlier content is
        // discarded.
        container.addView(popup)
        // Shown even if the caller left the container hidden.
        container.visibility = View.VISIBLE

        // Simple scale-in animation
        if (animate) {
            // Scales from 30% to full size over 200 ms. setListener(null) drops any listener left
            // on this view's animator by an earlier animation.
            popup.apply {
                scaleX = 0.3f
                scaleY = 0.3f
                visibility = View.VISIBLE
                animate().scaleX(1f).scaleY(1f).setDuration(200).setListener(null)
            }
        }

        // Returned so the caller can keep a reference to the shown popup.
        return popup
    }
}
