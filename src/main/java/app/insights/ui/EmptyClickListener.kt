/*
 * A single shared listener whose click does nothing beyond asserting that the view is not null.
 */
package app.insights.ui

import android.view.View

object EmptyClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        when (v!!.id) {
            else -> {}

        }
    }
}
