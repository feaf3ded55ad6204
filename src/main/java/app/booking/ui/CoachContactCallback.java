/*
 * Handles the reply to the coach contact log request. It dismisses the progress dialog and logs
 * any error, and the error does not stop the next step. If the coach model has a contact number,
 * the phone dialer opens with that number. Otherwise ContactUsActivity opens with the contact type
 * COACH.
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
import com.norvirex.norvirex.booking.BookCoachFragment;
import com.norvirex.norvirex.model.BookCoachModel;
import com.norvirex.fcl.R;

import com.orhanobut.logger.Logger;

public class CoachContactCallback extends CallbackAdapter {
    public final BookCoachFragment fragment;
    public final Dialog dialog;
    public final BookCoachModel model;

    public CoachContactCallback(BookCoachFragment fragment, Dialog dialog, BookCoachModel model) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.model = model;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissProgressDialog(dialog);
        if (errorResponse != null) {
            Logger.d("servicesContactLog err " + errorResponse);
        }
        // This branch runs whether or not the request failed, so a logging failure never blocks
        // the call.
        if (!AppUtils.isEmptyString(model.getContactNumber())) {
            try {
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getContactNumber()));
                // FLAG_ACTIVITY_NEW_TASK launches the dialer as its own task.
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(callIntent);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.error_device_not_supported), 1, true);
            }
        } else {
            Intent contactUsIntent = new Intent(fragment.getActivity(), ContactUsActivity.class);
            contactUsIntent.putExtra("extra_contact_type", "COACH");
            fragment.startActivity(contactUsIntent);
        }
    }
}
