/*
 * Click handler that opens the Twitter address from GlobalConstant through AppUtils.openLink,
 * using the fragment's host activity.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.GlobalConstant;
import com.norvirex.norvirex.tournament.AboutUsFragment;

/**
 * Opens TWITTER_URL from GlobalConstant using the host activity.
 */
public class AboutTwitterClickListener implements View.OnClickListener {
    public final AboutUsFragment fragment;

    public AboutTwitterClickListener(AboutUsFragment aboutUsFragment) {
        this.fragment = aboutUsFragment;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, and the link is the same for every click, whichever view
        // this listener is attached to.
        AppUtils.openLink(this.fragment.getActivity(), GlobalConstant.TWITTER_URL);
    }
}
