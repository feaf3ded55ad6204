/*
 * Confirms the cancellation: dismisses the dialog, then casts its host activity to
 * UserProfileActivityKt and calls onCancelSubscriptionClicked, so the dialog must be hosted by
 * that activity.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.UserProfileActivityKt

class PositiveClickListener(private val dialog: CancelMembershipDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dialog!!.dismiss()
        val activity = dialog.activity as UserProfileActivityKt
        activity.onCancelSubscriptionClicked()
    }
}
