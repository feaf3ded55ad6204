/*
 * A single shared, stateless listener whose onClick does nothing for any view.
 */
package app.tournament.ui

import android.view.View

object NoOpClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        // No operation
    }
}
