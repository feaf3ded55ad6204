/*
 * Hosts the contact fragment under its own toolbar with an up arrow. The up arrow and the back key
 * leave the screen the same way.
 */
package com.norvirex.norvirex;

import android.os.Bundle;
import android.view.MenuItem;
import androidx.appcompat.widget.Toolbar;
import com.norvirex.android.util.AppUtils;

/**
 * The contact screen opened from the booking, news and premium screens: it shows the contact
 * fragment (phone, call, tournament registration) under its own toolbar.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.contact_us));
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the one already there, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new YourAppContactUsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up takes the same path as back, so both leave through finish and the same transition
            // call.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity ends through finish alone.
        finish();
        AppUtils.activityChangeAnimation(this, false);
    }
}
