/*
 * Dialog where the user picks a country from a spinner and types a city with autocomplete, then
 * saves both ids and moves on. onCreateView loads the countries, fills the spinner, takes the
 * first country's id, loads that country's cities and builds the autocomplete. The spinner,
 * item-click and fetch-callback listeners reach back through the static forwarders at the end to
 * change countryId and cityId, rebuild the autocomplete or fetch cities. The done button resolves
 * the typed text to a city id before saveCitySelection stores the ids and routes by the hosting
 * activity.
 */
package com.norvirex.norvirex.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatSpinner;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Country;
import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.AnalyticsHelper;
import app.award.listeners.CitySpinnerListener;
import app.award.listeners.CitySelectionItemClickListener;
import app.award.listeners.CitiesFetchCallback;
import app.award.listeners.ToolbarSpinnerAdapter;

import java.util.ArrayList;

public class CitySelectionFragment extends DialogFragment {
    @BindView(R.id.atCityTown)
    public AutoCompleteTextView atCityTown;
    @BindView(com.norvirex.norvirex.R.id.spCountryPicker)
    public AppCompatSpinner spCountryPicker;
    /**
     * Zero means no city is resolved yet; btnAllBadges treats it as unset.
     */
    public int cityId = 0;
    public String[] countryNames;
    /**
     * Same order as countryNames, so a spinner position indexes this list directly.
     */
    public ArrayList<Country> countries;
    public int countryId;
    /**
     * Must be non-null before setupCityAutoComplete runs; it stays null when there are no
     * countries.
     */
    public ArrayList<City> cities;
    /**
     * Only created while null, so repeated fetchCities calls show a single progress dialog.
     */
    public ProgressDialog progressDialog = null;

    public static CitySelectionFragment newInstance() {

        return new CitySelectionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background leaves only the layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootview = inflater.inflate(com.norvirex.norvirex.R.layout.raw_dialog_city_selection, container);
        ButterKnife.bind(this, rootview);
        countries = NorviRex.getInstance().appManager.getCountries();
        // Names are copied in list order, so spinner position i maps to countries.get(i).
        countryNames = new String[countries.size()];
        int i = 0;
        for (Country c : countries) {
            countryNames[i] = c.getCountryName();
            i++;
        }

        // With no countries, the spinner and autocomplete stay unset and cities stays null.
        if (countries.size() > 0 && getActivity() != null) {
            ToolbarSpinnerAdapter adapter = new ToolbarSpinnerAdapter(getActivity(), countryNames);
            spCountryPicker.setAdapter(adapter);
            // Right after setAdapter the selection is position 0, so the first country in the list
            // is the starting one.
            countryId = countries.get(spCountryPicker.getSelectedItemPosition()).getPk_CountryId();
            // Attached after countryId is read; the listener updates it through setCountryId.
            spCountryPicker.setOnItemSelectedListener(new CitySpinnerListener(this));

            cities = NorviRex.getInstance().appManager.getCitiesByCountry(countryId);
            setupCityAutoComplete(atCityTown);
        }

        return rootview;
    }

    /**
     * fill cities auto complete suggest list
     */
    public final void setupCityAutoComplete(AutoCompleteTextView atCityTown) {
        if (getActivity() == null)
            return;

        // One suggestion per city, in the same order as cities.
        String[] cityName = new String[cities.size()];

        for (int i = 0; i < cities.size(); i++) {
            cityName[i] = cities.get(i).getCityName();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), com.norvirex.norvirex.R.layout.raw_autocomplete_city_item, cityName);
        // Suggestions appear once a single character has been typed.
        atCityTown.setThreshold(1);
        atCityTown.setAdapter(adapter);
        // The listener gets the adapter so it can map a picked suggestion back to its text.
        atCityTown.setOnItemClickListener(new CitySelectionItemClickListener(this, adapter));
    }

    @OnClick(com.norvirex.norvirex.R.id.btnDone)
    public void btnAllBadges(View view) {
        // Empty input shows an error toast and stops without touching cityId.
        if (AppUtils.isEmptyString(atCityTown.getText().toString())) {
            AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.error_Please_enter_city_town), 1, true);
            return;
        }

        // A non-zero cityId is kept while it matches the text. Otherwise the text is looked up by
        // name, and a 0 result means the name is not a known city.
        if (cityId == 0 || cityId != NorviRex.getInstance().appManager.getCityIdByName(atCityTown.getText().toString())) {
            cityId = NorviRex.getInstance().appManager.getCityIdByName(atCityTown.getText().toString());
            // Example: a pick sets cityId to 12; the user then edits the text to a name whose id
            // is 30, so the lookup gives 30 and cityId becomes 30. An unknown name gives 0 and
            // stops here.
            if (cityId == 0) {
                AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.error_Please_enter_valid_city_town), 1, true);
                return;
            }
        }

        // Reached only with non-empty text and a non-zero cityId.
        saveCitySelection();
    }

    @OnClick(com.norvirex.norvirex.R.id.btnClose)
    public void btnBack(View view) {
        getDialog().dismiss();
    }

    public final void fetchCities(String query, Long since_mod_date, Long since_id) {
        // The dialog is shown only if none exists and the activity is still alive; a failure while
        // showing it is swallowed so the request is still queued.
        if (progressDialog == null && getActivity() != null && !getActivity().isFinishing()) {
            try {
                progressDialog = AppUtils.showProgress(getActivity(), getString(com.norvirex.norvirex.R.string.loadin_country_data), false);
            } catch (Exception e) {
            }

        }

        // The request uses the current countryId, so it must be updated before fetching for a
        // newly chosen country; the callback gets this fragment and the query to handle the reply.
        ApiCallManager.enqueue("get_metadata", NorviRex.apiClient.getCities(query, countryId, since_mod_date, since_id, 1000), new CitiesFetchCallback(this, query));
    }

    public final void saveCitySelection() {
        // The typed city text, not the id, is recorded as the analytics property.
        AnalyticsHelper.getInstance(getActivity()).setUserProperty("City", atCityTown.getText().toString());
        PrefsHelper.getInstance(getActivity(), PrefKeys.APP_PREFS).putValue("pref_city_id", cityId);
        PrefsHelper.getInstance(getActivity(), PrefKeys.APP_PREFS).putValue("pref_country_id", countryId);
        // Dismissed before navigating, in every one of the three branches below.
        getDialog().dismiss();
        if (getActivity() instanceof SignUpActivity) {
            ((SignUpActivity) getActivity()).goToAssociationMain();
        } else if (getActivity() instanceof VerificationActivity) {
            ((VerificationActivity) getActivity()).onCitySelected();
        } else {
            // When the host is neither sign-up nor verification, it opens AssociationMainActivity
            // and finishes the host.
            AppUtils.prepareScreenChange(getActivity());
            startActivity(new Intent(getActivity(), AssociationMainActivity.class));
            getActivity().finish();
        }

    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Static forms of the members above, in the form the listeners call them.

    public static void setCityId(CitySelectionFragment fragment, int cityId) {
        // Used by listeners; a value of 0 makes the next done click resolve the city from the
        // typed text.
        fragment.cityId = cityId;
    }

    public static void setCountryId(CitySelectionFragment fragment, int countryId) {
        fragment.countryId = countryId;
    }

    public static int getCountryId(CitySelectionFragment fragment) {
        return fragment.countryId;
    }

    public static void setupCityAutoComplete(CitySelectionFragment fragment, AutoCompleteTextView atCityTown) {
        // The same getActivity and cities rules apply as for the instance method.
        fragment.setupCityAutoComplete(atCityTown);
    }

    public static void fetchCities(CitySelectionFragment fragment, String query, Long sinceModDate, Long sinceId) {
        fragment.fetchCities(query, sinceModDate, sinceId);
    }
}
