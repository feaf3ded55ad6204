package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.HeroesFragment;

import b.b.a.n_2;

/**
 * Closes the dialog without changing the fragment's state.
 */
public class DismissDialogClickListener implements View.OnClickListener {
    public final HeroesFragment fragment;
    public final n_2 dialog;

    public DismissDialogClickListener(HeroesFragment fragment, n_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
