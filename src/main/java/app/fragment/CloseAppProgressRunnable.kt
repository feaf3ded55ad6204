/*
 * Runs on the profile screen to change the open progress dialog's message to a closing notice,
 * then hands that same dialog to the activity for delayed dismissal.
 */
package app.fragment

import android.app.ProgressDialog
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R

internal class CloseAppProgressRunnable(
    private val activity: UserProfileActivityKt,
    private val progressDialog: ProgressDialog
) : Runnable {
    override fun run() {
        this.progressDialog.setMessage(activity.getString(R.string.msg_closing_app))
        activity.dismissProgressDialogDelayed(progressDialog)
    }
}
