/*
 * Click handler that returns the player currently selected in the search activity's player
 * adapter. The player goes back to the calling screen as a RESULT_OK intent under "Selected
 * Player", and the activity then closes.
 */
package app.official.verify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.search.SearchActivity;

public class PlayerConfirmClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public PlayerConfirmClickListener(SearchActivity searchActivity) {
        activity = searchActivity;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("Selected Player", SearchActivity.getPlayerAdapter(activity).getSelectedPlayer());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
