/*
 * Shares the current video when clicked, passing the feed's sub type, the tips redirect URL and
 * the feed itself; nothing happens until both newsFeed and cricketTips are set.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;

/**
 * Shares the video feed on click
 */
public class VideoShareClickListener implements View.OnClickListener {
    public final VideoYouTubePlayerActivity activity;

    public VideoShareClickListener(VideoYouTubePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.newsFeed != null && activity.cricketTips != null) {
            VideoYouTubePlayerActivity.shareVideo(
                    activity, activity.newsFeed.getDataSubType(),
                    activity.cricketTips.getRedirectUrl(), activity.newsFeed
            );
        }
    }
}
