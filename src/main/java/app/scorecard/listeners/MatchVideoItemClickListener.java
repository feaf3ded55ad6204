/*
 * Opens VideoYouTubePlayerActivity for the tapped entry in the match video list. It passes the
 * video id along with the activity's match id, tournament id and live flag as extras.
 */
package app.scorecard.listeners;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.scorecard.MatchYoutubeVideosActivity;

public class MatchVideoItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {

    public final MatchYoutubeVideosActivity activity;

    public MatchVideoItemClickListener(MatchYoutubeVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // A tap is ignored if there is no adapter, the data is empty, or the position is negative.
        if (adapter != null && adapter.getData().size() > 0 && position >= 0) {
            Intent intent =new  Intent(activity,VideoYouTubePlayerActivity.class);
            // Each adapter entry is cast straight to String and used as the video id.
            intent.putExtra("extra_video_id", (String) adapter.getData().get(position));
            intent.putExtra("match_id",activity.matchId);
            intent.putExtra("tournament_id",activity.tournamentId);
            intent.putExtra("extra_is_live",activity.isLive);
            activity.startActivity(intent);
            // Passing 0 for both animations removes the transition, so the player appears without
            // an animation.
            activity.overridePendingTransition(0,0);
        }
    }
}
