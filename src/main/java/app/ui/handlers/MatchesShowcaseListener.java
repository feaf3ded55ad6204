/*
 * Handles item taps in the matches screen's showcase popup. The language item runs the language
 * handling, closes the showcase and shows it again anchored to the same view. A tap on that view
 * only closes it, and any other item id is ignored.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class MatchesShowcaseListener implements ItemActionListener {
    public final MatchesActivity activity;
    public final View v;

    public MatchesShowcaseListener(MatchesActivity activity, View v) {
        this.activity = activity;
        this.v = v;
    }

    @Override
    public void onItemAction(int itemId, View sharedView) {
        if (itemId == R.id.tvShowCaseLanguage) {
            AppUtils.handleLanguageShowcase(activity);
            activity.hideShowcase();
            MatchesActivity.displayShowcase(activity, v);
        } else if (itemId == v.getId()) {
            activity.hideShowcase();
        }
    }
}
