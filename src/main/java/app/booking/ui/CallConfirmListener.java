/*
 * Answers the YES/NO dialog that CommentatorItemClickListener opens for one row. YES dismisses the
 * dialog and sends a contact log with the row's service id, primary mobile and name through the
 * parent listener's fragment; NO only dismisses.
 */
package app.booking.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.booking.BookCommentatorFragment;
import com.norvirex.norvirex.model.BookGroundModel;

/**
 * Click listener for call confirmation dialog
 * Handles YES (call) and NO (cancel) button clicks
 */
public class CallConfirmListener implements DialogInterface.OnClickListener {
    public final CommentatorItemClickListener parentListener;
    public final BookGroundModel groundModel;

    public CallConfirmListener(CommentatorItemClickListener parentListener, BookGroundModel groundModel) {
        this.parentListener = parentListener;
        this.groundModel = groundModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Buttons other than negative and positive, such as neutral, match neither branch and
        // leave the dialog open.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // User clicked YES - proceed with call
                dialog.dismiss();
                // The int service id becomes a String by concatenation with "".
                BookCommentatorFragment.sendContactLogFor(parentListener.commentatorFragment,
                    groundModel.getServiceId() + "",
                    groundModel.getpMobile(),
                    groundModel.getName());
            }
        } else {
            // User clicked NO
            dialog.dismiss();
        }
    }
}
