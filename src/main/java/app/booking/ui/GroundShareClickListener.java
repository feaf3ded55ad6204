/*
 * Builds the ground's share URL and then starts sharing the ground image. The URL is stored on the
 * activity before invokeShareGroundImage runs, so the share step can read it.
 */
package app.booking.ui;

import android.view.View;

import com.norvirex.norvirex.booking.BookGroundDetailActivity;

public class GroundShareClickListener implements View.OnClickListener {
    public final BookGroundDetailActivity activity;

    public GroundShareClickListener(BookGroundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The URL is made of a fixed base, the ground id, and the ground title after a city
        // segment.
        BookGroundDetailActivity.setShareUrl(
                this.activity,
                "https://groundbook.example/cricket-ground-detail/" + BookGroundDetailActivity.getGroundId(activity) + "/city/" + this.activity.groundTitle);
        // Every space in the whole URL becomes a hyphen. For example, a title of "Green Park"
        // becomes "Green-Park".
        BookGroundDetailActivity.setShareUrl(
                activity,
                BookGroundDetailActivity.getShareUrl(activity).replace(" ", "-")
        );
        BookGroundDetailActivity.invokeShareGroundImage(this.activity);
    }
}
