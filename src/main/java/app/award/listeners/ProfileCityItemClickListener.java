/*
 * Maps the city name the user picked back to its City record and stores that city's id on the
 * profile activity.
 */
package app.award.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.norvirex.norvirex.login.ProfileActivity;
import com.norvirex.norvirex.model.City;

import java.util.ArrayList;

public class ProfileCityItemClickListener implements AdapterView.OnItemClickListener {
    public final ProfileActivity activity;
    public final ArrayList cities;
    public final ArrayAdapter cityAdapter;

    public ProfileCityItemClickListener(final ProfileActivity activity, final ArrayList cities , final ArrayAdapter cityAdapter) {
        this.activity = activity;
        this.cities = cities;
        this.cityAdapter = cityAdapter;
    }

    @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The list must hold only City objects and the adapter only String items for these casts
        // to succeed. Names match case-insensitively. With duplicate names the last match sets the
        // id, and with no match the stored id is left unchanged.
        for (City city : (ArrayList<City>) cities) {
            if (((String) cityAdapter.getItem(i)).equalsIgnoreCase(city.getCityName())) {
                ProfileActivity.setCityId(activity, city.getPkCityId());
            }
        }
    }
}
