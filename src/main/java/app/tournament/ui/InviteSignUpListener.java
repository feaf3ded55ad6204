/*
 * Sends the user from the invite screen to a sign-up screen and closes the invite screen.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.login.SignUpActivityNew;
import com.norvirex.norvirex.tournament.InviteFriendsActivity;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class InviteSignUpListener implements View.OnClickListener {

    public final InviteFriendsActivity activity;

    public InviteSignUpListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The boolean pref_key_sign_in_with_fb in the PREF_FILE preferences picks the target. True
        // opens SignUpActivityNew; false, or a missing key, opens SignUpActivity.
        Intent intent = new Intent(activity, PrefsHelper.getPrefs(activity, PrefKeys.PREF_FILE).getBoolean("pref_key_sign_in_with_fb", false) ? SignUpActivityNew.class : SignUpActivity.class);
        activity.startActivity(intent);
        // Finishing after the launch removes the invite screen from the back stack, so pressing
        // back from sign-up does not return to it.
        activity.finish();
    }
}
