/*
 * Acts on the answer to the coach call dialog: a yes dismisses the dialog and asks the coach
 * fragment to request contact for the chosen coach, and a no only dismisses it.
 */
package app.booking.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.booking.BookCoachFragment;
import com.norvirex.norvirex.model.BookCoachModel;

public class CoachCallConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The fragment is reached through parent.callback.fragment, so this listener depends on that
     * chain being set when the dialog is answered.
     */
    public final CoachListListener parent;
    public final BookCoachModel model;

    public CoachCallConfirmListener(CoachListListener parent, BookCoachModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Buttons other than positive and negative fall through with no action.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                BookCoachFragment.requestContact(parent.callback.fragment, model);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
