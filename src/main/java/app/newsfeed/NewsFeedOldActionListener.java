package app.newsfeed;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class NewsFeedOldActionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final String text1;
    public final String text2;
    public final NewsFeedActivityOld activity;

    public NewsFeedOldActionListener(NewsFeedActivityOld activity, Dialog dialog, String text1, String text2) {
        this.activity = activity;
        this.dialog = dialog;
        this.text1 = text1;
        this.text2 = text2;
    }

    /**
     * closes the dialog, then resends the OTP, passing both strings on unchanged and in the same
     * order.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        NewsFeedActivityOld.resendOtp(activity, text1, text2);
    }
}
