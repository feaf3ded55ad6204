/*
 * Watches layout passes to tell when the soft keyboard opens or closes over the run-input dialog,
 * keeping RunInputDialogFragment.isShown in step.
 */
package app.scorecard.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RunInputDialogFragment parent;
    public final View view;

    public KeyboardLayoutListener(RunInputDialogFragment fragment, View mainView) {
        this.parent = fragment;
        this.view = mainView;
    }

    @Override public void onGlobalLayout() {
        // Example: a root of 1920 pixels and a view of 1200 gives 720, which is read as the
        // keyboard being up.
        int heightDiff = view.getRootView().getHeight() - view.getHeight();
        if (heightDiff > 100) { // a large height difference is taken as the soft keyboard being shown
            // isShown makes the field clear once per opening, not on every layout pass while the
            // keyboard stays up.
            if (!parent.isShown) {
                parent.isShown = true;
                parent.runEdit.setText("");
            }
        } else if (parent.isShown) {
            parent.isShown = false;
            // Keyboard is hidden
        }
    }
}
