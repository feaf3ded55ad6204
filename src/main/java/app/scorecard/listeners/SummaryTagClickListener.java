/*
 * On a click, passes the integer tag of the clicked view to AppUtils.openSummaryAction with the
 * fragment's activity and two null arguments.
 */
package app.scorecard.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.norvirex.scorecard.SummaryFragment;

import com.norvirex.android.util.AppUtils;

public class SummaryTagClickListener implements View.OnClickListener{
    public final SummaryFragment fragment;

    public SummaryTagClickListener(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The host activity must be an AppCompatActivity, and the view's tag an Integer, for the
        // casts to succeed.
        AppUtils.openSummaryAction((AppCompatActivity)fragment.getActivity(),(int)view.getTag(),null,null);
    }
}
