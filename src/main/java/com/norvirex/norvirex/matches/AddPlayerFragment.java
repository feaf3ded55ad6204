/*
 * Collects a new player's or scorer's name, dialling code, phone number and optional photo, then
 * hands the result back to the hosting activity. onViewCreated picks player or scorer mode from
 * the activity intent. The mode sets the labels and decides whether team or cityId is loaded, and
 * the country's limits size the phone field. The add button runs validateInputs and then
 * checkPlayerExist. The static forwarders at the end expose createPlayer, createUser,
 * uploadPlayerMedia, finishWithPlayer and the mode and image fields to the callback classes.
 * onActivityResult routes scanner, search, contact-picker and image results by request code, and
 * onStop cancels all four request tags this class enqueues.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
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
import com.norvirex.norvirex.user.BarcodeScannerActivityKt;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;

import com.norvirex.android.util.AppUtils;
import app.media.ImageCropper;
import app.media.ImagePicker;
import app.ui.handlers.LoadCallbacks;
import app.match.ui.AddPlayerCallback;
import app.match.ui.AddPlayerCheckExistCallback;
import app.match.ui.AddPlayerDismissListener;
import app.match.ui.AddPlayerEditorActionListener;
import app.match.ui.AddPlayerResponseCallback;
import app.match.ui.ContactsPermissionClickListener;
import app.match.ui.PermissionRequestListener;
import app.match.ui.PlayerImageSelectCallback;
import app.match.ui.PlayerPhotoCallback;
import app.match.ui.ProfilePictureCropCallback;
import app.logging.Logger;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;

/**
 * The fragment is its own click handler for the five views registered in onViewCreated, its own
 * AdapterView item listener for dial-code changes, its own upload progress receiver, and the
 * LoadCallbacks target handed to the image-select dialog in openPhotoPicker.
 */
public class AddPlayerFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener
        , ProgressRequestBody.UploadCallbacks, LoadCallbacks {
    /**
     * Set in onAttach by casting the host context; the interface declares no methods, so the cast
     * only checks the host's type.
     */
    public OnFragmentInteractionListener listener;
    public ArrayList<Player> players = new ArrayList<>();
    @BindView(R.id.etSearchName)
    public EditText etName;
    @BindView(R.id.ilName)
    public TextInputLayout ilName;
    @BindView(R.id.ilPhoneNumber)
    public TextInputLayout ilPhoneNumber;

    @BindView(R.id.btnAdd)
    public Button btnAdd;
    @BindView(R.id.btnCancel)
    public Button btnCancel;
    @BindView(R.id.etPhoneNumber)
    public EditText etPhoneNumber;
    @BindView(com.norvirex.norvirex.R.id.tvCountryCodePicker)
    public TextView tvCountryCodePicker;
    /**
     * Sized in onViewCreated to the number of countries; onItemSelected reads the dial code at the
     * selected position from it.
     */
    public String[] countryCodes;
    /**
     * Both limits start at 10 and are replaced by the current country's mobile limits; the maximum
     * becomes the field's length filter, and both bound the length check in validateInputs.
     */
    public int maxPhoneLength = 10;
    public int minPhoneLength = 10;
    @BindView(com.norvirex.norvirex.R.id.layoutAddNewplayer)
    public LinearLayout layoutAddNewplayer;

    @BindView(com.norvirex.norvirex.R.id.btnAddFromContact)
    public Button btnAddFromContact;

    //image picker for player photo
    @BindView(R.id.imgVPlayerProfilePicture)
    public CircleImageView imgVPlayerProfilePicture;
    /**
     * Created together in initImagePickers; onActivityResult and onSaveInstanceState test only
     * imagePicker before also using photoHelper, so the two must always be set as a pair.
     */
    public ImagePicker imagePicker;
    public ImageCropper photoHelper;
    /**
     * Cleared when the photo view is tapped and set from outside through setImagePath;
     * uploadPlayerMedia builds the upload file from this path.
     */
    public String imagePath;
    public File photoFile;
    /**
     * Read from the "isAddScorer" intent extra, defaulting to false.
     */
    public boolean isScorer;
    /**
     * Read from the "city_id" extra only in scorer mode, so it stays 0 in player mode; createUser
     * sends it as a string.
     */
    public int cityId;
    public ArrayList<Country> countries;
    /**
     * Loaded from the "team_name" extra in player mode or when the scan button is handled;
     * createPlayer sends its id, so it must be non-null by then.
     */
    public Team team;
    @BindView(com.norvirex.norvirex.R.id.tvAddPlayerTitle)
    public TextView tvAddPlayerTitle;
    @BindView(com.norvirex.norvirex.R.id.tvAddTeamLogoText)
    public TextView tvAddTeamLogoText;
    @BindView(com.norvirex.norvirex.R.id.tvAddContactNote)
    public TextView tvAddContactNote;
    @BindView(com.norvirex.norvirex.R.id.tvWeWillSendSms)
    public TextView tvWeWillSendSms;
    @BindView(com.norvirex.norvirex.R.id.txt_why_phone)
    public Button txt_why_phone;
    public interface OnFragmentInteractionListener {
    }

    public AddPlayerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_add_player, container, false);
        // Binds every @BindView field to root; onViewCreated and every handler below use these
        // views, so binding must finish before any of them runs.
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All five views share onClick, which dispatches on the clicked view's id.
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        txt_why_phone.setOnClickListener(this);
        imgVPlayerProfilePicture.setOnClickListener(this);
        btnAddFromContact.setOnClickListener(this);


        // Falls back to this dial code when there is no current user; otherwise the user's own
        // code is shown and also drives the phone length limits below.
        String strCountryDialCode = "+91";
        if (NorviRex.getInstance().getCurrentUser() != null) {
            strCountryDialCode = NorviRex.getInstance().getCurrentUser().getCountryCode();
        }
        tvCountryCodePicker.setText(strCountryDialCode);

        // The mode switch: this flag decides which label texts are shown and which of team or
        // cityId is loaded from the intent.
        isScorer = getActivity().getIntent().getExtras().getBoolean("isAddScorer", false);
        if (!isScorer) {
            tvAddPlayerTitle.setText(getString(com.norvirex.norvirex.R.string.add_player_manually, "player"));
            tvAddTeamLogoText.setText(getString(com.norvirex.norvirex.R.string.player_scorer_photo, "Player"));
            tvAddContactNote.setText(getString(com.norvirex.norvirex.R.string.note_add_player_from_contacts, "player"));
            //get team
            team = getActivity().getIntent().getParcelableExtra("team_name");
        } else {
            tvAddPlayerTitle.setText(getString(com.norvirex.norvirex.R.string.add_player_manually, "scorer"));
            tvAddTeamLogoText.setText(getString(com.norvirex.norvirex.R.string.player_scorer_photo, "Scorer"));
            tvAddContactNote.setText(getString(com.norvirex.norvirex.R.string.note_add_player_from_contacts, "scorer"));
            // Defaults to 0 when the extra is absent.
            cityId = getActivity().getIntent().getIntExtra("city_id", 0);
            ilName.setHint(getString(com.norvirex.norvirex.R.string.scorer_name));
            tvWeWillSendSms.setText(getString(com.norvirex.norvirex.R.string.sms_msg));
        }
        countries = NorviRex.getInstance().appManager.getCountries();

        // Keeps countryCodes the same length as the country list, so a list position can index it.
        countryCodes = new String[countries.size()];

        tvCountryCodePicker.setText(strCountryDialCode);

        InputFilter[] filterArray = new InputFilter[1];
        // Example: a country with min 10 and max 12 allows at most 12 typed characters, and
        // validateInputs accepts 10 to 12; if no country matches the code, the 10 and 10 defaults
        // stay.
        Country country = NorviRex.getInstance().appManager.getCountryByCode(strCountryDialCode);
        if (country != null) {
            minPhoneLength = country.getMobileMinLength();
            maxPhoneLength = country.getMobileMaxLength();
        }
        filterArray[0] = new InputFilter.LengthFilter(maxPhoneLength);
        etPhoneNumber.setFilters(filterArray);

        // Needs getActivity(), so it runs here once the fragment is attached and its view exists.
        initImagePickers();

        etPhoneNumber.setOnEditorActionListener(new AddPlayerEditorActionListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast, naming the context, when the host activity does not implement
        // OnFragmentInteractionListener.
        try {
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public final void openPhotoPicker() {
        // Passing this fragment as the callbacks means the user's choice of source returns through
        // onFinish or onLoadStart below.
        AppUtils.showImageSelectDialog(getActivity(), this, false, getString(com.norvirex.norvirex.R.string.title_select_photo));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled result of any request code, image ones
        // included, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 5 is the one the scan case in onClick starts the scanner with.
            if (requestCode == 5) {
                // result of the barcode scanner
                if (data.hasExtra("Selected Player")) {
                    final Player player = data.getExtras().getParcelable("Selected Player");
                    btnAdd.setVisibility(View.GONE);
                    layoutAddNewplayer.setVisibility(View.GONE);
                    btnAdd.setText(getString(com.norvirex.norvirex.R.string.btn_add));
                    btnCancel.setVisibility(View.GONE);
                    // With a player, the same result intent is sent back to the host, marked
                    // "from_search", and the activity finishes; with no player, the form is left
                    // hidden.
                    if (player != null) {
                        data.putExtra("from_search", true);
                        getActivity().setResult(Activity.RESULT_OK, data);
                        getActivity().finish();
                    }
                }
            } else if (requestCode == 4) {
                // This result either carries a chosen player, handled like the scanner result, or
                // search text that handleSearchIntent puts into the name field.
                if (data.hasExtra("Selected Player")) {
                    final Player player = data.getExtras().getParcelable("Selected Player");

                    btnAdd.setVisibility(View.GONE);
                    layoutAddNewplayer.setVisibility(View.GONE);
                    btnAdd.setText(getString(com.norvirex.norvirex.R.string.btn_add));
                    btnCancel.setVisibility(View.GONE);
                    if (player != null) {
                        data.putExtra("from_search", true);
                        getActivity().setResult(Activity.RESULT_OK, data);
                        getActivity().finish();
                    }
                } else {
                    //from search
                    handleSearchIntent(data);
                }
            } else if (requestCode == 15) {
                // result of the contact picker
                Uri contactData = data.getData();
                Logger.log("Uri " + contactData);
                String contactNumber = "";
                String contactName = "";
                String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Data.DISPLAY_NAME, ContactsContract.Contacts._ID};
                // Queries the picked row for its number, display name and id; a null or empty
                // cursor leaves the form unchanged.
                Cursor c = getActivity().getContentResolver().query(contactData, projection, null, null, null);
                if (c != null && c.getCount() > 0) {
                    // Only the first row is read, so one picked contact yields one number.
                    c.moveToFirst();
                    int nameIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    contactNumber = c.getString(nameIndex);
                    // Strips spaces, dashes and brackets before normalizing; for example "(555)
                    // 123-4567" becomes "5551234567".
                    contactNumber = AppUtils.normalizePhoneNumber(contactNumber.trim().replace(" ", "")
                            .replace("-", "").replace("(", "").replace(")", ""));
                    int nameIndex1 = c.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
                    contactName = c.getString(nameIndex1);
                    contactName = contactName.trim();
                    int contactId = c.getColumnIndex(ContactsContract.Contacts._ID);
                    Logger.log("contactId " + c.getString(contactId));
                    // This also submits the form, because fillPlayerFromContact clicks the add
                    // button.
                    fillPlayerFromContact(contactName, contactNumber);
                }
                // The cursor is closed whether or not it had rows.
                if (c != null) {
                    c.close();
                }
            } else {
                // Every other request code belongs to image picking or cropping; if the pickers
                // were lost they are recreated, and this particular result is dropped.
                Logger.logWithTag("call ", "on ac");
                if (imagePicker != null) {
                    imagePicker.onActivityResult(requestCode, resultCode, data);
                    photoHelper.onActivityResult(requestCode, resultCode, data);
                } else {
                    initImagePickers();
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Returns early once detached, since every case below needs getActivity() or getString().
        if (!isAdded()) {
            //Fragment not added
            return;
        }

        switch (v.getId()) {
            case R.id.btnAdd:
                // On a failed check, validateInputs has already shown the error, and no request is
                // sent.
                if (validateInputs()) {
                    AppUtils.hideKeyboard(getActivity(), v);
                    checkPlayerExist();
                }
                break;
            case R.id.btnCancel:
                // Hides the form and both buttons and relabels the add button for adding a
                // selected player.
                layoutAddNewplayer.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnAdd.setVisibility(View.GONE);
                btnAdd.setText(getString(com.norvirex.norvirex.R.string.btn_title_add_selected_player));
                break;

            case R.id.btnScanCode:
                Intent intent = new Intent(getActivity(), BarcodeScannerActivityKt.class);
                intent.putExtra("barcodeScanType", "addPlayer");
                // Forwards the host's team to the scanner when the intent carries one, and
                // refreshes the team field from it.
                if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("team_name")) {
                    team = getActivity().getIntent().getParcelableExtra("team_name");
                    intent.putExtra("team_name", team);
                }
                startActivityForResult(intent, 5);
                getActivity().overridePendingTransition(com.norvirex.norvirex.R.anim.activity_start_in, com.norvirex.norvirex.R.anim.activity_start_out);
                break;

                //image picker for profile photo
            case R.id.imgVPlayerProfilePicture:
                // Cleared before picking, so an earlier photo path is not reused if no new image
                // arrives.
                imagePath = null;
                openPhotoPicker();
                break;

            case com.norvirex.norvirex.R.id.txt_why_phone:
                showWhyPhoneDialog();
                break;
            case com.norvirex.norvirex.R.id.btnAddFromContact:
                //pick contact
                checkContactsPermission();
                break;
        }
    }

    public final void showWhyPhoneDialog() {
        // The dismiss listener receives this fragment.
        AddPlayerDismissListener dismissListener = new AddPlayerDismissListener(this);
        AppUtils.showAlertDialog(getActivity(), "Why phone number?", getString(com.norvirex.norvirex.R.string.why_need_user_number), "OK", "", dismissListener, true);
    }

    /**
     * Open contact picker dialog for selecting contact
     */
    public final void openContactPicker() {
        try {
            // Create an intent with data type as Phone
            Uri contactData = Uri.parse("content://contacts");
            Intent intent = new Intent(Intent.ACTION_PICK, contactData);
            // The phone content type makes the picker return a phone-number row, whose NUMBER and
            // DISPLAY_NAME columns onActivityResult reads under request code 15.
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            startActivityForResult(intent, 15);
        } catch (Exception e) {
            // If no app can handle the pick, the exception is only printed and the user sees
            // nothing.
            e.printStackTrace();
        }
    }

    public final void initImagePickers() {
        // Each call makes new instances whose listeners wrap this fragment, dropping any state
        // held by earlier ones.
        imagePicker = new ImagePicker(getActivity());
        imagePicker.setListener(new PlayerImageSelectCallback(this));
        photoHelper = new ImageCropper(this);
        photoHelper.setListener(new ProfilePictureCropCallback(this));
    }

    @Override
    public void onViewStateRestored(Bundle savedState) {
        super.onViewStateRestored(savedState);
        // A missing picker is recreated first, so photoHelper is non-null for the restore just
        // below.
        if (imagePicker != null) {
            imagePicker.restoreState(savedState);
        } else {
            initImagePickers();
        }
        if (photoHelper != null) {
            photoHelper.restoreState(savedState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both helpers save into the same bundle that onViewStateRestored later reads.
        if (imagePicker != null) {
            imagePicker.saveState(outState);
            photoHelper.saveState(outState);
        }
    }

    @Override
    public void onStop() {
        // Uses the same tag strings passed to ApiCallManager.enqueue in this class, so each
        // request started here is cancelled when the fragment stops.
        ApiCallManager.cancelCall("upload_media");
        ApiCallManager.cancelCall("check_player_exist");
        ApiCallManager.cancelCall("create_player");
        ApiCallManager.cancelCall("create_user");
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 23) {
            // camera permission
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // We can now safely use the API we requested access to
                startPhotoCapture();
            } else {
                // Permission was denied or request was cancelled
                Toast.makeText(getActivity(), "You need to grant camera permission to use camera", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 12) {
            // contacts permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Runs only when the first result is a grant; any other outcome shows a toast
                // instead.
                openContactPicker();
            } else {
                Toast.makeText(getActivity(), "You need to grant contacts permission to pick contacts", Toast.LENGTH_LONG).show();
            }
        } else {
            // Any other request code is passed on to the image picker.
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //to request permission
    public void checkCameraPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        // Capture starts straight away only when CAMERA is already held; otherwise the rationale
        // dialog's listener, which wraps this fragment, takes over.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            showCameraPermissionRationale();
        } else {
            startPhotoCapture();
        }
    }

    public final void showCameraPermissionRationale() {
        PermissionRequestListener alertDialogListener = new PermissionRequestListener(this);
        AppUtils.showPermissionAlert(getActivity(), com.norvirex.norvirex.R.drawable.camera_graphic, getString(com.norvirex.norvirex.R.string.permission_title),
                getString(com.norvirex.norvirex.R.string.camera_permission_msg), getString(com.norvirex.norvirex.R.string.im_ok), getString(com.norvirex.norvirex.R.string.not_now), alertDialogListener);
    }

    /**
     * In LoadCallbacks, onFinish leads to the camera and onLoadStart to the gallery.
     */
    @Override
    public void onFinish() {
        // The camera choice from the image dialog goes through the permission check, never
        // straight to the camera.
        checkCameraPermission();
    }

    @Override
    public void onSuccess() {


    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onLoadStart() {
        // The gallery and camera paths set the same size bound before launching, so both give
        // images of the same maximum size.
        imagePicker.setMaxSize(1000, 1000);
        imagePicker.pickFromGallery(this);
    }

    public void startPhotoCapture() {
        imagePicker.setMaxSize(1000, 1000);
        imagePicker.startCamera(this);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // react to the user not selecting an item
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        InputFilter[] filterArray = new InputFilter[1];
        // Looks up the country for the selected dial code; when none matches, the previous limits
        // stay in force.
        Country country = NorviRex.getInstance().appManager.getCountryByCode(countryCodes[position]);
        if (country != null) {
            maxPhoneLength = country.getMobileMaxLength();
            minPhoneLength = country.getMobileMinLength();
        }
        filterArray[0] = new InputFilter.LengthFilter(maxPhoneLength);
        etPhoneNumber.setFilters(filterArray);
        // setFilters does not trim text already in the field, so clearing it stops an old number
        // longer than the new maximum, for example 12 digits after a switch to a maximum of 10,
        // from staying.
        etPhoneNumber.setText("");
        tvCountryCodePicker.setText(countryCodes[position]);

    }

    public void checkContactsPermission() {
        // Below Android M the permission is granted at install time, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // The positive-button listener wraps this fragment, so the picker is reached
                // through it once the user agrees.
                ContactsPermissionClickListener positiveClick = new ContactsPermissionClickListener(this);

                AppUtils.showPermissionAlert(getActivity(), com.norvirex.norvirex.R.drawable.contact_graphic, getString(com.norvirex.norvirex.R.string.permission_title), getString(com.norvirex.norvirex.R.string.contact_permission_msg),
                        getString(com.norvirex.norvirex.R.string.im_ok), getString(com.norvirex.norvirex.R.string.not_now), positiveClick);

            } else {
                openContactPicker();
            }
        } else {
            openContactPicker();
        }
    }

    /**
     * Asks the server about this code, number and trimmed name first. The reply goes to
     * AddPlayerCheckExistCallback, which gets the progress dialog so it can close it.
     */
    public final void checkPlayerExist() {
        CheckPlayerExistRequest mCheckCodeRequest = new CheckPlayerExistRequest(tvCountryCodePicker.getText()
                .toString(), etPhoneNumber.getText().toString(), etName.getText().toString().trim());

        Dialog progressDialog = AppUtils.showProgressDialog(getActivity(), true);
        // Sends the device id and auth token; the "check_player_exist" tag is also what onStop
        // cancels.
        ApiCallManager.enqueue("check_player_exist", NorviRex.apiClient.checkPlayerExist(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken()
                , mCheckCodeRequest), new AddPlayerCheckExistCallback(this, progressDialog));
    }

    public final void createPlayer() {
        // Reads the form at call time and sends the team's id as a string, so team must already be
        // set.
        CreatePlayerRequest mCreatePlayerRequest = new CreatePlayerRequest(tvCountryCodePicker.getText().toString(), etPhoneNumber.getText().toString()
                , etName.getText().toString().trim(), String.valueOf(team.getPk_teamID()));
        Dialog progressDialog = AppUtils.showProgressDialog(getActivity(), true);
        ApiCallManager.enqueue("create_player", NorviRex.apiClient.createPlayer(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken()
                , mCreatePlayerRequest), new AddPlayerCallback(this, progressDialog));
    }

    public final void createUser() {
        // Sends cityId as a string; it is "0" unless scorer mode read "city_id".
        CreateUserRequest mCreateUserRequest = new CreateUserRequest(tvCountryCodePicker.getText().toString(), etPhoneNumber.getText().toString()
                , etName.getText().toString().trim(), String.valueOf(cityId));
        Dialog progressDialog = AppUtils.showProgressDialog(getActivity(), true);
        ApiCallManager.enqueue("create_user", NorviRex.apiClient.createUser(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken()
                , mCreateUserRequest), new AddPlayerResponseCallback(this, progressDialog));
    }

    /**
     * Checks run in order and stop at the first failure, which sets a field error or shows a toast
     * and moves focus. For example, a name of "  " trims to empty and fails first; with limits of
     * 10 and 10, "98765" fails the length check.
     */
    public final boolean validateInputs() {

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
        } else if (tvCountryCodePicker.getText().toString().equalsIgnoreCase("+91")) {
            if (!etPhoneNumber.getText().toString().trim().matches("^[3-9][0-9]{9}+")) {
                AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.error_please_enter_valid__phone_number), Toast.LENGTH_LONG, true);
                return false;
            }
        }
        return true;
    }

    public final void uploadPlayerMedia(final Player player) {
        // Requires imagePath to hold a file path; the file becomes the multipart part of the
        // upload.
        MultipartBody.Part fileToUpload = ProgressRequestBody.createMultipartBodyPart(new File(imagePath), null);

        Dialog progressDialog = AppUtils.showProgressDialog(getActivity(), true);
        // The auth token is sent only while not logged out, otherwise null; the photo is tied to
        // the player's id, and every other field is null.
        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(AppUtils.getDeviceId(getActivity()), !(NorviRex.getInstance().isLoggedOut()) ?
                NorviRex.getInstance().getAuthToken() : null, player.getPkPlayerId(), null, null, null
                , null, null, null, null, null, null, null, fileToUpload), new PlayerPhotoCallback(this, progressDialog, player));
    }

    public final void finishWithPlayer(Player player, boolean fromSearch) {
        // Returns early when detached, so a late callback does not touch a missing activity.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        // Uses the same "Selected Player" key that onActivityResult reads from the scanner and
        // search results.
        intent.putExtra("Selected Player", player);
        if (fromSearch) {
            intent.putExtra("from_search", true);
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public void handleSearchIntent(Intent data) {
        if (data != null && data.hasExtra("search")) {
            // Only replaces the name when a "search" extra exists; otherwise the current text
            // stays.
            etName.setText(data.getExtras().getString("search"));
        }
        etName.requestFocus();
        // Puts the cursor after the last character, and the add button is shown so the user can
        // submit.
        etName.setSelection(etName.getText().length());
        AppUtils.hideKeyboard(getActivity(), etName);
        AppUtils.showKeyboard(getActivity(), etName);
        Logger.log("name " + etName.getText());
        btnAdd.setVisibility(View.VISIBLE);
    }

    public void fillPlayerFromContact(String contactName, String contactNumber) {
        // A blank contact name leaves the typed name as is, but the phone number is always
        // overwritten.
        if (!AppUtils.isEmptyString(contactName)) {
            etName.setText(contactName.trim());
            if (!AppUtils.isEmptyString(etName.getText().toString())) {
                etName.setSelection(etName.getText().toString().trim().length());
            }
        }
        etName.requestFocus();
        etPhoneNumber.setText(contactNumber);
        AppUtils.hideKeyboard(getActivity(), etName);
        AppUtils.showKeyboard(getActivity(), etName);
        Logger.log("name " + etName.getText());
        Logger.log("number " + etPhoneNumber.getText());
        btnAdd.setVisibility(View.VISIBLE);
        // Clicking runs onClick's add case, so a contact that passes validateInputs is checked
        // with the server at once; a failing one only shows its error.
        btnAdd.callOnClick();
    }

    /**
     * Upload progress callback
     *
     * @param percentage
     */
    @Override
    public void onProgressUpdate(int percentage) {

    }

    // Static forwarders the callbacks and listeners of this fragment call.
    public static Team getTeam(AddPlayerFragment f) { return f.team; }
    public static boolean isScorer(AddPlayerFragment f) { return f.isScorer; }
    public static String getImagePath(AddPlayerFragment f) { return f.imagePath; }
    public static void setImagePath(AddPlayerFragment f, String path) { f.imagePath = path; }
    public static File getPhotoFile(AddPlayerFragment f) { return f.photoFile; }
    public static void setPhotoFile(AddPlayerFragment f, File file) { f.photoFile = file; }
    public static ImageCropper getPhotoHelper(AddPlayerFragment f) { return f.photoHelper; }
    /**
     * createUser and createPlayer read the field text when called, so these forwarders submit
     * whatever the form holds at that moment.
     */
    public static void triggerCreateUser(AddPlayerFragment f) { f.createUser(); }
    public static void triggerCreatePlayer(AddPlayerFragment f) { f.createPlayer(); }
    /**
     * uploadPlayerMedia needs imagePath set first, which setImagePath above allows from outside.
     */
    public static void uploadMediaFor(AddPlayerFragment f, Player player) { f.uploadPlayerMedia(player); }
    public static void returnSelectedPlayerFor(AddPlayerFragment f, Player player, boolean fromSearch) { f.finishWithPlayer(player, fromSearch); }
}
