/*
 * Handles YES and NO on the call-confirm dialog that BookScorerItemListener opens for one row:
 * both dismiss it, and YES also sends that row's data to invokeContactLog.
 */
package app.booking.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.booking.BookScorerFragment;
import com.norvirex.norvirex.model.BookGroundModel;

public class BookScorerCallDialogListener implements DialogInterface.OnClickListener {
    public final BookScorerItemListener parent;
    public final BookGroundModel model;

    public BookScorerCallDialogListener(BookScorerItemListener parent, BookGroundModel model) {
        this.parent=parent;
        this.model=model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button value matches no case and leaves the dialog open.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // Concatenation turns the service id into text, so an id of 42 is passed as "42",
                // followed by the row's mobile and name.
                BookScorerFragment.invokeContactLog(parent.fragment, model.getServiceId()+"", model.getpMobile(), model.getName());
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
