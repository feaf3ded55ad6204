/*
 * Click handler for VideoThumSelectionDialogFragment that does nothing until a thumbnail is
 * selected. Once one is, the dialog closes and, if a thumbListener is set, it receives the
 * fragment's videoModel and the selected thumb.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.VideoThumSelectionDialogFragment;

public class VideoThumbDoneListener implements View.OnClickListener {

    public final VideoThumSelectionDialogFragment fragment;

    public VideoThumbDoneListener(VideoThumSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (fragment.thumbs.selectedThumb != null) {
            fragment.getDialog().dismiss();
            if (fragment.thumbListener != null)
                fragment.thumbListener.onThumbSelected(fragment.videoModel, fragment.thumbs.selectedThumb);
        }
    }
}
