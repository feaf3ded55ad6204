/*
 * Closes the add-umpire activity whenever the attached view is clicked.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddUmpireActivityKt

class AddUmpireFinishListener(private val activity: AddUmpireActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
