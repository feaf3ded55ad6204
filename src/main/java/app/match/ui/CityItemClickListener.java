/*
 * Maps a tapped city suggestion back to its City record by name, stores that city's ID on
 * StartMatchActivityNew, and then tells the activity the city changed.
 */
package app.match.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.model.City;

public class CityItemClickListener implements AdapterView.OnItemClickListener {
    public final StartMatchActivityNew activity;
    public final ArrayAdapter adapter;

    public CityItemClickListener(StartMatchActivityNew activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The match is a case-insensitive name comparison over activity.cities, and the first hit
        // wins. For example, a tapped "springfield" matches a City named "Springfield". If no name
        // matches, nothing is set.
        for (City city : activity.cities) {
            if (((String) adapter.getItem(arg2)).equalsIgnoreCase(city.getCityName())) {
                StartMatchActivityNew.setCityId(activity, city.getPkCityId());
                // The ID passed here is read back through getCityId, so the change handler gets
                // the value that was just stored.
                StartMatchActivityNew.onCityChanged(activity, StartMatchActivityNew.getCityId(activity));

                break;
            }
        }
    }
}
