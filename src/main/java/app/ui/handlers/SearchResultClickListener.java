/*
 * Treats each chip selection as a tap on the trending item at that position, starting that item's
 * intent with the activity-change animation. Clearing or deselecting chips does nothing.
 */
package app.ui.handlers;

import com.norvirex.norvirex.GlobalSearchActivity;

import app.common.listener.ChipSelectionCallback;
import com.norvirex.android.util.AppUtils;

/**
 * Opens the screen of a clicked trending item
 */
public class SearchResultClickListener implements ChipSelectionCallback {
    public final GlobalSearchActivity activity;

    public SearchResultClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionCleared() {

    }

    @Override
    public void onChipSelected(int position) {
        // The position must be a valid index into the activity's trendingItems.
        activity.startActivity(activity.trendingItems.get(position).getIntent());
        AppUtils.animateActivityChange(activity, true);
    }

    @Override
    public void onChipDeselected(int position) {

    }
}
