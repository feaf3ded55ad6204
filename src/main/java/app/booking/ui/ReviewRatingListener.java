/*
 * Keeps a review rating from going below one star by raising any lower value to 1 as soon as it
 * changes.
 */
package app.booking.ui;

import android.widget.RatingBar;

import com.norvirex.norvirex.booking.WriteReviewFragment;

public class ReviewRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final WriteReviewFragment fragment;

    public ReviewRatingListener(WriteReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Reads the bar's rating again and clamps 0 or 0.5 up to 1. If setRating calls this
        // listener again, the rating is then 1 and nothing more happens.
        if (ratingBar.getRating() < 1) {
            ratingBar.setRating(1);
        }
    }
}
