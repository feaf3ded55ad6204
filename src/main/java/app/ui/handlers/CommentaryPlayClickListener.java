/*
 * Opens the video of a commentary row when its play icon is tapped. It tries any app that can view
 * a video URL first and falls back to the in-app player.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvirex.norvirex.CommentaryDetailFragment;
import com.norvirex.norvirex.VideoStreamingActivity;
import com.norvirex.norvirex.model.CommentaryModel;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Handles clicks on commentary rows. Only the play icon starts anything.
 */
public class CommentaryPlayClickListener extends OnItemClickListener {
    public final CommentaryDetailFragment fragment;

    public CommentaryPlayClickListener(CommentaryDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Taps on the row itself do nothing.
     */
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) { }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);

        if (view.getId() == R.id.ivPlay) {
            if (adapter != null) {
                // The item at this position must be a CommentaryModel, or the cast throws.
                String url = ((CommentaryModel) adapter.getData().get(position)).getVideoUrl();
                // A null or empty URL starts nothing and shows nothing.
                if (!AppUtils.isEmptyString(url)) {
                    try {
                        Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                        videoIntent.setDataAndType(Uri.parse(url), "video/*");
                        fragment.startActivity(videoIntent);
                    } catch (Exception e) {
                        Intent intent = new Intent(fragment.getActivity(), VideoStreamingActivity.class);
                        intent.putExtra("extra_video_url", url);
                        fragment.startActivity(intent);
                        // The alternate open transition is applied only on this fallback path.
                        AppUtils.applyAlternateOpenTransition(fragment.getActivity(), true);
                    }


                }
            }
        }
    }
}
