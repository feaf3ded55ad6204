/*
 * Click handler that closes VideoNameDialogFragment's dialog without reading the typed title,
 * unlike VideoNameConfirmListener, which checks the title and forwards it.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.VideoNameDialogFragment;

public class VideoNameDismissListener implements View.OnClickListener {
    public final VideoNameDialogFragment fragment;

    public VideoNameDismissListener(VideoNameDialogFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.getDialog().dismiss();
    }
}
