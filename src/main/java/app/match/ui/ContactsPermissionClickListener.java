/*
 * Handles clicks on a contacts-permission prompt. A click on the view with id btnPositive asks the
 * fragment to request READ_CONTACTS with request code 12, so the answer comes back to that
 * fragment's permission callback tagged with 12. Clicks from any other view do nothing.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.AddPlayerFragment;
import com.norvirex.fcl.R;

public class ContactsPermissionClickListener implements View.OnClickListener {
    public final AddPlayerFragment fragment;

    public ContactsPermissionClickListener(AddPlayerFragment addPlayerFragment) {
        fragment = addPlayerFragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPositive) {
            fragment.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 12);
        }
    }
}
