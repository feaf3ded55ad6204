/*
 * Maps a city picked from a text list back to its id. It compares the adapter's item text with
 * each city name, ignoring case, and stores the id of the matching city on the fragment.
 */
package app.award.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.norvirex.norvirex.login.MyInfoFragment;
import com.norvirex.norvirex.model.City;

import java.util.ArrayList;

public class CityPickListener implements AdapterView.OnItemClickListener {
	public final MyInfoFragment fragment;
	public final ArrayList cities;
	public final ArrayAdapter adapter;

	public CityPickListener(MyInfoFragment fragment, ArrayList cities, ArrayAdapter adapter) {
		this.fragment = fragment;
		this.cities = cities;
		this.adapter = adapter;
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every matching city calls setCity, so with duplicate names the last one wins. If no name
		// matches, the stored city is left unchanged.
		for (City c : (ArrayList<City>) cities) {
			if (((String) adapter.getItem(position)).equalsIgnoreCase(c.getCityName()))
				MyInfoFragment.setCity(fragment, c.getPkCityId());
		}
	}
}
