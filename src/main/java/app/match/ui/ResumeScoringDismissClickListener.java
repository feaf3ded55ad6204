/*
 * Click handler that dismisses the AlertDialog it was built with; a click does nothing else.
 */
package app.match.ui;

import android.view.View;

public class ResumeScoringDismissClickListener implements View.OnClickListener {

    public final ResumeScoringManager owner;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ResumeScoringDismissClickListener(ResumeScoringManager resumeScoringManager, androidx.appcompat.app.AlertDialog dialog) {
        owner = resumeScoringManager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
