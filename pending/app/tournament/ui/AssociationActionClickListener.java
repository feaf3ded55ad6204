package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.AssociationMainActivity;

/**
 * Forwards clicks to AssociationMainActivity.onActionClick.
 */
public class AssociationActionClickListener implements View.OnClickListener {
    public final AssociationMainActivity activity;

    public AssociationActionClickListener(AssociationMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onActionClick();
    }
}
