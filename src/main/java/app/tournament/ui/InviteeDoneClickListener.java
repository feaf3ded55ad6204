/*
 * Like the close listener, it relies on DebouncingOnClickListener to drop a click that comes right
 * after another. Each click that gets through reaches doClick, which hands the view to the
 * fragment's btnDone.
 */
package app.tournament.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.tournament.InviteeCountFragment;
import com.norvirex.norvirex.tournament.InviteeCountFragment_ViewBinding;

/**
 * Forwards debounced clicks to the invitee count dialog's btnDone.
 */
public class InviteeDoneClickListener extends DebouncingOnClickListener {
    public final InviteeCountFragment fragment;
    public final InviteeCountFragment_ViewBinding binding;

    public InviteeDoneClickListener(InviteeCountFragment_ViewBinding binding, InviteeCountFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.btnDone(view);
    }
}
