/*
 * Click handler that opens the phone dialer pre-filled with whatever the contact fragment's phone
 * text field currently holds, and shows an error toast instead when the dial cannot start.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvirex.norvirex.YourAppContactUsFragment;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class ContactPhoneCallListener implements View.OnClickListener {
    public final YourAppContactUsFragment fragment;

    public ContactPhoneCallListener(YourAppContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // ACTION_DIAL only fills in the dialer and places no call itself, so no call
            // permission is needed; the field text is appended after tel: as typed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.txt_phone.getText().toString()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.error_device_not_supported), 1, true);
        }
    }
}
