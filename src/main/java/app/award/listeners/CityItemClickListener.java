/*
 * Maps a picked city name back to its id: the adapter's string at the clicked position is
 * compared, ignoring case, with each City's name, and the matching id is stored on the activity.
 */
package app.award.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.norvirex.norvirex.login.EditTeamProfileActivity;
import com.norvirex.norvirex.model.City;

import java.util.ArrayList;

public class CityItemClickListener implements AdapterView.OnItemClickListener {
    public final EditTeamProfileActivity activity;
    public final ArrayList<City> cities;
    public final ArrayAdapter<String> cityAdapter;

    public CityItemClickListener(EditTeamProfileActivity activity, ArrayList<City> cities, ArrayAdapter<String> cityAdapter) {
        this.activity = activity;
        this.cities = cities;
        this.cityAdapter = cityAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The loop does not stop at a match, so with duplicate names the last one wins; with no
        // match the previous city id stays.
        for (City city : cities) {
            if (cityAdapter.getItem(position).equalsIgnoreCase(city.getCityName())) {
                EditTeamProfileActivity.setCityId(activity, city.getPkCityId());
            }
        }
    }
}
