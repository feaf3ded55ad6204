/*
 * Moves from the association activity to the sign-up screen. It starts SignUpActivity and finishes
 * the current activity, so pressing back does not return here.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.tournament.AssociationMainActivity;

import com.norvirex.android.util.AppUtils;

public class SignUpClickListener implements View.OnClickListener {
    public final AssociationMainActivity activity;

    public SignUpClickListener(AssociationMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SignUpActivity.class);
        activity.startActivity(intent);
        activity.finish();
        // Called after finish so the exit transition applies to this activity closing.
        AppUtils.finishActivityTransition(activity, true);
    }
}
