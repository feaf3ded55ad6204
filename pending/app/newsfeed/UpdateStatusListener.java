package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import d.j.a.c.a.b.a_2;
import d.j.a.c.a.b.b_2;
import d.n.a.e_2;

public class UpdateStatusListener implements b_2 {
    public final NewsFeedHost host;

    public UpdateStatusListener(final NewsFeedHost host) {
        this.host = host;
    }

    @Override
    public void a(final a_2 state) {
        e_2.a("status " + state.a());
        // Any other status reaches only e_2.a; the snackbar is shown for status 11 alone.
        if (state.a() == 11) {
            // 11: the update has finished downloading
            NewsFeedActivity.showUpdateDownloadedSnackbar(host.activity);
        }
    }
}
