/*
 * Handles the reply to the umpire contact log request. It dismisses the progress dialog and logs
 * either the error or the returned data. Either way it then opens the dialer with the given phone
 * number. With no number it opens ContactUsActivity, setting the contact type from the fragment's
 * serviceType: "1" UMPIRE, "2" SCORER, "3" COMMENTATOR. Any other value opens the screen with no
 * contact type extra.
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
import com.norvirex.norvirex.booking.BookUmpireFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

public class UmpireContactCallback extends CallbackAdapter {
    public final BookUmpireFragment fragment;
    public final Dialog dialog;
    public final String phone;

    public UmpireContactCallback(BookUmpireFragment fragment, Dialog dialog, String phone) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissProgressDialog(dialog);
        if (errorResponse != null) {
            Logger.d("servicesContactLog err " + errorResponse);
        } else {
            JsonObject data = (JsonObject) baseResponse.getData();
            Logger.d("servicesContactLog " + data);
        }
        // This runs after both the error and the success branch, so the call is never blocked by
        // the log request.
        if (!AppUtils.isEmptyString(phone)) {
            try {
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no app can handle ACTION_DIAL, startActivity throws; the user then sees a
                // device-not-supported toast.
                fragment.getActivity().startActivity(callIntent);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.error_device_not_supported), 1, true);
            }
        } else {
            Intent contactUsIntent = new Intent(fragment.getActivity(), ContactUsActivity.class);
            // Each serviceType value is compared as a digit string, so any value outside "1" to
            // "3" falls through with no extra.
            if (fragment.serviceType.equalsIgnoreCase("1"))
                contactUsIntent.putExtra("extra_contact_type", "UMPIRE");
            else if (fragment.serviceType.equalsIgnoreCase("2"))
                contactUsIntent.putExtra("extra_contact_type", "SCORER");
            else if (fragment.serviceType.equalsIgnoreCase("3"))
                contactUsIntent.putExtra("extra_contact_type", "COMMENTATOR");

            fragment.getActivity().startActivity(contactUsIntent);
        }
    }
}
