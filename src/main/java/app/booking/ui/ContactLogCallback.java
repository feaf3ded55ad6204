/*
 * Finishes a service contact-log request for the commentator fragment. Whatever the outcome, it
 * closes the progress dialog and logs the error or the response data. It then opens the phone
 * dialer with the stored number or, when that number is empty, opens ContactUsActivity tagged with
 * the fragment's service type. A failed request is only logged, so the user still reaches the
 * dialer or the contact screen.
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
import com.norvirex.norvirex.booking.BookCommentatorFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

/**
 * Callback handler for service contact log API
 */
public class ContactLogCallback extends CallbackAdapter {
    public final BookCommentatorFragment commentatorFragment;
    public final Dialog dialog;
    public final String phoneNumber;

    public ContactLogCallback(BookCommentatorFragment commentatorFragment, Dialog dialog, String phoneNumber) {
        this.commentatorFragment = commentatorFragment;
        this.dialog = dialog;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Close progress dialog
        AppUtils.dismissProgressDialog(dialog);

        if (errorResponse != null) {
            Logger.d("servicesContactLog err " + errorResponse);
        }

        // On error baseResponse may be null, so the data is read only when present; the cast
        // expects a Gson JsonObject body.
        JsonObject jsonObject = baseResponse != null ? (JsonObject) baseResponse.getData() : null;
        Logger.d("servicesContactLog " + jsonObject);

        // Handle contact number or contact us
        if (!AppUtils.isEmptyString(phoneNumber)) {
            // Open dialer with phone number
            try {
                // ACTION_DIAL only opens the dialer with the number filled in; no call is placed
                // until the user starts it there.
                Intent dialerIntent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phoneNumber));
                dialerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                commentatorFragment.getActivity().startActivity(dialerIntent);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showCenterToast(commentatorFragment.getActivity(),
                    commentatorFragment.getString(R.string.error_device_not_supported),
                    1, true);
            }
        } else {
            // Open contact us page
            Intent contactUsIntent = new Intent(commentatorFragment.getActivity(),
                ContactUsActivity.class);
            // The same "1", "2" and "3" codes as the call dialog map to UMPIRE, SCORER and
            // COMMENTATOR; any other serviceType starts the screen without extra_contact_type.
            if (commentatorFragment.serviceType.equalsIgnoreCase("1")) {
                contactUsIntent.putExtra("extra_contact_type", "UMPIRE");
            } else if (commentatorFragment.serviceType.equalsIgnoreCase("2")) {
                contactUsIntent.putExtra("extra_contact_type", "SCORER");
            } else if (commentatorFragment.serviceType.equalsIgnoreCase("3")) {
                contactUsIntent.putExtra("extra_contact_type", "COMMENTATOR");
            }
            commentatorFragment.getActivity().startActivity(contactUsIntent);
        }
    }
}
