/*
 * Opens the umpire screen's photo selector on any tap of the view it is set on.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddUmpireActivityKt

class UmpireClickListener(private val activity: AddUmpireActivityKt): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.openPhotoSelector()
    }
}
