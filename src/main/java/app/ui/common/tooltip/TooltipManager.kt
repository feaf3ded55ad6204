/*
 * Builds one text tooltip in a PopupWindow beside an anchor view. A TooltipBuilder collects the
 * settings, and create or make wraps them in a TooltipManager. show reads those settings when it
 * runs, then builds the bubble, places it and starts an optional timer. However the bubble closes
 * (through hide, an outside touch or the timer), the close ends in dismissed, which clears popup
 * and tells the listener. popup is the state they share: it is set by a successful show and
 * cleared by the first close, and hide returns at once while it is null.
 */
package app.ui.common.tooltip

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * The help tooltips of the insights screens: a text bubble shown beside an anchor view, closed by
 * a tap (when the builder allows it) or after its duration, telling its listener when it shows and
 * when it goes.
 */
class TooltipManager private constructor(private val context: Context, private val builder: TooltipBuilder) {
    /**
     * Null before show, after a failed show and after any close; isShowing and hide both depend on
     * it.
     */
    private var popup: PopupWindow? = null
    /**
     * Runs the auto-hide on the main looper; hide removes every callback still pending on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The same FilterOption instance is passed to every listener call for this tooltip.
     */
    private val option = FilterOption(builder.id)

    /** Shows the tooltip at its anchor; with no anchor (or a finishing screen) the listener hears of a failure. */
    fun show(): TooltipManager {
        val anchor = builder.anchorView
        // A context that is not an Activity skips the finishing check and goes straight on to
        // build the bubble.
        if (anchor == null || (context is Activity && context.isFinishing)) {
            builder.listener?.onTooltipFailed(option)
            return this
        }
        val text = TextView(context)
        // A styleId of 0 applies no text appearance, so the TextView keeps its defaults.
        if (builder.styleId != 0) {
            TextViewCompat.setTextAppearance(text, builder.styleId)
        }
        text.text = builder.message
        if (builder.typeface != null) {
            text.typeface = builder.typeface
        }
        // 8 dp converted to pixels and truncated: at density 2.0 this gives 16 px on each side,
        // and at 1.5 it gives 12 px.
        val pad = (8 * context.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        text.setBackgroundColor(Color.parseColor("#E6333333"))
        text.setTextColor(Color.WHITE)
        val window = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside touches close the window only when closeOnTouch is set; that close reaches
        // dismissed through the dismiss listener with fromUser false.
        window.isOutsideTouchable = builder.closeOnTouch
        window.isFocusable = false
        // Catches closes that hide did not start, such as an outside touch.
        window.setOnDismissListener { dismissed(false) }
        if (builder.closeOnTouch) {
            text.setOnClickListener { hide(true) }
        }
        popup = window
        val location = IntArray(2)
        // The window coordinates of the anchor's top-left corner; only the TOP placement uses
        // them.
        anchor.getLocationInWindow(location)
        when (builder.position) {
            // Puts the bubble's top edge one anchor height above the anchor's top. An anchor at y
            // 400 with height 50 puts the bubble at y 350; the bubble's own height is not
            // subtracted.
            TooltipPosition.TOP -> window.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - anchor.height)
            // LEFT and RIGHT use the same drop-down placement under the anchor as BOTTOM.
            TooltipPosition.LEFT, TooltipPosition.RIGHT, TooltipPosition.BOTTOM -> window.showAsDropDown(anchor)
        }
        // onShow is called before onTooltipShown.
        builder.listener?.let {
            it.onShow(option)
            it.onTooltipShown(option)
        }
        // A duration of 0 or less posts no timer, so the bubble stays until it is tapped or hidden
        // in code. The timed close reports fromUser false.
        if (builder.duration > 0) {
            handler.postDelayed({ hide(false) }, builder.duration)
        }
        return this
    }

    /** Closes the tooltip; fromUser tells the listener whether a tap closed it. */
    fun hide(fromUser: Boolean = false) {
        // Returns at once when nothing is showing, so repeat calls, and a timer firing after an
        // outside-touch close, do nothing.
        val window = popup ?: return
        popup = null
        // Cancels the pending auto-hide so it cannot fire after this close.
        handler.removeCallbacksAndMessages(null)
        // Detached before dismiss so the window's dismiss listener does not call dismissed a
        // second time with fromUser false.
        window.setOnDismissListener(null)
        window.dismiss()
        dismissed(fromUser)
    }

    fun isShowing(): Boolean = popup != null

    private fun dismissed(fromUser: Boolean) {
        popup = null
        builder.listener?.let {
            // fromUser is passed as both fromUser and containsTouch. On every close the listener
            // hears onTooltipClose, onHide, onDismiss and onTooltipHidden, in that order.
            it.onTooltipClose(option, fromUser, fromUser)
            it.onHide(option)
            it.onDismiss(option)
            it.onTooltipHidden(option)
        }
    }

    /** What a listener is told about: the tooltip's id. */
    class FilterOption(val id: Int)

    enum class TooltipPosition { TOP, BOTTOM, LEFT, RIGHT }

    /** DURATION/DEFAULT close after the given time; TOUCH_ANYWHERE also closes on a tap. */
    enum class TooltipOption { DEFAULT, DURATION, TOUCH_ANYWHERE }

    /** Hears a tooltip show and go; every method is optional. */
    interface ChangeListener {
        fun onShow(tooltip: FilterOption?) {}
        fun onHide(tooltip: FilterOption?) {}
        fun onDismiss(tooltip: FilterOption?) {}
        fun onChange(tooltip: FilterOption?, isChangeOption: Boolean, isOptionValue: Boolean) {}
        fun onTooltipShown(filter: FilterOption?) {}
        fun onTooltipHidden(filter: FilterOption?) {}
        fun onTooltipFailed(filter: FilterOption?) {}
        fun onTooltipClose(filter: FilterOption?, fromUser: Boolean, containsTouch: Boolean) {}
        fun showHelpIcon(filterOption: FilterOption?) {}
    }

    /** The tooltip's settings; each screen names the setters its own way, so some have two names. */
    class TooltipBuilder(val id: Int) {
        var anchorView: View? = null
        var position = TooltipPosition.BOTTOM
        var message: CharSequence? = null
        var styleId = 0
        /**
         * In milliseconds; 0 means no auto-hide.
         */
        var duration = 0L
        var closeOnTouch = false
        var typeface: Typeface? = null
        var listener: ChangeListener? = null
        var arrow = false
        var overlay = false
        var fadeIn = true
        var fitToScreen = false

        fun anchor(view: View, position: TooltipPosition) = apply { anchorView = view; this.position = position }
        fun target(view: View, position: TooltipPosition) = anchor(view, position)
        fun text(text: CharSequence?) = apply { message = text }
        fun style(styleId: Int) = apply { this.styleId = styleId }
        fun setStyle(styleId: Int) = style(styleId)
        fun withStyleId(styleId: Int) = style(styleId)
        /**
         * Every option sets the duration, but only TOUCH_ANYWHERE turns closeOnTouch on, and no
         * option turns it off. For example, option(DURATION, 3000) closes the bubble after 3 s and
         * leaves closeOnTouch as it was.
         */
        fun option(option: TooltipOption, millis: Long) = apply {
            duration = millis
            if (option == TooltipOption.TOUCH_ANYWHERE) closeOnTouch = true
        }
        fun closePolicy(option: TooltipOption, millis: Long) = option(option, millis)
        fun clickToHide(hide: Boolean) = apply { closeOnTouch = hide }
        fun dismissOnTap(hide: Boolean) = clickToHide(hide)
        fun cancelable(hide: Boolean) = clickToHide(hide)
        fun typeface(typeface: Typeface?) = apply { this.typeface = typeface }
        fun listener(listener: ChangeListener?) = apply { this.listener = listener }
        fun changeListener(listener: ChangeListener?) = listener(listener)
        fun withCallback(listener: ChangeListener?) = listener(listener)
        fun withArrow(arrow: Boolean) = apply { this.arrow = arrow }
        fun arrowEnabled(arrow: Boolean) = withArrow(arrow)
        fun withOverlay(overlay: Boolean) = apply { this.overlay = overlay }
        fun fadeIn(fade: Boolean) = apply { fadeIn = fade }
        fun fitToScreen(fit: Boolean) = apply { fitToScreen = fit }
        /**
         * Returns this same mutable builder; show reads its fields only when called, so changes
         * made after create still take effect.
         */
        fun build() = this
    }

    /**
     * create and make build the same manager; neither one shows the tooltip until show is called.
     */
    companion object {
        @JvmStatic
        fun create(context: Context, builder: TooltipBuilder) = TooltipManager(context, builder)

        @JvmStatic
        fun make(context: Context, builder: TooltipBuilder) = TooltipManager(context, builder)
    }
}
