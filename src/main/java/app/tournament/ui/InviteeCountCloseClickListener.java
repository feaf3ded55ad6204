/*
 * A ButterKnife debouncing listener. DebouncingOnClickListener drops a click that comes right
 * after another and passes the rest to doClick. doClick calls the fragment's btnClose with the
 * clicked view.
 */
package app.tournament.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.tournament.InviteeCountFragment;
import com.norvirex.norvirex.tournament.InviteeCountFragment_ViewBinding;

/**
 * Forwards debounced clicks to the invitee count dialog's btnClose.
 */
public class InviteeCountCloseClickListener extends DebouncingOnClickListener {
    public final InviteeCountFragment fragment;
    public final InviteeCountFragment_ViewBinding binding;

    public InviteeCountCloseClickListener(InviteeCountFragment_ViewBinding binding, InviteeCountFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.btnClose(view);
    }
}
