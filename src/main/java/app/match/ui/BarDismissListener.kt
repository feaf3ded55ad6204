/*
 * Closes the Flashbar whose action was tapped, and nothing more.
 */
package app.match.ui

import com.andrognito.flashbar.Flashbar

internal class BarDismissListener : Flashbar.OnActionTapListener {
    override fun onActionTapped(bar: Flashbar) {
        bar.dismiss()
    }
}
