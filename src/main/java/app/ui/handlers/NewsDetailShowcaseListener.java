/*
 * Handles taps inside the showcase. The language item switches the showcase language, dismisses
 * the showcase and shows it again on the same anchor. A tap on the anchor's id only dismisses it,
 * and any other index is ignored.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.NewsDetailActivity;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class NewsDetailShowcaseListener implements ItemActionListener {
    public final NewsDetailActivity activity;
    public final View anchorView;

    public NewsDetailShowcaseListener(NewsDetailActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public void onItemAction(int index, View view) {
        if (index == R.id.tvShowCaseLanguage) {
            AppUtils.switchShowcaseLanguage(activity);
            activity.showcaseView.dismiss();
            NewsDetailActivity.showShowcase(activity, anchorView);
        } else if (index == anchorView.getId()) {
            if (activity.showcaseView != null) {
                activity.showcaseView.dismiss();
            }
        }
    }
}
