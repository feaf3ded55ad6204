/*
 * Completes the shop contact-log API call. It dismisses the progress dialog and logs any error. It
 * then opens the dialer for the shop's primary mobile, or, when that number is empty, the Contact
 * Us screen with contact type SHOP. The API reply is never used to choose between these steps.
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
import com.norvirex.norvirex.booking.ShopsFragment;
import com.norvirex.norvirex.model.CricketShopsModel;
import com.norvirex.fcl.R;
import com.orhanobut.logger.Logger;

public class ShopContactCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final ShopsFragment fragment;
    public final CricketShopsModel shop;

    public ShopContactCallback(ShopsFragment fragment, Dialog dialog, CricketShopsModel shop) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.shop = shop;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse data) {
        AppUtils.dismissDialog(dialog);
        if (err != null) {
            Logger.d("servicesContactLog err " + err);
        }
        // The number comes from the shop model captured when the contact button was tapped, not
        // from the API reply.
        if (!AppUtils.isEmptyString(shop.getPrimaryMobile())) {
            try {
                Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.getPrimaryMobile()));
                call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The dialer and the contact screen start through the fragment itself rather than
                // through its activity.
                fragment.startActivity(call);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.error_device_not_supported), 1, true);
            }
        } else {
            Intent intent = new Intent(fragment.getActivity(), ContactUsActivity.class);
            intent.putExtra("extra_contact_type", "SHOP");
            fragment.startActivity(intent);
        }
    }
}
