/*
 * Reacts to any item picked in an AdapterView on the registration screen by calling
 * TournamentRegistrationActivity.formatGroundNames. The chosen position, row view and id are all
 * ignored.
 */
package app.tournament.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;

public class RegistrationItemClickListener implements AdapterView.OnItemClickListener {

    public final TournamentRegistrationActivity activity;

    public RegistrationItemClickListener(TournamentRegistrationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        TournamentRegistrationActivity.formatGroundNames(activity);
    }
}
