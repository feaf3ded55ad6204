/*
 * Closes the SlideshowDialogFragment when the back key reaches its dialog, and returns true to
 * mark the key as consumed. Any other key returns false, so the dialog's default handling still
 * runs.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    public final SlideshowDialogFragment fragment;

    public DismissOnBackKeyListener(SlideshowDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.dismiss();
            return true;
        }
        return false;
    }
}
