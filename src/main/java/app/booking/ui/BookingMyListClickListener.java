/*
 * Routes a click on the booking screen's "my list" control to BookingActivity.btnMyList. Butter
 * Knife's DebouncingOnClickListener filters rapid repeat taps before doClick is reached.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.BookingActivity;
import com.norvirex.norvirex.booking.BookingActivity_ViewBinding;

public class BookingMyListClickListener extends DebouncingOnClickListener {
    public final BookingActivity_ViewBinding binding;
    public final BookingActivity activity;

    public BookingMyListClickListener(BookingActivity_ViewBinding binding, BookingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.btnMyList();
    }
}
