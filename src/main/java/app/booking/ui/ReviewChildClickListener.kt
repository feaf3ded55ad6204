/*
 * Routes taps on child views of a reviews row to reply actions for the tapped RatingReviewModel. A
 * reply tap opens a non-cancelable WriteReviewFragment dialog for a new reply, but only for a
 * logged-in user. An edit tap opens the same dialog with the existing reply attached. A delete tap
 * asks the fragment to confirm removal. Both dialogs target the fragment so their results return
 * to it.
 */
package app.booking.ui

import android.os.Bundle
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.booking.WriteReviewFragment
import com.norvirex.norvirex.model.RatingReviewModel
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class ReviewChildClickListener(val fragment: ReviewsFragment) : OnItemClickListener() {

    /**
     * A tap on the row itself does nothing; only child views act.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Reads the tapped row before any view id is checked, so a null adapter or an out-of-range
        // position throws here.
        val checkUserModel: RatingReviewModel = fragment.adapter?.getData()!!.get(position) as RatingReviewModel
        when {
            // The !! throws on a null view, so the safe calls in the later branches only ever see
            // a non-null view.
            view!!.id == R.id.tvReply -> {
                val norviRex: NorviRex = NorviRex.getInstance()
                // Logged-out users get a login prompt instead of the dialog.
                if (!norviRex.isLoggedOut()) {
                    val newFragment = WriteReviewFragment.newInstance("")
                    val args = Bundle()
                    args.putInt("ecosystemId", fragment.entityId)
                    // A new reply is keyed to the parent rating's id, with -1 sent when that id is
                    // null.
                    args.putInt("ratingId", checkUserModel.ratingId?:-1)
                    args.putString("categoryName", fragment.entityType)
                    args.putString("ecosystemType", fragment.ecosystemType)
                    args.putString("dialog_title", fragment.getString(R.string.title_reply))
                    // is_tournament_edit false with is_reply true marks a fresh reply, while the
                    // edit branch below sets both to true.
                    args.putBoolean("is_tournament_edit", false)
                    args.putBoolean("is_reply", true)
                    newFragment.arguments = args
                    newFragment.isCancelable = false
                    // Ties the dialog's result to ReviewsFragment with request code 0.
                    newFragment.setTargetFragment(fragment, 0)
                    newFragment.show(fragment.activity!!.supportFragmentManager, "fragment_alert")
                } else {
                    AppUtils.showMessage(fragment.activity, fragment.getString(R.string.please_login_msg), 3, false)
                }
            }
            view?.id == R.id.ivReplyEdit -> {
                val newFragment = WriteReviewFragment.newInstance("")

                val args = Bundle()
                args.putInt("ecosystemId", fragment.entityId)
                // Editing uses the reply's own ratingId rather than the parent's, with -1 sent
                // when there is no reply.
                args.putInt("ratingId", checkUserModel.replyComment?.ratingId?:-1)
                args.putString("categoryName", fragment.entityType)
                args.putString("dialog_title", fragment.getString(R.string.title_reply))
                args.putString("ecosystemType", fragment.ecosystemType)
                args.putBoolean("is_tournament_edit", true)
                args.putBoolean("is_reply", true)
                // Hands the existing reply to the dialog under the extra_popup_data key.
                args.putParcelable("extra_popup_data", checkUserModel.replyComment)

                newFragment.arguments = args
                newFragment.isCancelable = false
                newFragment.setTargetFragment(fragment, 0)
                newFragment.show(fragment.activity!!.supportFragmentManager, "fragment_alert")
            }
            view?.id == R.id.ivReplyDelete -> {
                // Asks first; falls back to -1 when there is no reply.
                fragment.confirmDelete(checkUserModel.replyComment?.ratingId?:-1, true)
            }

        }
    }
}
