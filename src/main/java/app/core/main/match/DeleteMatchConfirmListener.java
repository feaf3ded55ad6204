package app.core.main.match;

import android.app.Dialog;
import android.content.DialogInterface;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

/**
 * Answer to the delete match confirmation: Yes deletes the match on the server, No only closes.
 */
public class DeleteMatchConfirmListener implements DialogInterface.OnClickListener {
    public final StartMatchActivityNew activity;

    public DeleteMatchConfirmListener(StartMatchActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                dialog.dismiss();
                activity.deleteMatch();
                break;
            case Dialog.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
