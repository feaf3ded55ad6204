/*
 * Forwards item clicks from a list in the about-us fragment to the hosting MainActivity, using the
 * clicked row's position as the tab index to select.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.tournament.AboutUsFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class AboutUsClickListener extends OnItemClickListener {
    /**
     * The fragment must be attached to a MainActivity when a click arrives, because getActivity()
     * is cast to it with no check.
     */
    public final AboutUsFragment aboutUsFragment;

    public AboutUsClickListener(AboutUsFragment aboutUsFragment) {
        this.aboutUsFragment = aboutUsFragment;
    }

    // Click on an item
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        ((MainActivity) aboutUsFragment.getActivity()).selectTab(position);
    }
}
