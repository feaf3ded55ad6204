package app.newsfeed;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class NewsFeedActionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final String text1;
    public final String text2;
    public final NewsFeedActivity activity;

    public NewsFeedActionListener(NewsFeedActivity activity, Dialog dialog, String text1, String text2) {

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
        NewsFeedActivity.resendOtp(activity, text1, text2);
    }
}
