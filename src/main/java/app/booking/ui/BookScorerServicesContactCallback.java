/*
 * Completes a contact-log API call for an umpire, scorer or commentator. It dismisses the progress
 * dialog and logs the outcome. It then opens the phone dialer for the stored number, or, when the
 * number is empty, the Contact Us screen tagged with the contact type. The API result does not
 * decide which screen opens: an error is only logged, and the flow continues.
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
import com.norvirex.norvirex.booking.BookScorerFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

public class BookScorerServicesContactCallback extends CallbackAdapter {
    public final BookScorerFragment fragment;
    public final Dialog dialog;
    public final String phone;

    public BookScorerServicesContactCallback(BookScorerFragment fragment, Dialog dialog, String phone) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse data) {
        AppUtils.dismissDialog(dialog);
        if (err != null) {
            Logger.d("servicesContactLog err " + err);
        }
        // The payload is cast to a Gson JsonObject only so it can be logged; a null response logs
        // null.
        JsonObject jsonObject = data != null ? (JsonObject) data.getData() : null;
        Logger.d("servicesContactLog " + jsonObject);
        if (!AppUtils.isEmptyString(phone)) {
            try {
                // ACTION_DIAL only fills in the number in the dialer, and the user still has to
                // place the call.
                Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
                call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.getActivity().startActivity(call);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.error_device_not_supported), 1, true);
            }
        } else {
            Intent intent = new Intent(fragment.getActivity(), ContactUsActivity.class);
            // bookingType "1", "2" and "3" map to UMPIRE, SCORER and COMMENTATOR. Any other value
            // starts ContactUsActivity with no extra_contact_type.
            if (fragment.bookingType.equalsIgnoreCase("1")) {
                intent.putExtra("extra_contact_type", "UMPIRE");
            } else if (fragment.bookingType.equalsIgnoreCase("2")) {
                intent.putExtra("extra_contact_type", "SCORER");
            } else if (fragment.bookingType.equalsIgnoreCase("3")) {
                intent.putExtra("extra_contact_type", "COMMENTATOR");
            }
            fragment.getActivity().startActivity(intent);
        }
    }
}
