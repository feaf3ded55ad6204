/*
 * Debounced click listener that forwards a login button tap to the news feed activity's btn_Login
 * handler. The DebouncingOnClickListener base class drops taps that follow too soon after a
 * handled one, so rapid taps reach btn_Login only once.
 */
package app.newsfeed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity_ViewBinding;

public class NewsFeedLoginClickListener extends DebouncingOnClickListener {
    public final NewsFeedActivity_ViewBinding binding;
    public final NewsFeedActivity activity;

    public NewsFeedLoginClickListener(NewsFeedActivity_ViewBinding binding, NewsFeedActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.btn_Login(view);
    }
}
