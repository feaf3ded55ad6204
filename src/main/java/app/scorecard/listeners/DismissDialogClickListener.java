/*
 * Closes the AlertDialog it was built with whenever the attached view is clicked. No fragment
 * state or other UI is changed by the click.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.HeroesFragment;

import androidx.appcompat.app.AlertDialog;

public class DismissDialogClickListener implements View.OnClickListener {
    public final HeroesFragment fragment;
    public final AlertDialog dialog;

    public DismissDialogClickListener(HeroesFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
