/*
 * On click, reveals the main layout and hides the covering view, but only while a network is
 * available. With no network, the click does nothing.
 */
package app.association.ui;

import android.view.View;

import com.norvirex.norvirex.association.AssociationActivity;

import com.norvirex.android.util.AppUtils;

public class AssociationMainClickListener implements View.OnClickListener {
    public final AssociationActivity activity;

    public AssociationMainClickListener(AssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.mainRel.setVisibility(View.VISIBLE);
            activity.vHide.setVisibility(View.GONE);
        }
    }
}
