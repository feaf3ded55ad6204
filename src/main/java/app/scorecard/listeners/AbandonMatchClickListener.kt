/*
 * Handles the confirm click of the abandon-match dialog: a non-empty message closes the dialog and
 * submits the match end as "Abandoned" with that message as the reason, while an empty one keeps
 * the dialog open and shows a toast.
 */
package app.scorecard.listeners

import android.view.View
import com.norvirex.android.util.AppUtils
import androidx.appcompat.app.AlertDialog
import com.norvirex.android.view.EditText
import com.norvirex.fcl.R
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt

class AbandonMatchClickListener(private val owner: UpcomingMatchInfoActivityKt, private val etMsg: EditText,private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isEmptyString(etMsg.text!!.toString())) {
            // The dialog is closed before the submit call starts.
            dialog.dismiss()
            owner.submitMatchEnd("Abandoned", etMsg.text!!.toString(), null)
        } else {
            AppUtils.showToast(owner, owner.getString(R.string.msg_match_abandon), 1, false)
        }
    }
}
