/*
 * Opens the same new-review dialog as WriteReviewClickListener, with the same arguments and
 * target, for a logged-in user. A logged-out user sees a please-login message.
 */
package app.booking.ui

import android.os.Bundle
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.booking.WriteReviewFragment
import com.norvirex.fcl.R

class WriteReviewLoginClickListener(private val fragment: ReviewsFragment) : View.OnClickListener {
	override fun onClick(view: View) {
		// Login state is checked on each click, not when the listener is created.
		if (!NorviRex.getInstance().isLoggedOut) {
			val newFragment: WriteReviewFragment = WriteReviewFragment.newInstance("")
			val args = Bundle()
			args.putInt("ecosystemId", fragment.entityId)
			args.putString("categoryName", fragment.entityType)
			args.putString("ecosystemType", fragment.ecosystemType)
			args.putString("dialog_title", fragment.getString(R.string.rate_and_review))
			// false here, with no ratingId or review, keeps the dialog out of edit mode.
			args.putBoolean("is_tournament_edit", false)
			newFragment.setArguments(args)
			newFragment.setCancelable(false)
			newFragment.setTargetFragment(fragment, 0)
			// activity!! throws if the fragment is no longer attached.
			newFragment.show(fragment.activity!!.getSupportFragmentManager(), "fragment_alert")
		} else {
			AppUtils.showMessage(fragment.activity, fragment.getString(R.string.please_login_msg), 3, false)
		}
	}
}
