/*
 * Opens help for the standings table. When the fragment's pendingPosition is 1, it opens a link
 * taken from string resources. Otherwise it starts the YouTube player activity with a fixed video
 * id and start offset passed as extras.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.tournament.StandingsFragment;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class StandingsVideoClickListener implements View.OnClickListener {
    public final StandingsFragment fragment;

    public StandingsVideoClickListener(StandingsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        if (fragment.pendingPosition == 1) {
            AppUtils.openUrl(fragment.getActivity(), fragment.getString(R.string.nrr_link));
        } else {
            Intent i = new Intent(fragment.getActivity(), VideoYouTubePlayerActivity.class);
            i.putExtra("extra_video_id", "5gneikD3tbY");
            // The seek offset is put in as a String extra, not an int.
            i.putExtra("video_seek_seconds", "27");
            fragment.startActivity(i);
        }
    }
}
