package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.VideoThumSelectionDialogFragment;

import d.g.a.a.a.g_2;
import d.g.a.a.a.c.a_2;

public class ThumbSelectionItemClickListener extends a_2 {
    public final VideoThumSelectionDialogFragment fragment;

    public ThumbSelectionItemClickListener(VideoThumSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only records the tapped row as selected; VideoThumbDoneListener closes the dialog later.
     */
    @Override
    public void e(g_2 adapter, View view, int position) {
        fragment.thumbs.setSelectedPosition(position);
    }
}
