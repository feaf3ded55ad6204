/*
 * When the user picks a suggestion from the city auto-complete, finds the City whose name matches
 * the chosen text, stores its id on the registration activity and loads that city's grounds.
 */
package app.tournament.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;

import java.util.ArrayList;

public class CityAutoCompleteListener implements AdapterView.OnItemClickListener {
    public final TournamentRegistrationActivity activity;
    /**
     * Raw list whose elements are each cast to City in onItemClick.
     */
    public final ArrayList cities;
    public final ArrayAdapter adapter;

    public CityAutoCompleteListener(TournamentRegistrationActivity activity, ArrayList cities, ArrayAdapter adapter) {
        this.activity = activity;
        this.cities = cities;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every city is compared, not just the first hit, so a name listed twice sets the id and
        // loads grounds once per match.
        for (Object object : cities) {
            City cityDetail = (City) object;
            if (((String) adapter.getItem(position)).equalsIgnoreCase(cityDetail.getCityName())) {

                TournamentRegistrationActivity.setCityId(activity, cityDetail.getPkCityId());

                // The id is read back through getCityId, so the ground load uses whatever
                // setCityId stored.
                TournamentRegistrationActivity.loadGroundsForCity(activity, TournamentRegistrationActivity.getCityId(activity));
            }
        }
    }
}
