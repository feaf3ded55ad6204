/*
 * Retry handler for the moments screen. With network available, it shows mainRel, hides vHide,
 * clears the has-more flag and calls loadMoments with null arguments.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MomentsActivity;

import com.norvirex.android.util.AppUtils;

public class MomentsRetryClickListener implements View.OnClickListener {
    public final MomentsActivity activity;

    public MomentsRetryClickListener(MomentsActivity momentsActivity) {
        activity = momentsActivity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.mainRel.setVisibility(View.VISIBLE);
            activity.vHide.setVisibility(View.GONE);
            // hasMore is cleared before loadMoments runs. Without network the tap does nothing.
            MomentsActivity.setHasMore(activity, false);
            activity.loadMoments(null, null, false);
        }
    }
}
