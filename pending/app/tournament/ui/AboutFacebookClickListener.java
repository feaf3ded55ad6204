/*
 * Click handler that opens the Facebook address from GlobalConstant through AppUtils.openLink,
 * using the fragment's host activity.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.GlobalConstant;
import com.norvirex.norvirex.tournament.AboutUsFragment;

/**
 * Opens FACEBOOK_URL from GlobalConstant using the host activity.
 */
public class AboutFacebookClickListener implements View.OnClickListener {
    public final AboutUsFragment fragment;

    public AboutFacebookClickListener(AboutUsFragment aboutUsFragment) {
        this.fragment = aboutUsFragment;
    }

    @Override
    public void onClick(View view) {
        // The activity is read from the fragment at each click, not when the listener is built, so
        // the activity attached at that moment is used.
        AppUtils.openLink(this.fragment.getActivity(), GlobalConstant.FACEBOOK_URL);
    }
}
