/*
 * Handles taps in the home fragment's filter guide: the language item switches the showcase
 * language, dismisses the guide and reopens it on the stored view, and a tap on that view only
 * dismisses it.
 */
package app.ui.handlers;

import android.view.View;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.MatchesFragmentHome;
import com.norvirex.fcl.R;

public class MatchesHomeFilterShowcaseListener implements ItemActionListener {

    public final MatchesFragmentHome home;
    public final View view;

    public MatchesHomeFilterShowcaseListener(MatchesFragmentHome home, View view) {
        this.home = home;
        this.view = view;
    }

    @Override
    public void onItemAction(int code, View view) {
        if (code == R.id.tvShowCaseLanguage) {
            AppUtils.changeShowcaseLanguage(home.getActivity());
            home.dismissGuide();
            MatchesFragmentHome.showFilterGuideFromView(home, this.view);
        } else if (code == this.view.getId()) {
            home.dismissGuide();
        }
    }
}
