/*
 * Click listener that only dismisses the given dialog on the news feed screen.
 */
package app.newsfeed;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class NewsFeedDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final NewsFeedActivity activity;

    public NewsFeedDismissListener(NewsFeedActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
