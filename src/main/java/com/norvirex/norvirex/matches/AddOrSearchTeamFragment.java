/*
 * Lets the user choose a team by searching or scanning a QR code, or create a team from a name, a
 * city and an optional logo. Screens launched from here report back through onActivityResult,
 * keyed by request code. A chosen team usually goes on to PlayingSquadActivityNew, and that
 * screen's result is handed back to the host together with the team. createTeam enqueues the
 * add-team request, and the static forwarders at the end give the callback classes access to
 * uploadLogo, openTeamProfile and saveTeamPlayers. The host activity and the selected team are
 * held in static fields, and every tagged network call is cancelled in onStop.
 */
package com.norvirex.norvirex.matches;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.AutoCompleteTextView;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.AddPlayerToTeamRequest;
import com.norvirex.norvirex.api.request.AddTeamRequest;
import com.norvirex.norvirex.api.request.CheckUserCreateMatchRequest;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.norvirex.norvirex.search.SearchActivity;
import com.norvirex.norvirex.user.BarcodeScannerActivityKt;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.LoadCallbacks;
import app.db.TeamPlayerMappingTable;
import app.match.ui.AddPlayersCallback;
import app.match.ui.AddTeamCallback;
import app.match.ui.CameraPermissionTeamListener;
import app.match.ui.AddOrSearchTeamCityEditorListener;
import app.match.ui.AddOrSearchTeamCityItemClickListener;
import app.match.ui.ConfirmClickListener;
import app.match.ui.ImagePickCallback;
import app.match.ui.ImageUploadCallback;
import app.match.ui.SearchTeamCallback;
import app.match.ui.TeamLogoCallback;
import app.match.ui.TeamLogoGalleryClickListener;
import app.media.ImageCropper;
import app.media.ImagePicker;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;

/**
 * Serves as the click listener for every button, the search box and the logo image. It also
 * implements LoadCallbacks so that the image chooser can route a gallery pick to onLoadStart and a
 * camera capture to onFinish.
 */
public class AddOrSearchTeamFragment extends Fragment implements View.OnClickListener, LoadCallbacks {
    /**
     * Shared by every instance and set in onAttach, onCreateView and onActivityCreated. onDetach
     * clears it only while it still matches this fragment's activity, so a newer instance's value
     * is kept.
     */
    public static Activity activity;
    /**
     * Filled from a search result, a scan result or the team profile result, then written back
     * under "Selected Team" when request 12 returns.
     */
    public static Team selectedTeam;
    @BindView(R.id.edt_tool_search)
    public EditText etSearchTeamName;
    @BindView(R.id.etSearchName)
    public EditText etSearchName;
    @BindView(com.norvirex.norvirex.R.id.btnAddNewTeam)
    public Button btnAddNewTeam;
    @BindView(R.id.btnAdd)
    public Button btnAdd;
    @BindView(R.id.btnCancel)
    public Button btnCancel;
    /**
     * When true, a search or scan result and a newly created team finish the host at once with
     * RESULT_OK instead of opening the squad screen.
     */
    public boolean isTournamentMatch = false;
    /**
     * Read from the "MainActivity" extra. True gives a create-only form; false gives search mode,
     * where the form can be toggled open.
     */
    public boolean isMainActivity;
    /**
     * Captures or picks the logo image. It is created in initHelpers, and its state is saved and
     * restored together with fileSelector.
     */
    public ImagePicker mediaPicker;
    public ImageCropper fileSelector;
    @BindView(R.id.atCityTown)
    public AutoCompleteTextView acCityOrTown;
    @BindView(R.id.ilLocation)
    public TextInputLayout ilLocation;
    @BindView(R.id.ilName)
    public TextInputLayout ilName;
    @BindView(R.id.laySearch)
    public LinearLayout laySearch;
    /**
     * Zero means no city has been resolved. createTeam recomputes it from the typed text and stops
     * when the lookup also gives zero.
     */
    public int cityId = 0;
    public File logoFile;
    /**
     * Path of the cropped logo returned under request 3. uploadLogo builds its file from this
     * path, so it must be set before an upload.
     */
    public String imagePath;
    /**
     * Taken from the "teamId" extra and passed to the scanner and the search screen. When it is
     * non-zero, a scan result triggers a server permission check instead of the squad screen.
     */
    public int teamId;
    /**
     * Stays 0 when neither the extra nor a MyMatchTeamSelection host supplies a value. It is sent
     * as a string with a new team and as an int with the permission check.
     */
    public int tournamentId = 0;
    public boolean logoPending = true;
    @BindView(R.id.imgVTeamProfilePicture)
    public CircleImageView imgVTeamProfilePicture;
    @BindView(R.id.tvCircleOverlayButton)
    public TextView tvCircleOverlayButton;
    @BindView(R.id.btnScanCode)
    public Button btnScanCode;
    @BindView(com.norvirex.norvirex.R.id.tvNoteScanCode)
    public TextView tvNoteScanCode;
    @BindView(com.norvirex.norvirex.R.id.rvTeamLogos)
    public RecyclerView rvTeamLogos;
    @BindView(com.norvirex.norvirex.R.id.layoutLocation)
    public LinearLayout layoutLocation;
    /**
     * The team just created or returned from the profile. addPlayersToTeam and saveTeamPlayers
     * read its id, so it must be set before either of them runs.
     */
    public Team team;
    /**
     * The host activity, cast in onAttach. Free search text from request 4 is passed to it.
     */
    public SearchListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_add_or_search_team, container, false);
        // Binding has to come before setupViews, which touches the bound views.
        ButterKnife.bind(this, view);

        // Assigned here because setupViews reads the launching intent through this static field.
        activity = getActivity();
        setupViews();
        initHelpers();
        acCityOrTown.setOnEditorActionListener(new AddOrSearchTeamCityEditorListener(this));
        return view;
    }

    public void setupViews() {
        // Fills the scan note's placeholder with the word "team".
        tvNoteScanCode.setText(getString(com.norvirex.norvirex.R.string.note_scan_code, "team"));
        layoutLocation.setVisibility(View.GONE);
        btnAdd.setVisibility(View.GONE);
        if (activity.getIntent().hasExtra("teamId"))
            teamId = activity.getIntent().getExtras().getInt("teamId");

        // An explicit extra wins. Otherwise a MyMatchTeamSelection host supplies its own
        // tournament id, and any other host leaves the value at 0.
        if (activity.getIntent().hasExtra("tournament_id"))
            tournamentId = activity.getIntent().getExtras().getInt("tournament_id");
        else if (activity instanceof MyMatchTeamSelection)
            tournamentId = ((MyMatchTeamSelection) activity).tournamentId;

        if (activity.getIntent().hasExtra("is_tournament_match"))
            isTournamentMatch = activity.getIntent().getExtras().getBoolean("is_tournament_match");

        imgVTeamProfilePicture.setOnClickListener(this);
        isMainActivity = activity.getIntent().getBooleanExtra("MainActivity", false);
        // Create mode shows a title, the location row and Add, and hides the search bar.
        if (isMainActivity) {
            activity.setTitle(getString(com.norvirex.norvirex.R.string.create_your_team));
            layoutLocation.setVisibility(View.VISIBLE);
            laySearch.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            laySearch.setVisibility(View.VISIBLE);
            // Not focusable, so a tap reaches onClick and opens SearchActivity instead of bringing
            // up the keyboard.
            etSearchTeamName.setFocusable(false);
            layoutLocation.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        }
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnAddNewTeam.setOnClickListener(this);
        btnScanCode.setOnClickListener(this);
        btnScanCode.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.getDrawable(com.norvirex.norvirex.R.drawable.ic_qr_code_green_18, getActivity()), null, null, null);
        etSearchTeamName.setOnClickListener(this);

        // Signed-in users use their own city, guests the city stored in preferences
        if (!NorviRex.getInstance().isLoggedOut())
            cityId = NorviRex.getInstance().getCurrentUser().getCityId();
        else
            cityId = PrefsHelper.getInstance(getActivity(), PrefKeys.APP_PREF).getInteger("pref_city_id");


        // A "city_id" extra overrides the user's or the preference's city and fills in the city's
        // name. A name lookup that comes back empty leaves the field blank.
        if (activity.getIntent().hasExtra("city_id")) {
            cityId = activity.getIntent().getExtras().getInt("city_id");
            restoreCityName();
        }
        // The adapter is built after cityId is settled, but choosing a suggestion is handled by
        // the item click listener.
        setupCityAutoComplete();
    }

    /**
     * Creates the picker and the cropper and attaches the callbacks that receive their results.
     */
    public final void initHelpers() {

        mediaPicker = new ImagePicker(getActivity());
        mediaPicker.setListener(new ImagePickCallback(this));

        fileSelector = new ImageCropper(this);
        fileSelector.setListener(new ImageUploadCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Lets the picker and the cropper write their state into the bundle. onViewStateRestored hands
     * the same bundle back to them.
     */
    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        if (mediaPicker != null)
            mediaPicker.saveState(outstate);
        if (fileSelector != null)
            fileSelector.saveState(outstate);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (mediaPicker != null)
            mediaPicker.restoreState(savedInstanceState);
        if (fileSelector != null)
            fileSelector.restoreState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 23) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(getActivity(), "You need to grant camera permission to use camera", Toast.LENGTH_LONG).show();
            }
        } else if (mediaPicker != null)
            mediaPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 3 is the cropped logo. The path is stored and previewed, and the overlay
                // label switches to edit. The upload itself waits for uploadLogo.
                case 3:
                    // Cropped team logo
                    if (data.hasExtra(PrefKeys.EXTRA_FILE_PATH)) {
                        logoPending = true;
                    }

                    imagePath = data.getExtras().getString(PrefKeys.EXTRA_FILE_PATH);

                    tvCircleOverlayButton.setText(getString(com.norvirex.norvirex.R.string.btn_edit));

                    AppUtils.loadImage(getActivity(), "", imgVTeamProfilePicture, true, true, -1, true, new File(imagePath), "", "");

                    break;
                // Request 4 is the search screen. A picked team either finishes a tournament match
                // host at once, or is passed to the squad screen under request 12. A "search"
                // extra carries free text for the host listener instead.
                case 4:
                    // Team search result
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null && data.hasExtra("Selected Team")) {
                            if (isTournamentMatch && activity != null) {
                                activity.setResult(Activity.RESULT_OK, data);
                                activity.finish();
                                return;
                            }
                            Intent intent = new Intent(getActivity(), PlayingSquadActivityNew.class);
                            selectedTeam = data.getExtras().getParcelable("Selected Team");

                            intent.putExtra("selected_team_name", selectedTeam);
                            intent.putExtra("from_search", true);
                            startActivityForResult(intent, 12);
                        } else if (data != null && data.hasExtra("search")) {
                            listener.onSearchTextEntered(data.getExtras().getString("search"));
                        }
                    }
                    break;
                // Request 10 comes from the team profile opened in create mode. The host backs
                // out, and any returned players are added to the field team, which openTeamProfile
                // set earlier.
                case 10:
                    if (activity == null)
                        activity = getActivity();

                    if (activity != null)
                        activity.onBackPressed();

                    if (data != null && data.hasExtra("player_list")) {
                        addPlayersToTeam(data.getParcelableArrayListExtra("player_list"));
                    }

                    break;
                // Request 12 is the squad screen. The stored team is attached to its data under
                // the same "Selected Team" key that search uses, and the host finishes with that
                // data.
                case 12:
                    data.putExtra("Selected Team", selectedTeam);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                    break;
                // Request 15 is the scanner. Unlike search, it returns a list under "Selected
                // Team" and only the first entry is used. A null list, an empty list or a null
                // first entry ends the result silently.
                case 15:
                    // Barcode scan result
                    if (data != null && data.hasExtra("Selected Team")) {
                        if (isTournamentMatch && activity != null) {
                            activity.setResult(Activity.RESULT_OK, data);
                            activity.finish();
                            return;
                        }

                        ArrayList<Team> teamsSelected = data.getExtras().getParcelableArrayList("Selected Team");
                        if (teamsSelected == null || teamsSelected.size() <= 0) {
                            return;
                        }
                        selectedTeam = teamsSelected.get(0);
                        if (selectedTeam == null) {
                            return;
                        }

                        // A non-zero teamId means a team is already fixed, so the server is asked
                        // first. SearchTeamCallback receives the outcome together with the
                        // progress dialog.
                        if (teamId != 0) {
                            checkCreateMatchPermission(teamId, selectedTeam.getPk_teamID(), tournamentId);
                        } else {
                            Intent intentScan = new Intent(getActivity(), PlayingSquadActivityNew.class);
                            intentScan.putExtra("selected_team_name", selectedTeam);
                            intentScan.putExtra("from_search", true);
                            startActivityForResult(intentScan, 12);

                            AppUtils.applyActivityTransition(getActivity(), true);
                        }
                    }
                    break;
                // Request 1001 comes from the team profile opened in search mode. If the data has
                // no extras, the previous team field is used, and a null team stops here. In
                // create mode the host simply finishes.
                case 1001:
                    // Back from the team profile
                    if (!isMainActivity) {
                        Bundle extras = data.getExtras();
                        if (extras != null)
                            team = extras.getParcelable("team_name");
                        selectedTeam = team;
                        if (selectedTeam == null) {
                            return;
                        }
                        Intent intentTeamProfile = new Intent(getActivity(), PlayingSquadActivityNew.class);
                        intentTeamProfile.putExtra("selected_team_name", selectedTeam);
                        startActivityForResult(intentTeamProfile, 12);
                    } else {
                        activity.finish();
                    }
                    break;
                // Any other code goes to both the picker and the cropper, and each checks for its
                // own code.
                default:
                    if (mediaPicker != null)
                        mediaPicker.onActivityResult(requestCode, resultCode, data);
                    if (fileSelector != null)
                        fileSelector.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Nothing is sent unless validation passes. A MyMatchTeamSelection host is flagged
            // before the request goes out.
            case R.id.btnAdd:
                if (!validateInput()) {
                    return;
                }
                Logger.e("" + isMainActivity);
                if (activity == null)
                    activity = getActivity();

                if (activity instanceof MyMatchTeamSelection)
                    ((MyMatchTeamSelection) activity).addTeamClicked = true;
                createTeam();
                break;

            // Search mode turns into the create form. btnCancel reverses each visibility change
            // and clears the search text again.
            case com.norvirex.norvirex.R.id.btnAddNewTeam:
                laySearch.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
                etSearchTeamName.setText("");
                layoutLocation.setVisibility(View.VISIBLE);
                break;

            case R.id.btnCancel:
                laySearch.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnAdd.setVisibility(View.GONE);
                etSearchTeamName.setText("");
                layoutLocation.setVisibility(View.GONE);
                break;

            // The scanner is told to scan a team and is given the current teamId. Its result comes
            // back under request 15.
            case R.id.btnScanCode:
                Intent intent = new Intent(getActivity(), BarcodeScannerActivityKt.class);
                intent.putExtra("barcodeScanType", "addTeam");
                intent.putExtra("teamId", teamId);
                startActivityForResult(intent, 15);
                getActivity().overridePendingTransition(com.norvirex.norvirex.R.anim.activity_start_in, com.norvirex.norvirex.R.anim.activity_start_out);
                break;

            // Only search mode opens SearchActivity. It adds the host's already chosen team ids
            // only when the host is a TeamSelectionActivity, the match is not a tournament match
            // and tournamentId is above 0.
            case R.id.edt_tool_search:
                if (!isMainActivity) {
                    Intent in = new Intent(activity, SearchActivity.class);
                    in.putExtra("teamId", teamId);
                    in.putExtra("tournament_id", tournamentId);
                    in.putExtra("extra_search_type", "team");
                    in.putExtra("hasAddOption", false);
                    in.putExtra("is_tournament_match", isTournamentMatch);
                    if (getActivity() instanceof TeamSelectionActivity && !isTournamentMatch && tournamentId > 0)
                        in.putIntegerArrayListExtra("extra_team_ids", ((TeamSelectionActivity) getActivity()).getSelectedTeamIds());

                    // On Lollipop and later, the search box is shared with the search screen
                    // through a scene transition. Older versions start it plainly, and both use
                    // request 4.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        etSearchTeamName.setTransitionName(getString(com.norvirex.norvirex.R.string.activity_text_trans));
                        Pair<View, String> pair = Pair.
                                create(etSearchTeamName, etSearchTeamName.getTransitionName());
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(activity, pair);
                        startActivityForResult(in, 4, options.toBundle());
                    } else {
                        startActivityForResult(in, 4);
                    }
                }
                break;
            case R.id.imgVTeamProfilePicture:
                showLogoSourceDialog(getString(com.norvirex.norvirex.R.string.add_team_logo));
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        try {
            listener = (SearchListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        if (activity == getActivity())
            activity = null;
        super.onDetach();
    }

    public void clearFields() {
        acCityOrTown.setText("");
        etSearchTeamName.setText("");
        etSearchName.setText("");
    }

    /**
     * Looks up the city name for the current cityId. An empty name leaves the field as it is.
     */
    public final void restoreCityName() {
        String cityName = NorviRex.getInstance().appManager.getCityNameFromId(cityId);
        if (!AppUtils.isEmptyString(cityName)) {
            acCityOrTown.setText(cityName);
        }
    }

    /**
     * Builds an array of city names in the same order as cityList. The click listener receives
     * both the list and the adapter.
     */
    public final void setupCityAutoComplete() {
        ArrayList<City> cityList = NorviRex.getInstance().appManager.getAllCities();
        String[] array = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++)
            array[i] = cityList.get(i).getCityName();

        ArrayAdapter<String> adapter = new ArrayAdapter<>
                (activity, com.norvirex.norvirex.R.layout.raw_autocomplete_city_item, array);
        // Suggestions appear only after two characters have been typed.
        acCityOrTown.setThreshold(2);
        acCityOrTown.setAdapter(adapter);
        acCityOrTown.setOnItemClickListener(new AddOrSearchTeamCityItemClickListener(this, cityList, adapter));
    }

    /**
     * Checks three things in order: the name is present, the name is valid, and a city is typed.
     * The first failure puts an error on its layout, moves focus there and returns false. Whether
     * the city exists is checked later, in createTeam.
     */
    public final boolean validateInput() {
        if (TextUtils.isEmpty(etSearchName.getText().toString().trim())) {
            ilName.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_name));
            etSearchName.requestFocus();
            return false;
        }
        if (!AppUtils.isValidName(etSearchName.getText().toString().trim())) {
            ilName.setError(getString(com.norvirex.norvirex.R.string.error_please_valid_name));
            etSearchName.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(acCityOrTown.getText().toString().trim())) {
            ilLocation.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_location));
            acCityOrTown.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sends every player's id as a JSON array, together with the team id as a string, and
     * AddPlayersCallback receives the original list. The team field must not be null here.
     */
    public final void addPlayersToTeam(ArrayList<Player> playerArrayList) {
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < playerArrayList.size(); i++) {
            jsonArray.add(playerArrayList.get(i).getPkPlayerId());
        }
        Logger.e("PLAYER IDS " + jsonArray);
        AddPlayerToTeamRequest request = new AddPlayerToTeamRequest(jsonArray, String.valueOf(team.getPk_teamID()));
        ApiCallManager.enqueue("add_player_to_team", NorviRex.apiClient.addPlayerToTeam(AppUtils.getClientId(getSafeContext()), NorviRex.getInstance().getAuthToken(), request), new AddPlayersCallback(this, playerArrayList));
    }

    /**
     * Falls back to the static activity when the fragment is no longer attached, so getActivity
     * returns null.
     */
    public final Context getSafeContext() {
        if (getActivity() != null)
            return getActivity();
        return activity;
    }

    /**
     * The city id is taken from the typed text at submit time, not from any earlier value. For
     * example, a name that is not in the city table gives 0, so a toast is shown and no request is
     * sent.
     */
    public final void createTeam() {
        cityId = NorviRex.getInstance().appManager.getCityIdFromName(acCityOrTown.getText().toString());
        if (cityId == 0) {
            AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.city_no_available), 1, false);
            return;
        }
        AddTeamRequest addTeamRequest = new AddTeamRequest(etSearchName.getText().toString().trim(), String.valueOf(cityId), String.valueOf(tournamentId));

        // The progress dialog is passed to AddTeamCallback along with the request.
        Dialog dialog = AppUtils.showProgress(activity, true);
        ApiCallManager.enqueue("add_team", NorviRex.apiClient.addTeam(AppUtils.getClientId(activity), NorviRex.getInstance().getAuthToken(), addTeamRequest), new AddTeamCallback(this, dialog));
    }

    /**
     * Builds the multipart logo from imagePath. The auth token is sent only when the user is
     * logged in, and the team id is the only other filled argument.
     */
    public final void uploadLogo(Team team) {
        MultipartBody.Part teamLogo = ProgressRequestBody.createMultipartBodyPart(new File(imagePath), null);

        Dialog dialog = AppUtils.showProgress(activity, true);
        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(AppUtils.getClientId(activity), !NorviRex.getInstance().isLoggedOut() ? NorviRex.getInstance().getAuthToken() : null, null, team.getPk_teamID(), null, null, null, null, null, null, null, null, null, teamLogo), new TeamLogoCallback(this, dialog, team));
    }

    /**
     * Does nothing once the fragment is detached. A tournament match finishes the host with an
     * empty RESULT_OK intent. Create mode stores the team, opens its profile under request 10 and
     * backs out of the host. Search mode opens the profile under request 1001 and forwards the
     * FromStartMatch flag.
     */
    public final void openTeamProfile(Team team) {
        if (isAdded()) {
            if (isTournamentMatch) {
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

                return;
            }
            if (isMainActivity) {
                Intent pTeam = new Intent(activity, TeamProfileActivity.class);
                clearFields();
                AddOrSearchTeamFragment.this.team = team;
                pTeam.putExtra("team_name", team);
                pTeam.putExtra("new_team_added", true);
                pTeam.putExtra("player_ids", "");
                startActivityForResult(pTeam, 10);
                activity.onBackPressed();
            } else {
                Intent intent = new Intent(activity, TeamProfileActivity.class);
                intent.putExtra("FromStartMatch", activity.getIntent().getBooleanExtra("FromStartMatch", false));
                clearFields();
                intent.putExtra("team_name", team);
                startActivityForResult(intent, 1001);
            }
        }
    }

    public final void showCameraPermissionDialog() {
        CameraPermissionTeamListener permissionListener = new CameraPermissionTeamListener(this);

        AppUtils.showPermissionAlert(getActivity(), com.norvirex.norvirex.R.drawable.camera_graphic, getString(com.norvirex.norvirex.R.string.permission_title), getString(com.norvirex.norvirex.R.string.camera_permission_msg),
                getString(com.norvirex.norvirex.R.string.im_ok), getString(com.norvirex.norvirex.R.string.not_now), permissionListener);
    }

    /**
     * Builds the logo source dialog. The camera row is relabelled as an upload from the device and
     * goes to ConfirmClickListener, while the gallery row goes to TeamLogoGalleryClickListener.
     * Both listeners receive the dialog.
     */
    public void showLogoSourceDialog(String title) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.norvirex.norvirex.R.layout.dialog_select_image);
        TextView txtTitle = dialog.findViewById(com.norvirex.norvirex.R.id.txt_title);
        TextView tvCamera = dialog.findViewById(com.norvirex.norvirex.R.id.tvCamera);
        ImageView imgPhoto = dialog.findViewById(com.norvirex.norvirex.R.id.imgPhoto);
        imgPhoto.setImageResource(com.norvirex.norvirex.R.drawable.upload_icon);
        TextView tvGallery = dialog.findViewById(com.norvirex.norvirex.R.id.tvGallery);
        tvCamera.setText(getString(com.norvirex.norvirex.R.string.upload_from_your_device));
        tvGallery.setText(getString(com.norvirex.norvirex.R.string.select_from_our_gallery));
        txtTitle.setText(title);
        RelativeLayout relativeCamera = dialog.findViewById(com.norvirex.norvirex.R.id.rel_camera);
        LinearLayout layVideo = dialog.findViewById(com.norvirex.norvirex.R.id.layVideo);

        relativeCamera.setOnClickListener(new ConfirmClickListener(this, dialog));

        RelativeLayout relGallery = dialog.findViewById(com.norvirex.norvirex.R.id.rel_gallery);
        relGallery.setOnClickListener(new TeamLogoGalleryClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Sends the current team id, the picked team's id and the tournament id in one request.
     * SearchTeamCallback receives the response together with the progress dialog.
     */
    public final void checkCreateMatchPermission(int teamId, int pkTeamId, int tournamentId) {
        Dialog dialog = AppUtils.showProgress(activity, true);
        CheckUserCreateMatchRequest request = new CheckUserCreateMatchRequest(teamId, pkTeamId, tournamentId);
        ApiCallManager.enqueue("check_user_create_match", NorviRex.apiClient.checkUserCreateMatch(AppUtils.getClientId(getActivity()), NorviRex.getInstance().getAuthToken(), request), new SearchTeamCallback(this, dialog));
    }

    @Override
    public void onLoadStart() {
        mediaPicker.setMaxSize(1000, 1000);
        mediaPicker.pickFromGallery(this);
    }

    @Override
    public void onFinish() {
        requestCameraAccess();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * With the permission already granted the camera opens at once. Otherwise the explanation
     * dialog is shown, and the request result later arrives under code 23.
     */
    public void requestCameraAccess() {
        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            showCameraPermissionDialog();
        } else openCamera();
    }

    public void openCamera() {
        mediaPicker.setMaxSize(1000, 1000);
        mediaPicker.startCamera(AddOrSearchTeamFragment.this);
    }

    /**
     * Makes one row per player. isAdmin is 1 only for the player whose id equals the current
     * user's id; for example, user 42 picking players 42 and 7 gives flags 1 and 0. All rows are
     * inserted into TeamPlayerMappingTable in one bulk call, and both the team and a current user
     * must be present.
     */
    public final void saveTeamPlayers(ArrayList<Player> selPlayerList) {
        ContentValues[] contentValues = new ContentValues[selPlayerList.size()];
        for (int j = 0; j < selPlayerList.size(); j++) {
            int isAdmin = 0;
            if (NorviRex.getInstance().getCurrentUser().getUserId() == selPlayerList.get(j).getPkPlayerId()) {
                isAdmin = 1;
            }
            TeamPlayerMapping player = new TeamPlayerMapping(team.getPk_teamID(), selPlayerList.get(j).getPkPlayerId(), isAdmin, selPlayerList.get(j).getPlayerSkill());
            contentValues[j] = player.getContentValue();
        }
        NorviRex.getInstance().appManager.insertBulk(TeamPlayerMappingTable.tableName, contentValues);
    }

    /**
     * "Upload from your device" in the logo dialog: asks whether the logo comes from the camera or
     * the gallery (onFinish or onLoadStart).
     */
    public void onConfirmClicked() {
        AppUtils.showChooser(getActivity(), this, false, getString(com.norvirex.norvirex.R.string.add_team_logo));
    }

    // Static forwarders the callbacks and listeners of this fragment call.
    public static Activity getCurrentActivity() { return activity; }
    public static Team getSelectedTeam() { return selectedTeam; }
    public static void setCityId(AddOrSearchTeamFragment f, int cityId) { f.cityId = cityId; }
    public static File getLogoFile(AddOrSearchTeamFragment f) { return f.logoFile; }
    public static void setLogoFile(AddOrSearchTeamFragment f, File file) { f.logoFile = file; }
    public static String getImagePath(AddOrSearchTeamFragment f) { return f.imagePath; }
    public static void setImagePath(AddOrSearchTeamFragment f, String path) { f.imagePath = path; }
    public static boolean isLogoPending(AddOrSearchTeamFragment f) { return f.logoPending; }
    public static void setLogoPending(AddOrSearchTeamFragment f, boolean pending) { f.logoPending = pending; }
    public static ImageCropper getFileSelector(AddOrSearchTeamFragment f) { return f.fileSelector; }
    /**
     * Each of these forwarders calls the instance method of the fragment it is given, so callers
     * must hold that fragment.
     */
    public static void uploadLogoFor(AddOrSearchTeamFragment f, Team team) { f.uploadLogo(team); }
    public static void openTeamProfileFor(AddOrSearchTeamFragment f, Team team) { f.openTeamProfile(team); }
    public static void saveTeamPlayersFor(AddOrSearchTeamFragment f, ArrayList<Player> players) { f.saveTeamPlayers(players); }

    /**
     * Implemented by the host activity. It receives the free text a user submitted on the search
     * screen.
     */
    public interface SearchListener {
        void onSearchTextEntered(String searchText);
    }

    @Override
    public void onStop() {
        ApiCallManager.cancelCall("add_player_to_team");
        ApiCallManager.cancelCall("add_team");
        ApiCallManager.cancelCall("upload_media");
        ApiCallManager.cancelCall("get-tournaments-by-scorer");
        ApiCallManager.cancelCall("check_user_create_match");
        super.onStop();
    }
}
