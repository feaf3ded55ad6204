/*
 * Maps a tapped autocomplete suggestion back to a city id. It hides the keyboard, compares the
 * adapter's string at the tapped position with each loaded city name ignoring case, and stores the
 * matching city's id on the fragment.
 */
package app.award.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.norvirex.norvirex.login.CitySelectionFragment;
import com.norvirex.norvirex.model.City;

import com.norvirex.android.util.AppUtils;

public class CitySelectionItemClickListener implements AdapterView.OnItemClickListener {
    public final CitySelectionFragment fragment;
    public final ArrayAdapter adapter;

    public CitySelectionItemClickListener(CitySelectionFragment fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.hideKeyboard(fragment.getActivity());
        // The loop does not stop at a match, so if two names are equal ignoring case the last one
        // in the list wins. With no match, the stored id is left unchanged.
        for (City city : fragment.cities) {
            if (((String) adapter
                    .getItem(position)).equalsIgnoreCase(city.getCityName())) {
                CitySelectionFragment.setCityId(fragment, city.getPkCityId());
            }
        }
    }
}
