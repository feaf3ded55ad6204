/*
 * Screen that shows the resume scoring layout with an up arrow in the action bar. The no-internet
 * layout starts hidden and is passed to showNoInternetLayout together with the content layout only
 * when the network check fails. The back button and the toolbar home item both go through
 * AppUtils.navigateBack.
 */
package com.norvirex.norvirex;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.util.AppUtils;

public class ResumeScoringActivity extends BaseActivity {

    @BindView(com.norvirex.fcl.R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;

    @Override
    public void onBackPressed() {
        AppUtils.navigateBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_scoring);
        // Binding must come before layoutNoInternet is used on the next line, or the field is
        // still null.
        ButterKnife.bind(this);
        layoutNoInternet.setVisibility(View.GONE);
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetLayout(com.norvirex.fcl.R.id.layoutNoInternet, R.id.layoutForResumeScoring);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.navigateBack(this);
                break;
        }
        // The superclass still runs after the home item is handled, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
     public void btnDoneClick(View view){
    }
}
