/*
 * Debounced click listener for the old news feed activity that forwards a login tap to btn_Login.
 * The debounce base class stops rapid repeated taps from each reaching the handler.
 */
package app.newsfeed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld_ViewBinding;

public class NewsFeedOldLoginClickListener extends DebouncingOnClickListener {
    public final NewsFeedActivityOld_ViewBinding binding;
    public final NewsFeedActivityOld activity;

    public NewsFeedOldLoginClickListener(NewsFeedActivityOld_ViewBinding binding, NewsFeedActivityOld activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.btn_Login(view);
    }
}
