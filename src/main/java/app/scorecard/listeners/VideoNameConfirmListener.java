/*
 * Confirms the video name typed in VideoNameDialogFragment. An empty title shows a toast and keeps
 * the dialog open. Otherwise the dialog is dismissed and, when the host activity is a
 * VideoAnalysisActivity, the title is passed to its addPlayersToVideo.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.VideoNameDialogFragment;
import com.norvirex.norvirex.videoanalysis.VideoAnalysisActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class VideoNameConfirmListener implements View.OnClickListener {
    public final VideoNameDialogFragment fragment;

    public VideoNameConfirmListener(VideoNameDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isEmptyString(fragment.etVideoTitle.getText().toString())) {
            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.error_enter_video_name), 1, true);
        } else {
            // Dismissing first does not clear the EditText, which still holds the title when it is
            // read below; any other host activity receives nothing.
            fragment.getDialog().dismiss();
            if (fragment.getActivity() != null && fragment.getActivity() instanceof VideoAnalysisActivity)
                ((VideoAnalysisActivity) fragment.getActivity()).addPlayersToVideo(fragment.etVideoTitle.getText().toString());
        }
    }
}
