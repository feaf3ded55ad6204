/*
 * Opens the activity's photo selector on every click, whichever view was clicked.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddCoachActivityKt

class AddCoachPhotoSelectorClickListener(val activity: AddCoachActivityKt) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.showPhotoSelector()
    }
}
