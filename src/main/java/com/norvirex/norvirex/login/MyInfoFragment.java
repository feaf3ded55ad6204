/*
 * Shows a player's profile details and, on the player's own profile, lets them be edited and sent.
 * onCreateView binds the views with ButterKnife. It fills the playing-role, bowling-style and city
 * lists from the app manager's lists and the batting hand from a resource array, then wires
 * listeners that receive this fragment and calls showPlayerData. playerData can be stored through
 * updatePlayerData before or after the views exist. showPlayerData does nothing until both are
 * present, and refreshData runs it again. playingRoleId, bowlingTypeId and cityId hold the ids
 * that submitDetails sends: showPlayerData sets the first two from playerData, and setCity sets
 * the city.
 */
package com.norvirex.norvirex.login;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.fcl.R;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.UpdateProfileRequest;
import com.norvirex.norvirex.model.BowlingType;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.PlayerData;
import com.norvirex.norvirex.model.PlayingRole;
import com.norvirex.norvirex.model.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.award.listeners.BowlingStyleSelectedListener;
import app.award.listeners.CityPickListener;
import app.award.listeners.ClearDobClickListener;
import app.award.listeners.MyInfoClickListener;
import app.award.listeners.MyInfoSubmitClickListener;
import app.award.listeners.PlayingRoleSelectedListener;

/**
 * The details tab of a player's profile: name, email, mobile, city, date of birth, playing role,
 * batting hand and bowling style. On the own profile they can be edited and sent with Update.
 */
public class MyInfoFragment extends Fragment {
    public EditText etName;
    public EditText etEmail;
    public EditText etMobile;
    public AutoCompleteTextView edtLocation;
    public EditText tvDOB;
    public Button btnUpdate;
    public ImageView ivClear;
    public AppCompatSpinner spinPlayingRole;
    public AppCompatSpinner spinBatingStyle;
    public AppCompatSpinner spinBowlingStyle;

    public PlayerData playerData;
    public String playingRoleId;
    public String bowlingTypeId;
    /**
     * 0 means no city chosen, and submitDetails then sends null for the city.
     */
    public int cityId;
    public ArrayList<PlayingRole> roles = new ArrayList<>();
    public ArrayList<BowlingType> bowlingTypes = new ArrayList<>();

    /**
     * Only stores the data; refreshData must follow for it to show.
     */
    public static void updatePlayerData(MyInfoFragment fragment, PlayerData data) {
        fragment.playerData = data;
    }

    public static void refreshData(MyInfoFragment fragment) {
        fragment.showPlayerData();
    }

    public static void setCity(MyInfoFragment fragment, int cityId) {
        fragment.cityId = cityId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_info, container, false);
        ButterKnife.bind(this, view);

        // Names are added in list order, so each spinner position matches an index in roles or
        // bowlingTypes; the selection listeners receive the same lists.
        roles = NorviRex.appManager.getPlayingRoles();
        bowlingTypes = NorviRex.appManager.getBowlingTypes();
        ArrayList<String> roleNames = new ArrayList<>();
        for (PlayingRole role : roles) {
            roleNames.add(role.getRole());
        }
        ArrayList<String> typeNames = new ArrayList<>();
        for (BowlingType type : bowlingTypes) {
            typeNames.add(type.getType());
        }
        spinPlayingRole.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, roleNames));
        spinBowlingStyle.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, typeNames));
        // Batting hand relies on the array's order: position 0 is read and written as LHB, and any
        // other position as RHB.
        spinBatingStyle.setAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.arrayBattingStyle, android.R.layout.simple_spinner_dropdown_item));
        spinPlayingRole.setOnItemSelectedListener(new PlayingRoleSelectedListener(this, roles));
        spinBowlingStyle.setOnItemSelectedListener(new BowlingStyleSelectedListener(this, bowlingTypes));

        ArrayList<City> cities = NorviRex.appManager.getCities();
        ArrayList<String> cityNames = new ArrayList<>();
        for (City city : cities) {
            cityNames.add(city.getCityName());
        }
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, cityNames);
        edtLocation.setAdapter(cityAdapter);
        // The listener gets both the full city list and the adapter whose dropdown the user picks
        // from.
        edtLocation.setOnItemClickListener(new CityPickListener(this, cities, cityAdapter));

        // Not focusable, so a tap goes to the click listener instead of starting text entry.
        tvDOB.setFocusable(false);
        tvDOB.setOnClickListener(new MyInfoClickListener(this));
        ivClear.setOnClickListener(new ClearDobClickListener(this));
        btnUpdate.setOnClickListener(new MyInfoSubmitClickListener(this));
        // Shows data that was stored before the view existed.
        showPlayerData();
        return view;
    }

    /**
     * Fills the fields from playerData. Only the own profile can be edited.
     */
    public final void showPlayerData() {
        // Returns when no data is stored or the views are not created yet; refreshData runs it
        // again later.
        if (playerData == null || etName == null) {
            return;
        }
        // The cast requires the host to be a PlayerProfileActivity, or it throws
        // ClassCastException.
        boolean own = ((PlayerProfileActivity) getActivity()).isMyProfile;
        etName.setText(playerData.getName());
        edtLocation.setText(playerData.getCityName());
        tvDOB.setText(playerData.getDob());
        // Ids are copied from the data, so submitDetails sends the current role and type even if
        // the spinners are never touched.
        playingRoleId = String.valueOf(playerData.getPlayingRoleId());
        bowlingTypeId = String.valueOf(playerData.getBowlingTypeId());
        selectByText(spinPlayingRole, playerData.getPlayingRole());
        selectByText(spinBowlingStyle, playerData.getBowlingStyle());
        // Any batting hand other than LHB, null included, selects position 1.
        spinBatingStyle.setSelection("LHB".equalsIgnoreCase(playerData.getBattingHand()) ? 0 : 1);
        User user = NorviRex.getInstance().getCurrentUser();
        // Email and mobile come from the signed-in user, not from playerData, and only on the
        // player's own profile.
        if (own && user != null) {
            etEmail.setText(user.getEmail());
            etMobile.setText(user.getMobile());
        }
        etEmail.setVisibility(own ? View.VISIBLE : View.GONE);
        etMobile.setVisibility(own ? View.VISIBLE : View.GONE);
        View[] editable = {etName, edtLocation, tvDOB, ivClear, spinPlayingRole, spinBatingStyle, spinBowlingStyle};
        for (View field : editable) {
            field.setEnabled(own);
        }
        // Mobile is never editable, since it is not in the loop above.
        etMobile.setEnabled(false);
        btnUpdate.setVisibility(own ? View.VISIBLE : View.GONE);
    }

    public final void selectByText(AppCompatSpinner spinner, String text) {
        // Matching ignores case. Every match calls setSelection, so the last matching item wins,
        // and null text or no match leaves the selection as it was.
        for (int i = 0; text != null && i < spinner.getCount(); i++) {
            if (text.equalsIgnoreCase(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
            }
        }
    }

    /**
     * Picks the date of birth with a date picker; the chosen date goes into tvDOB as yyyy-MM-dd.
     */
    public void updateInfo() {
        Calendar calendar = Calendar.getInstance();
        // Opens eighteen years before today. Months are zero-based, so one is added: picking 5
        // March 2000 writes 2000-03-05.
        new DatePickerDialog(getActivity(), (picker, year, month, day) -> tvDOB.setText(
                String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public boolean isValidInput() {
        // Name is required after trimming; email may be empty but must otherwise match
        // EMAIL_ADDRESS. Only the first failing field gets an error.
        if (AppUtils.isEmptyString(etName.getText().toString().trim())) {
            etName.setError(getString(R.string.error_please_enter_name));
            return false;
        }
        String email = etEmail.getText().toString().trim();
        if (!email.isEmpty() && !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError(getString(R.string.error_please_enter_valid_email));
            return false;
        }
        return true;
    }

    /**
     * Sends the edited details; the profile reloads when the server has them.
     */
    public void submitDetails() {
        // Requires a signed-in user; a null user makes getUserId throw NullPointerException.
        User user = NorviRex.getInstance().getCurrentUser();
        // Batting position 0 is sent as LHB and any other as RHB. The date of birth is sent
        // exactly as shown, so it can be empty.
        UpdateProfileRequest request = new UpdateProfileRequest(user.getUserId(), etName.getText().toString().trim(),
                cityId == 0 ? null : String.valueOf(cityId), etEmail.getText().toString().trim(), playingRoleId,
                spinBatingStyle.getSelectedItemPosition() == 0 ? "LHB" : "RHB", bowlingTypeId, tvDOB.getText().toString());
        ApiCallManager.enqueue("update_profile", NorviRex.apiClient.updateUserProfile(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), request), new MyInfoUpdateCallback(this));
    }

    /**
     * The profile screen reloads after a saved update; an error is shown as it came.
     */
    public static class MyInfoUpdateCallback extends com.norvirex.norvirex.api.CallbackAdapter {
        public final MyInfoFragment fragment;

        public MyInfoUpdateCallback(MyInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onApiResponse(com.norvirex.norvirex.api.response.ErrorResponse err, com.norvirex.norvirex.api.response.BaseResponse response) {
            // A response that arrives after the fragment has left its activity is dropped.
            if (fragment.getActivity() == null) {
                return;
            }
            if (err != null) {
                // Shows the server's error message in a toast and leaves the profile unchanged.
                AppUtils.showToast(fragment.getActivity(), err.getMessage(), 1, false);
                return;
            }
                        // After a successful update, the whole profile screen reloads.
                        PlayerProfileActivity.refreshPlayerProfile((PlayerProfileActivity) fragment.getActivity());
        }
    }
}
