/*
 * Click handler for the contact-us screen: a logged-out user gets a toast asking them to log in,
 * and anyone else gets a tournament registration dialog with register and cancel buttons.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.YourAppContactUsFragment;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class ContactUsClickListener implements View.OnClickListener {
    public final YourAppContactUsFragment fragment;

    public ContactUsClickListener(YourAppContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.please_login_msg), 3, false);
        } else  {
            // The dialog's button clicks go to a RegistrationDialogClickListener that is given
            // this listener, which in turn holds the fragment.
            final RegistrationDialogClickListener dialogClickListener = new RegistrationDialogClickListener(this);
            AppUtils.showAlertDialog(fragment.getActivity(),
                    fragment.getString(R.string.title_tournament_registration),
                    fragment.getString(R.string.tournament_registration_detail),
                    fragment.getString(R.string.register), fragment.getString(R.string.btn_title_cancel),
                    dialogClickListener, false);
        }
    }
}
