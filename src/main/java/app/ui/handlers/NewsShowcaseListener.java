/*
 * Handles taps inside the news showcase popup. Tapping the anchor view only hides the showcase.
 * The language item opens language selection, hides the showcase, and then moves it to the first
 * news row if that row has a laid-out view.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.NewsFragment;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class NewsShowcaseListener implements ItemActionListener {
    public final NewsFragment fragment;
    public final View view;

    public NewsShowcaseListener(NewsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onItemAction(int itemId, View itemView) {

        if (itemId == view.getId()) {
            fragment.showcaseView.hide();
        } else if (itemId == R.id.tvShowCaseLanguage) {
            AppUtils.openLanguageSelection(fragment.getActivity());
            fragment.showcaseView.hide();
            if (fragment.rvNews.getLayoutManager().findViewByPosition(0) != null) {
                NewsFragment.showItemShowcase(fragment, fragment.rvNews.getLayoutManager().findViewByPosition(0));
            }
        }
    }
}
