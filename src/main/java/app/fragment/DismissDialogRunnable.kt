/*
 * When run, dismisses the progress dialog and then clears the app's data through
 * AppUtils.clearAppData for the profile activity.
 */
package app.fragment

import android.app.ProgressDialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.user.UserProfileActivityKt

class DismissDialogRunnable(private val activity: UserProfileActivityKt, private val dialog: ProgressDialog) : Runnable {

    override fun run() {
        dialog.dismiss()
        AppUtils.clearAppData(activity)
    }
}
