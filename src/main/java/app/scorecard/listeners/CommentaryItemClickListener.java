/*
 * Handles taps inside commentary list rows for SummaryFragment. Only a tap on the ivPlay child
 * does anything: it reads that row's CommentaryModel video URL and, if the URL is non-empty, opens
 * VideoStreamingActivity with it under "extra_video_url". It then switches the host activity to
 * full screen. Plain row taps are ignored.
 */
package app.scorecard.listeners;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.VideoStreamingActivity;
import com.norvirex.norvirex.model.CommentaryModel;
import com.norvirex.norvirex.scorecard.SummaryFragment;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.norvirex.android.util.AppUtils;

public class CommentaryItemClickListener extends OnItemClickListener {

    public final SummaryFragment fragment;

    public CommentaryItemClickListener(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The adapter null check guards the getData lookup; taps on other child views fall
        // through.
        if (view.getId() == R.id.ivPlay && adapter != null) {
            String videoUrl = ((CommentaryModel) adapter.getData().get(position)).getVideoUrl();
            // A row with no video URL is skipped silently, with no screen opened.
            if (!AppUtils.isNullOrEmpty(videoUrl)) {
                Intent pageIntent = new Intent(fragment.getActivity(), VideoStreamingActivity.class);
                pageIntent.putExtra("extra_video_url", videoUrl);
                fragment.startActivity(pageIntent);
                // Applied to the fragment's host activity, not to the newly started one.
                AppUtils.setFullScreen(fragment.getActivity(), true);
            }
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
