/*
 * Keeps the team player list in step with the search field. Each text change calls filterPlayers
 * on the activity. Once the change is complete, an empty field hides the keyboard, so clearing the
 * search by hand also closes it.
 */
package app.match.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.matches.TeamPlayerActivity;

public class TeamPlayerSearchWatcher implements TextWatcher {
    public final TeamPlayerActivity activity;

    public TeamPlayerSearchWatcher(TeamPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (AppUtils.isEmptyString(activity.edSearch.getText().toString()))
            AppUtils.hideKeyboard(activity, activity.edSearch);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TeamPlayerActivity.filterPlayers(activity);
    }
}
