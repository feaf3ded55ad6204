/*
 * Tap on a thumbnail in the video thumb selection dialog. The dialog always closes. Only for the
 * videoAnalysis type is thumbItem passed on to the listener, if one is set, with null as the
 * second argument.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.VideoThumSelectionDialogFragment;

public class VideoThumbClickListener implements View.OnClickListener {
    public final VideoThumSelectionDialogFragment fragment;

    public VideoThumbClickListener(VideoThumSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getDialog().dismiss();
        if (fragment.thumbType.equalsIgnoreCase("videoAnalysis")) {
            if (fragment.listener != null)
                fragment.listener.onSelected(fragment.thumbItem, null);
        }
    }
}
