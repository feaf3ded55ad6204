/*
 * For a logged-in user, opens WriteReviewFragment as a dialog the user cannot cancel, for a new
 * review on the fragment's entity. The dialog gets the entity id, category and ecosystem type, and
 * ReviewsFragment is set as target with request code 0. A logged-out user gets a please-login
 * message instead.
 */
package app.booking.ui

import android.os.Bundle
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.booking.WriteReviewFragment
import com.norvirex.fcl.R

class WriteReviewClickListener(private val fragment: ReviewsFragment) : View.OnClickListener {
	override fun onClick(view: View) {
		// isLoggedOut is read at click time, so a login after the view was set up is honoured.
		if (!NorviRex.getInstance().isLoggedOut) {
			val newFragment: WriteReviewFragment = WriteReviewFragment.newInstance("")
			val args = Bundle()
			args.putInt("ecosystemId", fragment.entityId)
			args.putString("categoryName", fragment.entityType)
			args.putString("ecosystemType", fragment.ecosystemType)
			args.putString("dialog_title", fragment.getString(R.string.rate_and_review))
			// Unlike EditReviewClickListener, this passes false here and sends no ratingId or
			// review.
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
