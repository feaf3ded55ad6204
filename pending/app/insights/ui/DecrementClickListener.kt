/*
 * Forwards each click on the attached view to the controller as adjustCount(-1).
 */
package app.insights.ui

import android.view.View

class DecrementClickListener(private val controller: FaceOffFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        controller.adjustCount(-1)
    }
}
