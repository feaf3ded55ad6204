package app.tournament.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.tournament.InviteFriendsActivity;

/**
 * Captures the invite card (drawn without the copy button) and shares it with the invite text
 * through the chosen app: the target is an app package, or "sms_body" for a text message, which
 * carries the text alone.
 */
public class ShareReferralImageRunnable implements Runnable {
    public final InviteFriendsActivity activity;
    public final LinearLayout containerVw;
    public final boolean isPriceVisible;
    public final boolean isPromoVisible;
    public final String target;

    public ShareReferralImageRunnable(InviteFriendsActivity activity, LinearLayout containerVw, boolean isPriceVisible,
                                      boolean isPromoVisible, String target) {
        this.activity = activity;
        this.containerVw = containerVw;
        this.isPriceVisible = isPriceVisible;
        this.isPromoVisible = isPromoVisible;
        this.target = target;
    }

    @Override
    public void run() {
        Bitmap bitmap = activity.createShareBitmap(containerVw);
        activity.txtCopy.setVisibility(View.VISIBLE);
        if ("sms_body".equals(target)) {
            Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            sms.putExtra("sms_body", activity.inviteText);
            try {
                activity.startActivity(sms);
            } catch (ActivityNotFoundException e) {
                AppUtils.shareContent(activity, activity.inviteText);
            }
        } else {
            AppUtils.shareContent(activity, bitmap, "image/*", null, activity.inviteText, true, "", "", target);
        }
    }
}
