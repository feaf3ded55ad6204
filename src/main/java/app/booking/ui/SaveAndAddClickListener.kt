/*
 * A click listener that closes the given add-coach activity by calling finish on every click.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddCoachActivityKt

class SaveAndAddClickListener(val activity: AddCoachActivityKt) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.finish()
    }
}
