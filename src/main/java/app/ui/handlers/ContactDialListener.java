/*
 * On click, launches the dialer prefilled with the fragment's displayed phone number; if launching
 * fails, it shows a not-supported error instead.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.ContactSpeakFragment;
import com.norvirex.fcl.R;

public class ContactDialListener implements View.OnClickListener {

  public final ContactSpeakFragment fragment;

  public ContactDialListener(final ContactSpeakFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    try {
      // The text view is read when the click happens, so later edits to the number are picked up.
      Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.txt_phone.getText().toString()));
      dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      fragment.startActivity(dialIntent);
    } catch (Exception e) {
      e.printStackTrace();
      AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.error_device_not_supported), 1, true);
    }
  }
}
