/*
 * Re-filters the playing squad list on every text change by calling filterPlayers from
 * onTextChanged. The before and after callbacks are empty, and the changed text is not passed on,
 * only the activity.
 */
package app.match.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvirex.norvirex.matches.PlayingSquadActivityNew;

public class PlayingSquadSearchWatcher implements TextWatcher {
    public final PlayingSquadActivityNew activity;

    public PlayingSquadSearchWatcher(PlayingSquadActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        PlayingSquadActivityNew.filterPlayers(activity);
    }
}
