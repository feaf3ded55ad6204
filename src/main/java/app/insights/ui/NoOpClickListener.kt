/*
 * Shared click listener whose onClick does nothing with the click.
 */
package app.insights.ui

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // no-op
    }
}
