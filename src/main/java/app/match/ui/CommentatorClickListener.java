/*
 * A debounced click handler, built on ButterKnife's DebouncingOnClickListener, that passes a tap
 * to MatchOfficialSelectionActivity.viewCommentator with the tapped view; the binding it receives
 * is only stored.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity_ViewBinding;

public class CommentatorClickListener extends DebouncingOnClickListener {
    public final MatchOfficialSelectionActivity_ViewBinding binding;
    public final MatchOfficialSelectionActivity activity;

    public CommentatorClickListener(MatchOfficialSelectionActivity_ViewBinding binding, MatchOfficialSelectionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The base class calls doClick for the first tap and drops repeat taps until it re-enables.
     */
    @Override
    public void doClick(View v) {
        activity.viewCommentator(v);
    }
}
