/*
 * Forwards every click on the attached view to the activity's image picker, whichever view was
 * clicked.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.ServicesImagesActivityKt

class ServicesImagesNavigationListener(private val activity: ServicesImagesActivityKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.openImagePicker()
    }

}
