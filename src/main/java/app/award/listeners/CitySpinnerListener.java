/*
 * Reacts to a country spinner choice by storing that country's id on the fragment and loading its
 * cities from the local store. If any are stored it builds the city autocomplete at once;
 * otherwise it starts a network fetch with no page or datetime.
 */
package app.award.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.login.CitySelectionFragment;

import com.norvirex.android.util.AppUtils;

public class CitySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CitySelectionFragment fragment;

    public CitySpinnerListener(CitySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View arg1, int position, long arg3) {
        // The spinner position is used directly as an index into the fragment's country list, so
        // that list must be in the same order as the spinner entries.
        CitySelectionFragment.setCountryId(fragment, fragment.countries.get(position).getPk_CountryId());

        NorviRex.getInstance();
        fragment.cities = NorviRex.appManager.getCities(CitySelectionFragment.getCountryId(fragment));
        if (fragment.cities.size() > 0) {
            CitySelectionFragment.setupCityAutoComplete(fragment, fragment.atCityTown);
        } else {
            CitySelectionFragment.fetchCities(fragment, AppUtils.getRequestKey(fragment.getActivity()), null, null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
