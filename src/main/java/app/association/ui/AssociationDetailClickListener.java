/*
 * Opens the filter screen on the detail activity when clicked, whichever view it is attached to.
 */
package app.association.ui;

import android.view.View;

import com.norvirex.norvirex.association.AssociationDetailActivity;

public class AssociationDetailClickListener implements View.OnClickListener{
    public final AssociationDetailActivity activity;

    public AssociationDetailClickListener(AssociationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openFilter();
    }
}
