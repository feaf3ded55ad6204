/*
 * On tap, shows mainRel and hides vHide, but only when a network connection is available.
 * Otherwise the tap does nothing.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.NewsListingActivity;

public class NewsListingMainClickListener implements View.OnClickListener {

    public final NewsListingActivity activity;

    public NewsListingMainClickListener(NewsListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.mainRel.setVisibility(View.VISIBLE);
            activity.vHide.setVisibility(View.GONE);
        }
    }
}
