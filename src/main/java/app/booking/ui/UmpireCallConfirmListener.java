/*
 * Acts on the answer to the service-provider call dialog: a yes dismisses it and logs a contact
 * request through the umpire fragment, and a no only dismisses it.
 */
package app.booking.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.booking.BookUmpireFragment;
import com.norvirex.norvirex.model.BookGroundModel;

public class UmpireCallConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The click listener that opened the dialog, kept so its fragment can be reached when the user
     * answers.
     */
    public final BookUmpireItemClickListener listener;
    public final BookGroundModel model;

    public UmpireCallConfirmListener(BookUmpireItemClickListener listener, BookGroundModel model) {
        this.listener = listener;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button other than positive or negative leaves the dialog open and does nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // The service id is turned into a string by concatenating it with an empty string,
                // and is sent with the provider's mobile number and name.
                BookUmpireFragment.invokeLogContactRequest(listener.fragment,
                        model.getServiceId() + "", model.getpMobile(), model.getName());
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
