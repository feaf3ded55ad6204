/*
 * Routes a debounced click to the team fragment's Instagram share. Butter Knife's
 * DebouncingOnClickListener drops repeat taps inside its debounce window, so one burst of taps
 * starts a single share.
 */
package app.award.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.login.TeamFragment;
import com.norvirex.norvirex.login.TeamFragment_ViewBinding;

public class TeamShareInstagramClickListener extends DebouncingOnClickListener {
    public final TeamFragment_ViewBinding binding;
    public final TeamFragment fragment;

    public TeamShareInstagramClickListener(final TeamFragment_ViewBinding binding, final TeamFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.shareInstagram();
    }
}
