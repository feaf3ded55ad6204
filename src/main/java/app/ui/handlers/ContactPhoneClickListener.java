/*
 * Opens the dialer with the contact fragment's phone text when its view is clicked; any exception
 * from building or starting the intent, such as no app able to dial, is printed and reported with
 * a not-supported toast.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvirex.norvirex.YourAppContactUsFragment;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class ContactPhoneClickListener implements View.OnClickListener {
    public final YourAppContactUsFragment fragment;

    public ContactPhoneClickListener(YourAppContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.txt_phone.getText().toString()));
            dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A device without a dialer ends up in the catch below and gets a toast instead of a
            // crash.
            fragment.startActivity(dialIntent);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.error_device_not_supported), 1, true);
        }
    }
}
