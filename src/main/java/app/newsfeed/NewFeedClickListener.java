/*
 * Click handler that forwards a debounced tap, with the clicked view, to
 * NewsFeedFragment.tvNewFeed.
 */
package app.newsfeed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment_ViewBinding;

public class NewFeedClickListener extends DebouncingOnClickListener {
    public final NewsFeedFragment_ViewBinding binding;
    public final NewsFeedFragment fragment;

    public NewFeedClickListener(
            final NewsFeedFragment_ViewBinding binding, final NewsFeedFragment fragment
    ) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The butterknife base class drops repeat taps that arrive before it re-enables clicks, then
     * calls this method, and the fragment decides what the tap does.
     */
    @Override
    public void doClick(final View view) {
        fragment.tvNewFeed(view);
    }
}
