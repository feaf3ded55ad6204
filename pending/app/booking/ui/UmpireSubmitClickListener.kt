package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddUmpireActivityKt
import com.norvirex.norvirex.booking.getGroundModel
import com.norvirex.norvirex.booking.invokeCreateUmpire
import com.norvirex.norvirex.booking.invokeUpdateUmpire
import com.norvirex.norvirex.booking.invokeValidateInput

class UmpireSubmitClickListener(private val activity: AddUmpireActivityKt): View.OnClickListener {

    override fun onClick(v: View?) {
        if(activity.invokeValidateInput()) {
            // Without a ground model the umpire is created, otherwise updated. An invalid form
            // sends nothing.
            if(activity.getGroundModel() == null) {
                activity.invokeCreateUmpire()
            } else {
                activity.invokeUpdateUmpire()
            }
        }
    }
}
