package app.booking.ui

import android.view.View

class RatingDeleteClickListener(private val fragment: ReviewsFragment) : View.OnClickListener {
	override fun onClick(view: View) {
		// Asks first. With no selected review, -1 is passed as the rating id.
		fragment.confirmDelete(
			fragment.selectedReview?.ratingId ?: -1, false
		)
	}
}
