/*
 * Click listener that passes the tap straight to the association activity's openFilter and keeps
 * that activity for as long as it lives.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.AssociationMainActivity;

/**
 * Opens the year filter from the filter action.
 */
public class AssociationActionClickListener implements View.OnClickListener {
    public final AssociationMainActivity activity;

    public AssociationActionClickListener(AssociationMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.openFilter();
    }
}
