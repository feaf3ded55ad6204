/*
 * Click handler that opens the Instagram address from GlobalConstant through AppUtils.openLink,
 * using the fragment's host activity.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.GlobalConstant;
import com.norvirex.norvirex.tournament.AboutUsFragment;

/**
 * Opens INSTAGRAM_URL from GlobalConstant using the host activity.
 */
public class AboutInstagramClickListener implements View.OnClickListener {
    /**
     * Only the fragment is stored, because its host activity can change or be absent before the
     * click arrives.
     */
    public final AboutUsFragment fragment;

    public AboutInstagramClickListener(AboutUsFragment aboutUsFragment) {
        this.fragment = aboutUsFragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openLink(this.fragment.getActivity(), GlobalConstant.INSTAGRAM_URL);
    }
}
