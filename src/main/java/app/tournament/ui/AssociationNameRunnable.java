package app.tournament.ui;

import android.view.View;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.tournament.AssociationMainActivity;

/**
 * After the check mark of a complete profile, the drawer header drops the progress for the name.
 */
public class AssociationNameRunnable implements Runnable {
    public final AssociationMainActivity activity;

    public AssociationNameRunnable(AssociationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.hideProgressDialog(activity.progressLayout);
        activity.userNameText.setVisibility(View.VISIBLE);
    }
}
