/*
 * Finishes the set-PIN activity when the bound view is clicked.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.SetPinActivityKt

internal class FinishClickListener(private val activity: SetPinActivityKt) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
