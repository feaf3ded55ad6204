package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class DialogDismissListener implements d.d.a.b_2.e_2 {
    public final NewsFeedActivity activity;

    public DialogDismissListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.d.a.b_2 dialog) {
        // The update manager is called before the dialog is acted on.
        activity.updateManager.a();
        dialog.b();
    }
}
