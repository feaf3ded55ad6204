/*
 * Forwards a click to the new-badge fragment's btnViewAll handler with the clicked view.
 */
package app.badge.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.badges.NewBadgeFragment;
import com.norvirex.norvirex.badges.NewBadgeFragment_ViewBinding;

public class ViewAllClickListener extends DebouncingOnClickListener {
    public final NewBadgeFragment_ViewBinding binding;
    public final NewBadgeFragment fragment;

    public ViewAllClickListener(NewBadgeFragment_ViewBinding binding, NewBadgeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // The debouncing base class calls doClick only while enabled, so taps before it re-enables
        // on a later main-loop pass are dropped.
        fragment.btnViewAll(v);
    }
}
