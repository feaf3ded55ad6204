/*
 * Lets a user add a player to a team, or a scorer to a tournament. The person can be found by
 * search, found by scanning a code, picked from the phone's contacts, or entered by typing a name
 * and phone number. onViewCreated reads the launching intent's extras (isAddScorer, team_name,
 * city_id) to pick the mode, the labels and the phone length limits, and onClick then drives each
 * flow. Search and scanner results finish the host activity with the chosen player. A typed entry
 * is validated and sent through checkPlayerExist. The request callbacks reach back into the
 * fragment through the static forwarders at the end to create the player or user, upload a photo
 * or finish. searchMode and the text on btnAdd together track whether the search panel or the
 * new-player form is showing.
 */
package com.norvirex.norvirex.matches;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.CheckPlayerExistRequest;
import com.norvirex.norvirex.api.request.CreatePlayerRequest;
import com.norvirex.norvirex.api.request.CreateUserRequest;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.model.Country;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.search.SearchActivity;
import com.norvirex.norvirex.user.BarcodeScannerActivityKt;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;

import app.logging.Logger;
import com.norvirex.android.util.AppUtils;
import app.media.ImageCropper;
import app.media.ImagePicker;
import app.ui.handlers.LoadCallbacks;
import app.match.ui.AddOrSearchCreatePlayerCallback;
import app.match.ui.AddOrSearchPhotoUploadCallback;
import app.match.ui.AddOrSearchCameraPermissionClickListener;
import app.match.ui.AddOrSearchContactsPermissionClickListener;
import app.match.ui.WhyPhoneNumberDismissListener;
import app.match.ui.ImageSelectionCallback;
import app.match.ui.AddOrSearchCreateUserCallback;
import app.match.ui.PlayerExistsCallback;
import app.match.ui.AddOrSearchPlayerPhotoCallback;
import app.match.ui.SearchEditorActionListener;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;

/**
 * Serves as click and focus listener for its own views and as ProgressRequestBody upload
 * callbacks. As LoadCallbacks, its onLoadStart and onFinish start the gallery or the camera photo
 * pick.
 */
public class AddOrSearchPlayerFragment extends Fragment
        implements View.OnClickListener, ProgressRequestBody.UploadCallbacks,
        LoadCallbacks, View.OnFocusChangeListener {

    /**
     * Name of the new player or scorer; validation and every create request read it trimmed.
     */
    @BindView(R.id.etSearchName)
    public EditText etName;
    @BindView(R.id.etPhoneNumber)
    public EditText etPhoneNumber;
    @BindView(R.id.btnAdd)
    public Button btnAdd;
    /**
     * Not typed into here: a click opens SearchActivity, and the field is made non-focusable once
     * a result comes back.
     */
    @BindView(R.id.edt_tool_search)
    public EditText etSearchPlayerName;
    @BindView(R.id.btnCancel)
    public Button btnCancel;
    @BindView(R.id.ilName)
    public TextInputLayout ilName;
    @BindView(R.id.ilPhoneNumber)
    public TextInputLayout ilPhoneNumber;
    @BindView(R.id.imgVPlayerProfilePicture)
    public CircleImageView imgVPlayerProfilePicture;
    /**
     * Holds the dial code text that every request sends and that isValidate checks for the "+91"
     * pattern rule.
     */
    @BindView(com.norvirex.norvirex.R.id.tvCountryCodePicker)
    public TextView tvCountryCodePicker;
    @BindView(com.norvirex.norvirex.R.id.btnAddFromContact)
    public Button btnAddFromContact;
    @BindView(R.id.btnScanCode)
    public Button btnScanCode;
    @BindView(com.norvirex.norvirex.R.id.txt_why_phone)
    public Button txt_why_phone;
    @BindView(com.norvirex.norvirex.R.id.tvWeWillSendSms)
    public TextView tvWeWillSendSms;
    @BindView(com.norvirex.norvirex.R.id.tvWeWillSearchTeam)
    public TextView tvWeWillSearchTeam;
    @BindView(com.norvirex.norvirex.R.id.tvNoteScanCode)
    public TextView tvNoteScanCode;
    /**
     * The new-player form; it starts hidden and is shown by the first tap on btnAdd.
     */
    @BindView(com.norvirex.norvirex.R.id.layoutAddNewplayer)
    public LinearLayout layoutAddNewplayer;
    /**
     * The search panel; a(String, String) hides it when a contact fills the form, and Cancel shows
     * it again.
     */
    @BindView(com.norvirex.norvirex.R.id.layoutSearch)
    public LinearLayout layoutSearch;

    public File photoFile;
    public Team team;
    /**
     * Local path of the chosen photo, set through setImagePath and read by addImage; it is cleared
     * before each new pick.
     */
    public String imagePath;
    public ArrayList<Player> players = new ArrayList<Player>();
    /**
     * True when the launching intent asks for a scorer instead of a player; it selects the labels,
     * createUser over createPlayer, and what is passed to search.
     */
    public boolean addScorer;
    /**
     * Only filled in scorer mode, where it is 0 if the extra is missing; createUser sends it as a
     * string.
     */
    public int cityId;
    /**
     * Holds an ImageCropper, not a search object. It is created together with imagePicker in
     * createPlayerDialog, and both receive the same activity results and saved state.
     */
    public ImageCropper searchHelper;
    public ImagePicker imagePicker;
    /**
     * True while the search panel is the active view; btnAdd, Cancel and the picked results switch
     * it.
     */
    public boolean searchMode;
    /**
     * Both default to 10, so an exact 10-digit number is required unless the country lookup in
     * onViewCreated supplies other limits.
     */
    public int maxPhoneLength = 10, minPhoneLength = 10;

    public AddOrSearchPlayerFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_add_or_search_player, container, false);
        ButterKnife.bind(this, view);
        // The layout opens on the search panel, so the fragment starts in search mode.
        searchMode = true;

        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // onViewCreated has already run createPlayerDialog by this point, so normally only the
        // restore happens. The else branch only rebuilds the picker and cropper without restoring
        // anything.
        if (imagePicker != null)
            imagePicker.restoreState(savedInstanceState);
        else
            createPlayerDialog();

        if (searchHelper != null)
            searchHelper.restoreState(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the search panel, scan and contacts options show at first; the form and its add
        // button appear later.
        layoutAddNewplayer.setVisibility(View.GONE);
        btnAdd.setVisibility(View.GONE);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        txt_why_phone.setOnClickListener(this);
        imgVPlayerProfilePicture.setOnClickListener(this);
        btnAddFromContact.setOnClickListener(this);
        btnScanCode.setOnClickListener(this);

        // Puts the QR icon at the start edge of the scan button.
        btnScanCode.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.getDrawable(com.norvirex.norvirex.R.drawable.ic_qr_code_red_18, getActivity()), null, null, null);

        etSearchPlayerName.setOnClickListener(this);
        etSearchPlayerName.setOnFocusChangeListener(this);
        // "+91" is used when no user is signed in; otherwise the user's own code replaces it. This
        // value sets the visible code and the phone length limits.
        String countryCode = "+91";

        if(NorviRex.getInstance().getCurrentUser() != null) {
            countryCode = NorviRex.getInstance().getCurrentUser().getCountryCode();
        }
        tvCountryCodePicker.setText(countryCode);

        // The launching intent must carry an extras bundle, because getExtras() is dereferenced
        // directly. A missing isAddScorer key means player mode.
        addScorer = getActivity().getIntent().getExtras().getBoolean("isAddScorer", false);
        if (!addScorer) {
            tvNoteScanCode.setText(getString(com.norvirex.norvirex.R.string.note_scan_code, "player"));
            // Player mode needs a team_name parcelable, since team.getName() is called two lines
            // later for the title.
            team = getActivity().getIntent().getParcelableExtra("team_name");
            etSearchPlayerName.setHint(getString(com.norvirex.norvirex.R.string.search_by_player_name));
            tvWeWillSearchTeam.setText(getString(com.norvirex.norvirex.R.string.label_we_will_search_the_player));
            String title = team.getName();
            getActivity().setTitle(String.format("Add Players to %s", title));
        } else {
            tvNoteScanCode.setText(getString(com.norvirex.norvirex.R.string.note_scan_code, "scorer"));
            // Scorer mode has no team, only the city id that createUser will send.
            cityId = getActivity().getIntent().getIntExtra("city_id", 0);
            ilName.setHint(getString(com.norvirex.norvirex.R.string.scorer_name));
            etSearchPlayerName.setHint(getString(com.norvirex.norvirex.R.string.search_by_scorer_name));
            tvWeWillSearchTeam.setText(getString(com.norvirex.norvirex.R.string.label_we_will_search_the_scorer));
            tvWeWillSendSms.setText(getString(com.norvirex.norvirex.R.string.sms_msg));
            getActivity().setTitle(String.format("Add Scorer to Tournament"));
        }

        // Phone number length limits depend on the selected country
        Country country = NorviRex.appManager.getCountryByCode(countryCode);
        if (country != null) {
            maxPhoneLength = country.getMobileMaxLength();
            minPhoneLength = country.getMobileMinLength();
        }
        // LengthFilter stops input past the maximum as it is typed; the minimum is only enforced
        // later by isValidate.
        etPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxPhoneLength)});
        // The picker and cropper must exist before any photo tap, activity result or permission
        // result reaches them.
        createPlayerDialog();

        // Passes the fragment to SearchEditorActionListener so the keyboard action on the phone
        // field can act on it.
        etPhoneNumber.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    public void onClick(View v) {
        // Ids come from two R classes, R.id and com.norvirex.norvirex.R.id, and both are matched
        // in this one switch.
        switch (v.getId()) {
            case R.id.btnAdd:
                // The label on btnAdd acts as state. With either "add as new player" or "add
                // selected player", a tap only opens the form, relabels the button to plain add
                // and leaves search mode. Only a tap while it reads add goes on to validation. For
                // example, after Cancel the first tap opens the form and the second submits.
                if (btnAdd.getText().toString().equalsIgnoreCase(getString(com.norvirex.norvirex.R.string.btn_add_as_new_player))) {
                    layoutAddNewplayer.setVisibility(View.VISIBLE);
                    btnAdd.setText(getString(com.norvirex.norvirex.R.string.btn_add));
                    btnCancel.setVisibility(View.VISIBLE);
                    searchMode = false;
                    return;
                } else if (btnAdd.getText().toString().equalsIgnoreCase(getString(com.norvirex.norvirex.R.string.btn_title_add_selected_player))) {
                    layoutAddNewplayer.setVisibility(View.VISIBLE);
                    btnAdd.setText(getString(com.norvirex.norvirex.R.string.btn_add));
                    btnCancel.setVisibility(View.VISIBLE);
                    searchMode = false;
                    return;
                }
                // On a failed check, isValidate has already shown the error and moved focus, so
                // this tap simply ends.
                if (!isValidate()) {
                    return;
                }
                AppUtils.hideKeyboard(getActivity(), v);
                // Asks the server whether the number already exists; PlayerExistsCallback decides
                // what happens next.
                checkPlayerExist();

                break;

            case R.id.imgVPlayerProfilePicture:
                // Drops the earlier photo's path so only a pick that completes sets it again
                // through setImagePath.
                imagePath = null;
                pickPhoto();
                break;
            case R.id.edt_tool_search:
                // Opens player search with an add option and the current mode; its result comes
                // back in onActivityResult under request code 4.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("extra_search_type", "player");
                intent.putExtra("hasAddOption", true);
                intent.putExtra("isAddScorer", addScorer);

                // On API 21 and up, the search field gets a transition name so it animates into
                // the search screen as a shared element.
                if (Build.VERSION.SDK_INT >= 21) {
                    etSearchPlayerName.setTransitionName(this.getString(com.norvirex.norvirex.R.string.activity_text_trans));
                    Pair<View, String> pair = Pair.create(etSearchPlayerName, etSearchPlayerName.getTransitionName());
                    startActivityForResult(intent, 4, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair).toBundle());
                } else {
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.btnCancel:
                // Cancel returns to the search panel and sets the button to "add selected player",
                // so the next btnAdd tap just reopens the form.
                layoutAddNewplayer.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnAdd.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.VISIBLE);
                etSearchPlayerName.setText("");
                btnAdd.setText(getString(com.norvirex.norvirex.R.string.btn_title_add_selected_player));
                searchMode = true;
                break;
            case com.norvirex.norvirex.R.id.btnAddFromContact:
                pickFromContacts();
                break;
            case com.norvirex.norvirex.R.id.txt_why_phone:
                showWhyPlayerPhoneNumberDialog();
                break;

            case R.id.btnScanCode:
                // The team is read again from the intent and passed on only if present, so scorer
                // mode sends none; the scanner's result returns under request code 5.
                Intent intents = new Intent(getActivity(), BarcodeScannerActivityKt.class);
                intents.putExtra("barcodeScanType", "addPlayer");

                if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("team_name")) {
                    team = getActivity().getIntent().getParcelableExtra("team_name");
                    intents.putExtra("team_name", team);
                }
                startActivityForResult(intents, 5);
                // Applies a custom enter animation to the scanner screen.
                getActivity().overridePendingTransition(com.norvirex.norvirex.R.anim.activity_start_in, com.norvirex.norvirex.R.anim.activity_start_out);
                break;

            default:
                break;
        }
    }

    /**
     * Runs the checks in order and stops at the first failure: empty name, invalid name per
     * AppUtils.isValidName, empty phone, phone length outside minPhoneLength to maxPhoneLength,
     * and for "+91" a digit pattern. The first four failures show an error on the input layout and
     * move focus; the last shows a toast.
     */
    public final boolean isValidate() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ilName.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_name));
            etName.requestFocus();
            return false;
        } else if (!AppUtils.isValidName(etName.getText().toString().trim())) {
            ilName.setError(getString(com.norvirex.norvirex.R.string.error_please_valid_name));
            etName.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etPhoneNumber.getText().toString().trim())) {
            ilPhoneNumber.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_phone_number));
            etPhoneNumber.requestFocus();
            return false;
        } else if ((etPhoneNumber.getText().toString().trim().length() > maxPhoneLength) || (etPhoneNumber.getText().toString().trim().length() < minPhoneLength)) {
            ilPhoneNumber.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_phone_number));
            etPhoneNumber.requestFocus();
            return false;
        } else if (tvCountryCodePicker.getText().toString().equalsIgnoreCase("+91") && !etPhoneNumber.getText().toString().trim().matches("^[3-9][0-9]{9}+")) {
            AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.error_please_enter_valid__phone_number), 1, true);
            return false;
        }

        return true;
    }

    public final void showWhyPlayerPhoneNumberDialog() {

        // The dismiss listener gets the fragment so it can act on it when the dialog closes.
        WhyPhoneNumberDismissListener whyPlayerPhoneNumber = new WhyPhoneNumberDismissListener(this);

        AppUtils.showAlertDialog(getActivity(), "Why phone number?", getString(com.norvirex.norvirex.R.string.why_need_user_number), "OK", "", whyPlayerPhoneNumber, true);
    }

    public final void pickPhoto() {
        // The fragment is handed over as the dialog's callback; the chosen source comes back as
        // onLoadStart (gallery) or onFinish (camera).
        AppUtils.showPhotoSourceDialog(getActivity(), this, false, getString(com.norvirex.norvirex.R.string.title_select_photo));
    }


    /**
     * Builds a fresh image picker and cropper with their listeners, replacing any existing pair.
     * It is called from onViewCreated and again on restore or on a result when the picker is
     * missing.
     */
    public final void createPlayerDialog() {
        imagePicker = new ImagePicker(getActivity());
        imagePicker.setListener(new ImageSelectionCallback(this));

        searchHelper = new ImageCropper(this);
        searchHelper.setListener(new AddOrSearchPlayerPhotoCallback(this));
    }


    /* Check whether a player with this phone number already exists */
    public final void checkPlayerExist() {
        // Sends the phone number as typed but the name trimmed. The progress dialog goes to the
        // callback, and the tag matches the cancel in onStop.
        CheckPlayerExistRequest checkPlayerExistRequest = new CheckPlayerExistRequest(tvCountryCodePicker.getText().toString(), etPhoneNumber.getText().toString(), etName.getText().toString().trim());
        Dialog dialog = AppUtils.showProgressDialog(getActivity(), true);

        ApiCallManager.enqueue("check_player_exist", NorviRex.apiClient.checkPlayerExist(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), checkPlayerExistRequest), new PlayerExistsCallback(this, dialog));
    }


    public final void createPlayer() {
        // Player mode only: team must be set from the intent, and its id is sent as a string.
        CreatePlayerRequest createPlayerRequest = new CreatePlayerRequest(tvCountryCodePicker.getText().toString(), etPhoneNumber.getText().toString(), etName.getText().toString().trim(), String.valueOf(team.getPk_teamID()));
        Dialog dialog = AppUtils.showProgressDialog(getActivity(), true);

        ApiCallManager.enqueue("create_player", NorviRex.apiClient.createPlayer(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), createPlayerRequest), new AddOrSearchCreatePlayerCallback(this, dialog));

    }

    /* Create new user */
    public final void createUser() {
        // Scorer counterpart of createPlayer: it sends the city id instead of a team id and is
        // cancelled in onStop under its own tag.
        CreateUserRequest createUserRequest = new CreateUserRequest(tvCountryCodePicker.getText().toString(), etPhoneNumber.getText().toString(), etName.getText().toString().trim(), String.valueOf(cityId));
        Dialog dialog = AppUtils.showProgressDialog(getActivity(), true);

        ApiCallManager.enqueue("create_user", NorviRex.apiClient.createUser(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), createUserRequest), new AddOrSearchCreateUserCallback(this, dialog));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Only results with RESULT_OK are handled, so a cancelled search, scan, contact pick or
        // photo pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Search result. A picked existing player resets the panel and finishes the host,
            // passing on the same intent with from_search set. Without Selected Player, the search
            // screen's add-new request goes to the host through a(Intent).
            if (requestCode == 4) {
                if (resultIntent.hasExtra("Selected Player")) {
                    Player player = resultIntent.getExtras().getParcelable("Selected Player");
                    etSearchPlayerName.setText("");
                    etSearchPlayerName.setFocusable(false);
                    layoutSearch.setVisibility(View.VISIBLE);
                    btnAdd.setVisibility(View.GONE);
                    layoutAddNewplayer.setVisibility(View.GONE);
                    btnAdd.setText(getString(com.norvirex.norvirex.R.string.btn_add));
                    btnCancel.setVisibility(View.GONE);
                    searchMode = false;
                    if (player != null) {
                        resultIntent.putExtra("from_search", true);
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        getActivity().finish();
                    }
                } else {
                    a(resultIntent);
                }

            } else if (requestCode == 15) {
                // Contact pick from pickContact: the returned URI points at one phone row, and the
                // three Phone columns are read from it.
                Uri uri = resultIntent.getData();
                String name = "";
                String phoneNo = "";

                Logger.log("Uri " + uri);
                String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone._ID};

                Cursor cursor = getActivity().getContentResolver()
                        .query(uri, projection, null, null,
                                null);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

                    phoneNo = cursor.getString(phoneIndex);
                    // Strips spaces, dashes and parentheses before AppUtils.formatPhoneNumber
                    // runs, so "(987) 654-3210" becomes "9876543210".
                    phoneNo = phoneNo.trim().replace(" ", "");
                    phoneNo = phoneNo.replace("-", "");
                    phoneNo = phoneNo.replace("(", "");
                    phoneNo = phoneNo.replace(")", "");
                    phoneNo = AppUtils.formatPhoneNumber(phoneNo);

                    int idx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
                    String contactId = cursor.getString(idx);
                    name = cursor.getString(nameIndex);
                    name = name.trim();

                    Logger.log("contactId " + contactId);

                    // Fills the form with the contact and submits through btnAdd; see a(String,
                    // String).
                    a(name, phoneNo);
                }
                // Closes the cursor whether or not it returned rows.
                if (cursor != null) {
                    cursor.close();
                }
            }else if(requestCode == 5) {

                // Scanner result, handled like a search pick; without Selected Player nothing
                // happens.
                if(resultIntent.hasExtra("Selected Player")) {
                    Player player = resultIntent.getExtras().getParcelable("Selected Player");
                    etSearchPlayerName.setText("");
                    etSearchPlayerName.setFocusable(false);
                    layoutSearch.setVisibility(View.VISIBLE);
                    btnAdd.setVisibility(View.GONE);
                    layoutAddNewplayer.setVisibility(View.GONE);
                    btnAdd.setText(getString(com.norvirex.norvirex.R.string.btn_add));
                    btnCancel.setVisibility(View.GONE);
                    searchMode = false;
                    if (player != null) {
                        resultIntent.putExtra("from_search", true);
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        getActivity().finish();
                    }
                }
            } else {
                // Every other request code is treated as a photo result and offered to the picker
                // first, then the cropper. If the picker is missing, the pair is rebuilt and this
                // result is not replayed.
                Logger.logWithTag("call ", "on ac");
                if (imagePicker != null) {

                    imagePicker.onActivityResult(requestCode, resultCode, resultIntent);
                    searchHelper.onActivityResult(requestCode, resultCode, resultIntent);
                } else {
                    createPlayerDialog();

                }
            }
        }
    }

    /**
     * Returns the chosen player to the host activity and closes it; callbacks may arrive after
     * detach, so a null activity makes it return without doing anything.
     */
    public final void a(Player player, boolean fromSearch) {
        if (getActivity() == null)
            return;
        Intent i = new Intent();
        i.putExtra("Selected Player", player);
        if (fromSearch) {
            i.putExtra("from_search", true);
        }

        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }


    public final void addImage(Player playerModel) {
        // Needs imagePath set by a completed pick, because the File is built from it directly.
        MultipartBody.Part imagePart = ProgressRequestBody.createMultipartBodyPart(new File(imagePath), null);

        Dialog dialog = AppUtils.showProgressDialog(getActivity(), true);
        // Sends the auth token only when signed in; apart from the player id and image part, every
        // upload field is null. The tag matches the cancel in onStop.
        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(AppUtils.getDeviceId(getActivity()),
                !NorviRex.getInstance().isLoggedOut() ? NorviRex.getInstance().getAuthToken() : null, playerModel.getPkPlayerId(), null, null, null, null, null, null, null, null, null, null, imagePart),
                new AddOrSearchPhotoUploadCallback(this, dialog, playerModel));
    }


    @Override
    public void onProgressUpdate(int percentage) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }

    public void pickFromContacts() {
        // The runtime check only applies from Marshmallow on; older versions open the picker
        // straight away.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int hasReadContactPermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_CONTACTS);

            if (hasReadContactPermission != PackageManager.PERMISSION_GRANTED) {
                // The rationale dialog's listener handles the user's answer.
                // onRequestPermissionsResult treats request code 12 as this permission and calls
                // pickContact when it is granted.
                AddOrSearchContactsPermissionClickListener contactsPermissionClickListener = new AddOrSearchContactsPermissionClickListener(this);

                AppUtils.showGraphicAlertDialog(getActivity(), com.norvirex.norvirex.R.drawable.contact_graphic,
                        getString(com.norvirex.norvirex.R.string.permission_title),
                        getString(com.norvirex.norvirex.R.string.contact_permission_msg),
                        getString(com.norvirex.norvirex.R.string.im_ok), getString(com.norvirex.norvirex.R.string.not_now), contactsPermissionClickListener);
                return;
            } else {
                pickContact();
            }
        } else {
            pickContact();
        }
    }

    public final void pickContact() {
        try {
            Uri uri = Uri.parse("content://contacts");
            // The phone content type makes the picker return a phone-row URI that matches the
            // Phone columns queried under request code 15. If starting the picker throws, the
            // exception is printed and nothing opens.
            Intent ints = new Intent(Intent.ACTION_PICK, uri);
            ints.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            startActivityForResult(ints, 15);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void capturePhoto() {
        // Without camera permission a rationale dialog shows first. Request code 23 in
        // onRequestPermissionsResult then calls onCaptureImage when the permission is granted.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);

        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            showPermissionCameraRationaleDialog();
        } else {
            onCaptureImage();
        }
    }

    public final void showPermissionCameraRationaleDialog() {

        AddOrSearchCameraPermissionClickListener cameraPermissionClickListener = new AddOrSearchCameraPermissionClickListener(this);

        AppUtils.showGraphicAlertDialog(getActivity(), com.norvirex.norvirex.R.drawable.camera_graphic,
                getString(com.norvirex.norvirex.R.string.permission_title),
                getString(com.norvirex.norvirex.R.string.camera_permission_msg),
                getString(com.norvirex.norvirex.R.string.im_ok), getString(com.norvirex.norvirex.R.string.not_now), cameraPermissionClickListener);

    }

    @Override
    public void onLoadStart() {
        // Gallery pick, with the result capped at 1000 by 1000; the image comes back through
        // onActivityResult to the picker.
        imagePicker.setMaxSize(1000, 1000);
        imagePicker.pickFromGallery(this);
    }

    @Override
    public void onFinish() {
        capturePhoto();
    }

    public void onCaptureImage() {
        // Same 1000 by 1000 cap for camera capture; it runs only once camera permission is held.
        imagePicker.setMaxSize(1000, 1000);
        imagePicker.startCamera(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.getId();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 23 (camera) requires exactly one granted result; code 12 (contacts) only checks the
        // first entry. All other codes are left to the picker.
        if (requestCode == 23) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onCaptureImage();
            } else {
                Toast.makeText(getActivity(), "You need to grant camera permission to use camera", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 12) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact();
            } else {
                Toast.makeText(getActivity(), "You need to grant contacts permission to pick contacts", Toast.LENGTH_LONG).show();
            }
        } else {
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picker and cropper are saved together, and only when the picker exists;
        // onViewStateRestored reads them back.
        if (imagePicker != null) {
            imagePicker.saveState(outState);
            searchHelper.saveState(outState);
        }
    }


    @Override
    public void onStop() {
        // Cancels, by the same tags used when enqueuing, every request this fragment can start, so
        // none completes against a stopped fragment.
        ApiCallManager.cancelCall("upload_media");
        ApiCallManager.cancelCall("check_player_exist");
        ApiCallManager.cancelCall("create_player");
        ApiCallManager.cancelCall("create_user");
        super.onStop();
    }

    /**
     * Puts a picked contact into the form and submits it. The name is applied only if non-empty,
     * with the cursor moved to its end, and the keyboard is hidden then shown on the name field.
     * callOnClick goes through onClick, so the label on btnAdd decides the outcome: "add selected
     * player" only opens the form, while add validates and checks the player right away.
     */
    public void a(String name, String phoneNo) {
        if (!AppUtils.isEmptyString(name)) {
            etName.setText(name.trim());
            if (!AppUtils.isEmptyString(etName.getText().toString())) {
                etName.setSelection(etName.getText().toString().trim().length());
            }
        }
        etName.requestFocus();
        etPhoneNumber.setText(phoneNo);
        AppUtils.hideKeyboard(getActivity(), etName);
        AppUtils.showKeyboard(getActivity(), etName);
        Logger.log("name " + etName.getText());
        Logger.log("number " + etPhoneNumber.getText());
        layoutSearch.setVisibility(View.GONE);
        btnAdd.setVisibility(View.VISIBLE);
        btnAdd.callOnClick();
    }

    /**
     * Makes the search field non-focusable so it doesn't keep focus afterwards. The host must be
     * an AddPlayerActivity, since the activity is cast to it to pass on the search screen's
     * add-new result.
     */
    public void a(Intent resultIntent) {
        if (isAdded() || getActivity() != null) {

            if (etSearchPlayerName.hasFocus()) {
                etSearchPlayerName.clearFocus();
            }
            etSearchPlayerName.setFocusable(false);
            ((AddPlayerActivity) getActivity()).onSearchAddNew(resultIntent);
        } else {
            return;
        }
    }

    // Static forwarders the callbacks and listeners of this fragment call.
    public static Team getTeam(AddOrSearchPlayerFragment f) { return f.team; }
    public static boolean isAddScorer(AddOrSearchPlayerFragment f) { return f.addScorer; }
    public static String getImagePath(AddOrSearchPlayerFragment f) { return f.imagePath; }
    public static void setImagePath(AddOrSearchPlayerFragment f, String path) { f.imagePath = path; }
    public static File getPhotoFile(AddOrSearchPlayerFragment f) { return f.photoFile; }
    public static void setPhotoFile(AddOrSearchPlayerFragment f, File file) { f.photoFile = file; }
    public static ImageCropper getSearchHelper(AddOrSearchPlayerFragment f) { return f.searchHelper; }
    /**
     * Starts the create requests directly; validation and the existence check happen before, in
     * onClick and checkPlayerExist.
     */
    public static void submitCreateUser(AddOrSearchPlayerFragment f) { f.createUser(); }
    public static void submitCreatePlayer(AddOrSearchPlayerFragment f) { f.createPlayer(); }
    public static void uploadSelectedPlayerMedia(AddOrSearchPlayerFragment f, Player player) { f.addImage(player); }
    /**
     * Goes through a(Player, boolean), so nothing happens once the fragment is detached.
     */
    public static void finishWithPlayer(AddOrSearchPlayerFragment f, Player player, boolean fromSearch) { f.a(player, fromSearch); }
}
