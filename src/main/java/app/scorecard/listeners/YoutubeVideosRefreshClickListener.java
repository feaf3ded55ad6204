/*
 * Retry click handler for the match videos screen. When a network connection is available, it
 * shows mainRel, hides vHide and reloads the videos.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchYoutubeVideosActivity;

import com.norvirex.android.util.AppUtils;

public class YoutubeVideosRefreshClickListener implements View.OnClickListener{
    public final MatchYoutubeVideosActivity activity;

    public YoutubeVideosRefreshClickListener(MatchYoutubeVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Offline, the tap does nothing and the current views stay as they are.
        if (AppUtils.isConnected(activity)) {
            activity.mainRel.setVisibility(View.VISIBLE);
            activity.vHide.setVisibility(View.GONE);
            MatchYoutubeVideosActivity.refreshVideos(activity);
        }
    }
}
