/*
 * Item click listener for the thumbnail list of VideoThumSelectionDialogFragment. It only records
 * the tapped position through thumbs.setSelectedPosition and leaves confirming the choice to
 * VideoThumbDoneListener.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.VideoThumSelectionDialogFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ThumbSelectionItemClickListener extends OnItemClickListener {
    public final VideoThumSelectionDialogFragment fragment;

    public ThumbSelectionItemClickListener(VideoThumSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.thumbs.setSelectedPosition(position);
    }
}
