package app.insights.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the batting stats cards of the insights screen one over the other; the share action of the
 * stats card shares whichever child is visible.
 */
class MedalWinningWrapperLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
