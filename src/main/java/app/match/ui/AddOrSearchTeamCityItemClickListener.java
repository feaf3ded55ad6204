/*
 * Maps a tapped city name in a list back to its City record and stores that city's primary key on
 * the owning fragment through AddOrSearchTeamFragment.setCityId.
 */
package app.match.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.norvirex.norvirex.matches.AddOrSearchTeamFragment;
import com.norvirex.norvirex.model.City;

import java.util.ArrayList;
import java.util.Iterator;

public class AddOrSearchTeamCityItemClickListener implements AdapterView.OnItemClickListener {
  public final AddOrSearchTeamFragment fragment;
  public final ArrayList cities;
  public final ArrayAdapter adapter;

  public AddOrSearchTeamCityItemClickListener(AddOrSearchTeamFragment fragment,
      ArrayList cities, ArrayAdapter adapter) {
    this.fragment = fragment;
    this.cities = cities;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Iterator iterator = this.cities.iterator();

    while(iterator.hasNext()) {
      City city = (City)iterator.next();
      // The tapped label must be a String, or the cast throws. It is compared, ignoring case, with
      // every city, and the loop does not stop at a match, so with two such matches the later
      // city's id is the one kept. With no match the fragment's city id is left as it was.
      if (((String)this.adapter.getItem(position)).equalsIgnoreCase(city.getCityName())) {
        AddOrSearchTeamFragment.setCityId(this.fragment, city.getPkCityId());
      }
    }

  }
}
