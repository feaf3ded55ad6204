/*
 * Debounced click handler that passes the tapped view to
 * CaptainSelectionActivity.btnDonePlayingSquad; the ButterKnife base class collapses rapid
 * repeated taps into one call.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.CaptainSelectionActivity;
import com.norvirex.norvirex.matches.CaptainSelectionActivity_ViewBinding;

public class DonePlayingSquadClickListener extends DebouncingOnClickListener {
    public final CaptainSelectionActivity_ViewBinding binding;
    public final CaptainSelectionActivity activity;

    public DonePlayingSquadClickListener(CaptainSelectionActivity_ViewBinding binding, CaptainSelectionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.btnDonePlayingSquad(v);
    }
}
