/*
 * Click handler that forwards any click on its view to the choose-image activity's onBackPressed.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.ActivityChooseImageKt

class ChooseImageBackClickListener(private val activity: ActivityChooseImageKt) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
