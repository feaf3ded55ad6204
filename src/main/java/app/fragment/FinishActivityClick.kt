/*
 * Closes the given scan tag activity whenever the listener fires, whatever view was clicked.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.ViewScanTagActivityKt

class FinishActivityClick(val activity: ViewScanTagActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
