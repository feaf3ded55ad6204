/*
 * On a tap, submits the umpire form once validateInput passes. With no groundModel it creates an
 * umpire; otherwise it updates the existing one.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddUmpireActivityKt

class UmpireSubmitClickListener(private val activity: AddUmpireActivityKt): View.OnClickListener {

    override fun onClick(v: View?) {
        if(activity.validateInput()) {
            if(activity.groundModel == null) {
                activity.createUmpire()
            } else {
                activity.updateUmpire()
            }
        }
    }
}
