/*
 * Shows a yes/no confirmation dialog for clearing app data when its view is clicked. The answer
 * goes to ClearDataDialogListener, which reaches the activity back through this listener.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils

class ClearDataClickListener(val activity: UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialogClickListener = ClearDataDialogListener(this)
        AppUtils.showConfirmDialog(activity, activity.getString(R.string.clear_data_title), activity.getString(R.string.clear_data_msg), activity.getString(R.string.yes), activity.getString(R.string.no), dialogClickListener, true)
    }
}
