/*
 * Opens WriteReviewFragment in edit mode as a dialog the user cannot cancel, passing the entity id
 * and types, the selected review and its ratingId as arguments. ReviewsFragment is set as target
 * fragment with request code 0.
 */
package app.booking.ui

import android.os.Bundle
import android.view.View
import com.norvirex.norvirex.booking.WriteReviewFragment
import com.norvirex.fcl.R

class EditReviewClickListener(private val fragment: ReviewsFragment) : View.OnClickListener {
	override fun onClick(view: View) {
		val newFragment: WriteReviewFragment = WriteReviewFragment.newInstance("")
		val args = Bundle()
		args.putInt("ecosystemId", fragment.entityId)
		// With no selected review the ratingId is -1 and the parcelable review is null.
		args.putInt("ratingId", fragment.selectedReview?.ratingId ?: -1)
		args.putString("categoryName", fragment.entityType)
		args.putString("dialog_title", fragment.getString(R.string.rate_and_review))
		args.putString("ecosystemType", fragment.ecosystemType)
		args.putBoolean("is_tournament_edit", true)
		args.putParcelable("extra_popup_data", fragment.selectedReview)
		newFragment.setArguments(args)
		newFragment.setCancelable(false)
		newFragment.setTargetFragment(fragment, 0)
		// activity!! throws if the fragment is no longer attached.
		newFragment.show(fragment.activity!!.getSupportFragmentManager(), "fragment_alert")
	}
}
