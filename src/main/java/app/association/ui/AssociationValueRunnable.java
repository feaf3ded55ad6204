/*
 * Pushes a filter count to the association activity when run, but only when the count is positive.
 * A count of zero or less leaves the current count unchanged.
 */
package app.association.ui;

import com.norvirex.norvirex.association.AssociationActivity;

public class AssociationValueRunnable implements Runnable {
    public final AssociationActivity activity;
    public final int value;

    public AssociationValueRunnable(AssociationActivity activity,
                                    int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        if (value > 0)
            AssociationActivity.setFilterCount(activity, value);
    }
}
