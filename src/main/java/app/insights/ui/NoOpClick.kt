/*
 * Defines a single shared click listener whose onClick does nothing.
 */
package app.insights.ui

import android.view.View

object NoOpClick : View.OnClickListener {
    override fun onClick(v: View?) {

    }

}
