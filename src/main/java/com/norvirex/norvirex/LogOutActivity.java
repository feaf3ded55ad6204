/*
 * Shows the logout confirmation layout as an activity. Its OK button gets a LogOutClickListener,
 * and the static logout entry point runs clearSession. clearSession resets the "logout" flag,
 * drops four database tables, wipes main preferences and writes back blanked values. It then
 * clears the app's user data, logs out of AccountKit and restarts at the splash screen in a fresh
 * task. Leaving via pause or stop only resets the flag, while the back key runs the full logout.
 */
package com.norvirex.norvirex;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.db.TeamMasterTable;
import app.db.UserMasterTable;
import app.db.TeamPlayerMappingTable;
import app.ui.handlers.LogOutClickListener;
import com.facebook.accountkit.AccountKit;

public class LogOutActivity extends AppCompatActivity {
    // Static entry point that clears the session of the given activity
    public static void logout(LogOutActivity activity) {
        activity.clearSession();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);

        TextView tvTitle = (TextView) findViewById(com.norvirex.fcl.R.id.tvTitle);
        TextView tvMsg = (TextView) findViewById(com.norvirex.fcl.R.id.tvMsg);
        tvTitle.setText(getString(R.string.Logout_title));
        tvMsg.setText(getString(R.string.Logout_mesg));

        Button btnYes = (Button) findViewById(com.norvirex.fcl.R.id.btnPositive);
        btnYes.setText("OK");
        btnYes.setOnClickListener(new LogOutClickListener(this));
    }
    
    public final void clearSession() {
        //Logout.
        //set the Logout Boolean value to false.
        PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).putBoolean("logout", false);

        //delete the sharePrefrence data
        PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).remove("sync_date_time");

        //here we will delete database table using table name
        NorviRex.getInstance().appManager.deleteTable(TeamMasterTable.tableName);
        // The current user is looked up here, before clearUserData runs further down, and that
        // value names the table to delete.
        NorviRex.getInstance().appManager.deleteTable(NorviRex.getInstance().getCurrentUser());
        NorviRex.getInstance().appManager.deleteTable(UserMasterTable.userMasterTable);
        NorviRex.getInstance().appManager.deleteTable(TeamPlayerMappingTable.tableName);

        // Clearing wipes every main preference, including the "logout" flag set above; the
        // following puts re-create only the listed keys.
        PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).clear();
        // USER_PREFS is not cleared; only the NorviRex id is blanked.
        PrefsHelper.getInstance(this, PrefKeys.USER_PREFS).putValue(PrefKeys.USER_NORVIREX_ID, "");
        // These keys are written back empty or zero after the clear rather than left absent.
        PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).putValue("pref_news_feed_data", "");
        PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).putValue("key_app_version", "");
        PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).putValue("key_eco_system_city_id", 0);
        PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).remove("sync_date_time");

        NorviRex.getInstance().clearUserData();
        
        AccountKit.logOut();

        //if user is successfuly logged out then redirect to SplashScreen
        Intent i = new Intent(this, SplashActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK with CLEAR_TASK ends every activity in the task before SplashActivity starts,
        // so back cannot return to signed-in screens.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    public void onPause() {
        // Runs each time the dialog loses the foreground, even when no logout happened.
        PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).putBoolean("logout", false);
        super.onPause();
    }

    @Override
    public void onStop() {
        PrefsHelper.getInstance(this, PrefKeys.MAIN_PREFS).putBoolean("logout", false);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back performs the same full logout as OK instead of cancelling the dialog.
        clearSession();
        super.onBackPressed();
    }
}
