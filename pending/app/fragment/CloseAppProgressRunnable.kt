package app.fragment

import android.app.ProgressDialog
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R
import kotlin.jvm.internal.Ref

internal class CloseAppProgressRunnable(
    private val activity: UserProfileActivityKt,
    private val progressDialogRef: Ref.ObjectRef<ProgressDialog>
) : Runnable {
    override fun run() {
        // element is read when the Runnable runs and must be set by then.
        this.progressDialogRef.element.setMessage(activity.getString(R.string.msg_closing_app))
        // The closing message is shown, then the activity dismisses the dialog.
        activity.postDismissDialog(progressDialogRef.element)
    }
}
