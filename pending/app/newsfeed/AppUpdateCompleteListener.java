package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import d.n.a.e_2;

public class AppUpdateCompleteListener implements d.j.a.c.a.e.a_2<d.j.a.c.a.a.a_2> {
    public final NewsFeedActivity activity;

    public AppUpdateCompleteListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    /**
     * Only logs; the task result is not inspected, so success and failure log the same line.
     */
    @Override
    public void a(d.j.a.c.a.e.d_2<d.j.a.c.a.a.a_2> task) {
        e_2.a("update complete ");
    }
}
