/*
 * Click listener for a dialog button on the older news feed screen. It closes the dialog and asks
 * NewsFeedActivityOld to resend the OTP to the stored mobile number and country code.
 */
package app.newsfeed;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class NewsFeedOldActionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final String mobile;
    public final String countryCode;
    public final NewsFeedActivityOld activity;

    public NewsFeedOldActionListener(NewsFeedActivityOld activity, Dialog dialog, String mobile, String countryCode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mobile = mobile;
        this.countryCode = countryCode;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, then the resend request is made.
        dialog.dismiss();
        NewsFeedActivityOld.resendOtp(activity, mobile, countryCode);
    }
}
