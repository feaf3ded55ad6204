/*
 * Base activity for out and not-out screens that shows at most one toolbar action, chosen by
 * menuState, and routes taps on it to overridable hooks. Back and home both run
 * AppUtils.prepareFinish before the activity closes.
 */
package com.norvirex.norvirex.scorecard;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.base.LocationBaseActivity;

import com.norvirex.norvirex.R;

import com.norvirex.android.util.AppUtils;

public class OutBaseActivity extends LocationBaseActivity {

    /**
     * Read each time the menu is built, so changing it takes effect only after the menu is
     * rebuilt.
     */
    public String menuState="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        AppUtils.prepareFinish(OutBaseActivity.this);
        super.onBackPressed();
    }

    /**
     * "menu_out", "menu_notout" and "menu_done" each show exactly one item: out, not-out or
     * delete. Any other value, including the initial empty string, hides all three.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_out, menu);

        final MenuItem itemOut = menu.findItem(R.id.action_out);
        final MenuItem itemNotOut = menu.findItem(R.id.action_notout);
        final MenuItem itemDelete = menu.findItem(R.id.action_delete);

        if (menuState.equals("menu_out"))
        {
            itemOut.setVisible(true);
            itemNotOut.setVisible(false);
            itemDelete.setVisible(false);
        }
        else if (menuState.equals("menu_notout"))
        {
            itemOut.setVisible(false);
            itemNotOut.setVisible(true);
            itemDelete.setVisible(false);
        }
        else  if (menuState.equals("menu_done"))
        {
            itemOut.setVisible(false);
            itemNotOut.setVisible(false);
            itemDelete.setVisible(true);
        }
        else {
            itemOut.setVisible(false);
            itemNotOut.setVisible(false);
            itemDelete.setVisible(false);

        }

        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * After the matching hook or home handling runs, the item is still passed on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            case R.id.action_out:
                onOutAction();
                break;

            case R.id.action_delete:
                onDeleteAction();
                break;

            case R.id.action_notout:
                onNotOutAction();
                break;

            case android.R.id.home:
                AppUtils.prepareFinish(OutBaseActivity.this);
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * onOutAction, onNotOutAction and onDeleteAction do nothing in this class; a subclass must
     * override them for the menu items to have any effect.
     */
    public void onOutAction()
    {

    }

    public void onNotOutAction()
    {

    }

    public void onDeleteAction()
    {

    }
}
