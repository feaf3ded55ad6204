/*
 * Calls the umpire screen's photo selector on a tap, the same action as UmpireClickListener.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddUmpireActivityKt

class UmpireDoneClickListener(private val activity: AddUmpireActivityKt): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.openPhotoSelector()
    }
}
