/*
 * On click, asks BookGroundDetailActivity to run its location request through the static
 * invokeRequestLocation hook.
 */
package app.booking.ui;

import android.view.View;

import com.norvirex.norvirex.booking.BookGroundDetailActivity;

public class GroundDetailClickListener implements View.OnClickListener {
    public final BookGroundDetailActivity activity;

    public GroundDetailClickListener(BookGroundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BookGroundDetailActivity.invokeRequestLocation(this.activity);
    }
}
