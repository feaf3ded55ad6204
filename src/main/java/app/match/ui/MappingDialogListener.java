/*
 * Applies a suggested match mapping from a dialog. The positive button copies the mapping's id
 * into the activity's match type and closes the dialog; the negative button only closes it.
 */
package app.match.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

import org.json.JSONObject;

public class MappingDialogListener implements DialogInterface.OnClickListener {

    public final StartMatchActivityNew activity;
    public final JSONObject mapping;

    public MappingDialogListener(final StartMatchActivityNew activity, final JSONObject mapping) {
        this.activity = activity;
        this.mapping = mapping;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // optInt returns 0 when "mapping_id" is missing or not a number, so the match type
                // then becomes 0.
                activity.matchType = mapping.optInt("mapping_id");

                dialog.dismiss();

                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
