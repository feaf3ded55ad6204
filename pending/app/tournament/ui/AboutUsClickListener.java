package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.tournament.AboutUsFragment;

import d.g.a.a.a.c.a_2;
import d.g.a.a.a.g_2;

/**
 * Maps a row position straight to a MainActivity tab index; the host must be a MainActivity or the
 * cast fails.
 */
public class AboutUsClickListener extends a_2 {
    public final AboutUsFragment aboutUsFragment;

    public AboutUsClickListener(AboutUsFragment aboutUsFragment) {
        this.aboutUsFragment = aboutUsFragment;
    }

    // Click on an item
    @Override
    public void e(g_2 adapter, View view, int position) {
        ((MainActivity) aboutUsFragment.getActivity()).selectTab(position);
    }
}
