/*
 * Click listener that only dismisses the given dialog on the older news feed screen.
 */
package app.newsfeed;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class NewsFeedOldDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final NewsFeedActivityOld activity;

    public NewsFeedOldDismissListener(NewsFeedActivityOld activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
