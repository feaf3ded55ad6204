/*
 * Passes a debounced click to the intro badge fragment's ivLastBadge handler along with the
 * clicked view.
 */
package app.badge.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.badges.IntroBadgeFragment;
import com.norvirex.norvirex.badges.IntroBadgeFragment_ViewBinding;

public class LastBadgeClickListener extends DebouncingOnClickListener {
    public final IntroBadgeFragment_ViewBinding binding;
    public final IntroBadgeFragment fragment;

    public LastBadgeClickListener(IntroBadgeFragment_ViewBinding binding, IntroBadgeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The base class calls doClick only while its shared enabled state is set, so rapid repeat
        // taps are dropped.
        fragment.ivLastBadge(view);
    }
}
