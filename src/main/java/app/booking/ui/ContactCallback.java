/*
 * Runs when the contact-log request returns, on success or failure, and then starts a way to reach
 * the ground. The request's progress dialog is dismissed first. An error is only logged, so the
 * contact step below still runs whatever the server answered.
 */
package app.booking.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.ContactUsActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.booking.BookGroundDetailActivity;
import com.norvirex.fcl.R;

import com.orhanobut.logger.Logger;

public class ContactCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final BookGroundDetailActivity activity;

    public ContactCallback(BookGroundDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissProgressDialog(dialog);
        if (errorResponse != null) {
            Logger.d("servicesContactLog err " + errorResponse);
        }

        // primaryMobile is dialled first, then secondaryMobile. With
        // neither, ContactUsActivity opens with type GROUND.
        if (!AppUtils.isEmpty(activity.primaryMobile)) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.primaryMobile));
                // NEW_TASK is added to the dial intent. If startActivity throws, for example
                // because no app handles ACTION_DIAL, the error is caught and shown as a
                // device-not-supported toast.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(activity, activity.getString(R.string.error_device_not_supported), 1, true);

            }
        } else if (!AppUtils.isEmpty(activity.secondaryMobile)) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.secondaryMobile));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // Same fallback as the primary number, so a failed dial never falls through to the
                // contact screen.
                AppUtils.showToast(activity, activity.getString(R.string.error_device_not_supported), 1, true);

            }
        } else {
            // Reached only when both numbers are empty; the string extra tells ContactUsActivity
            // which kind of contact this is.
            Intent intent = new Intent(activity, ContactUsActivity.class);
            intent.putExtra("extra_contact_type", "GROUND");
            activity.startActivity(intent);
        }
    }
}
