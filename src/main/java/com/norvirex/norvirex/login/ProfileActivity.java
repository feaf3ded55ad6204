/*
 * Runs the profile-completion screen: it collects full name, city, playing roles, gender, an
 * optional referral code and a PIN, then sends them to the server and ends the signup flow by
 * opening the main screen. onCreate binds the views and listeners, and onResume re-reads the
 * intent extras and any TrueProfile on each return to prefill the form. Photo picking first passes
 * a runtime-permission check, then goes through PermissionHelper, ImagePicker or
 * PhotoProcessActivity. A save runs validateForm, resolves the city, enqueues the "update_profile"
 * call, and moves on to uploadProfilePicture and finishProfileAndOpenMain, which the static
 * helpers at the end expose to the listener and callback classes. Shared state includes cityId,
 * the role and permission flags, and the photo path stored in PROFILE_PREFS.
 */
package com.norvirex.norvirex.login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.norvirex.android.util.CircularButton;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.api.request.UpdateProfileRequest;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.norvirex.fcl.R;
import com.norvirex.squarecamera.stickercamera.app.camera.ui.PhotoProcessActivity;
import com.norvirex.squarecamera.stickercamera.app.model.PhotoItem;
import com.google.android.material.textfield.TextInputLayout;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueProfile;

import com.norvirex.android.util.AppUtils;
import app.core.common.util.AvatarDownloadTask;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.camera.PermissionHelper;
import app.ui.handlers.LoadCallbacks;
import app.ui.handlers.PinEntryActivity;
import app.ui.handlers.AnalyticsHelper;
import app.db.UserMasterTable;
import app.award.listeners.ProfileSignUpCallback;
import app.award.listeners.ProfileUploadProgressListener;
import app.award.listeners.ProfilePhotoUploadCallback;
import app.award.listeners.PermissionRequestClickListener;
import app.award.listeners.ProfileMessageHandler;
import app.award.listeners.EmptyProfileClickListener;
import app.award.listeners.ProfileEditorActionListener;
import app.award.listeners.ProfileClickListener;
import app.award.listeners.PromoCodeClearListener;
import app.award.listeners.TrueCallerCallback;
import app.award.listeners.ProfileImagePickListener;
import app.award.listeners.ProfileButtonClickListener;
import app.award.listeners.ProfileCityItemClickListener;
import app.media.ImagePicker;
import com.orhanobut.logger.Logger;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Extends PinEntryActivity, which supplies hiddenPinField and setMaskEnabled used for the PIN. The
 * activity is its own click listener for the save, role and show-PIN views, and implements
 * LoadCallbacks, where only onLoadStart does any work.
 */
public class ProfileActivity extends PinEntryActivity implements View.OnClickListener, LoadCallbacks {

    @BindView(R.id.edtMobile)
    public EditText edtMobile;

    @BindView(R.id.atCityTown)
    public AutoCompleteTextView acCityOrTown;
    @BindView(R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    /**
     * Server id of the chosen city, where 0 means not yet resolved. It is set through setCityId or
     * by the name lookup in submitProfile, and it is passed on as the "cityId" extra when the flow
     * finishes.
     */
    public int cityId;

    @BindView(R.id.ilPhoneNumber)
    public TextInputLayout ilPhoneNumber;

    @BindView(R.id.ilLocation)
    public TextInputLayout ilLocation;

    @BindView(R.id.btnSave)
    public Button btnSave;

    @BindView(R.id.tvShowPin)
    public TextView tvShowPin;

    /**
     * Created by submitProfile before the update call and dismissed by uploadProfilePicture on its
     * early exits; callbacks reach it through getProgressDialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Filled only from the "phone_no" extra and shown read-only in edtMobile.
     */
    public String phoneNumber;
    /**
     * Display size in pixels, measured again on each initFromIntent call.
     */
    public Point screenSize;

    @BindView(com.norvirex.norvirex.R.id.ivClearReferralCode)
    public ImageView imgReferralCode;

    public ImagePicker imagePicker;

    /**
     * Set and read by other classes through setPhotoFile and getPhotoFile.
     */
    public File photoFile;
    @BindView(R.id.radioMale)
    public RadioButton radioMale;
    @BindView(R.id.radioFemale)
    public RadioButton radioFemale;

    @BindView(com.norvirex.norvirex.R.id.tvAllRounder)
    public TextView tvAllRounder;
    @BindView(com.norvirex.norvirex.R.id.tvBatting)
    public TextView tvBatting;
    @BindView(com.norvirex.norvirex.R.id.tvBowling)
    public TextView tvBowling;

    @BindView(R.id.imgBlurBackground)
    public ImageView imgBlurBackground;
    @BindView(com.norvirex.norvirex.R.id.layRaferralCode)
    public RelativeLayout layRaferralCode;

    @BindView(com.norvirex.norvirex.R.id.txtAddPhoto)
    public TextView txtAddPhoto;


    @BindView(com.norvirex.norvirex.R.id.etReferralCode)
    public EditText etPromoCode;
    @BindView(com.norvirex.norvirex.R.id.tvLookLikeStar)
    public TextView txtLoolLikeStar;

    @BindView(com.norvirex.norvirex.R.id.imgVProfilePicture)
    public CircleImageView imgVProfilePicture;
    public AvatarDownloadTask avatarTask;
    public String countryCode;
    /**
     * Taken from the "new_user" extra, and true when that extra is absent.
     */
    public boolean newUser;
    public TrueProfile trueProfile;

    /**
     * Request codes for ensurePermissions. Each one picks the branch of onRequestPermissionsResult
     * that handles the answer: 1 leads to the photo picker, 2 to loading the TrueProfile avatar.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int STORAGE_REQUEST_CODE = 2;
    /**
     * This class never resets these flags, so once one is true it stays true for the life of the
     * activity.
     */
    public boolean cameraPermissionGranted = false;
    public boolean storagePermissionGranted = false;


    @BindView(com.norvirex.norvirex.R.id.etFullName)
    public EditText etFullName;

    @BindView(com.norvirex.norvirex.R.id.imgBatting)
    public CircularButton imgBatting;

    @BindView(com.norvirex.norvirex.R.id.imgBowling)
    public CircularButton imgBowling;

    @BindView(com.norvirex.norvirex.R.id.imgAllRounder)
    public CircularButton imgAllRounder;
    /**
     * Flipped by the role taps in onClick and read by getPlayingRoles; any combination may be true
     * at once.
     */
    public Boolean battingSelected = false;
    public Boolean bowlingSelected = false;
    public Boolean allRounderSelected = false;
    /**
     * Mirrors the "is_campaign_start" extra and decides whether the referral-code row is shown; it
     * is also stored in prefs until finishProfileAndOpenMain clears it.
     */
    public Boolean campaignStarted = false;


    @BindView(com.norvirex.norvirex.R.id.ilFullname)
    public TextInputLayout ilayoutfullname;

    /**
     * Passed to AvatarDownloadTask, so the download reports back through this activity.
     */
    public Handler handler = new ProfileMessageHandler(this);
    public final ITrueCallback trueCallback = new TrueCallerCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsHelper.getInstance(this);

        Fabric.with(this, new Crashlytics());

        setContentView(com.norvirex.norvirex.R.layout.activity_profile);

        ButterKnife.bind(this);

        layoutNoInternet.setVisibility(View.GONE);

        PrefsHelper.getPrefs(this, PrefKeys.APP_PREFS).putBoolean("profile_flow_started", true);
        // When offline, the no-internet layout replaces the profile layout, but the rest of setup
        // still runs so the form works once it is shown.
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetLayout(R.id.layoutNoInternet, com.norvirex.norvirex.R.id.layoutProfile,
                    new EmptyProfileClickListener(this));
        }


        acCityOrTown.setOnEditorActionListener(new ProfileEditorActionListener(this));
        txtAddPhoto.setOnClickListener(new ProfileClickListener(this));
        imgReferralCode.setOnClickListener(new PromoCodeClearListener(this));
        newUser = getIntent().getBooleanExtra("new_user", true);

        bindViews();
        // The picker must exist before onRestoreInstanceState and onResume, which both use
        // imagePicker.
        initImagePicker();
        setListeners();

        // Sets the starting state for the PIN toggle in onClick, which calls setMaskEnabled(true)
        // when tapped while labelled show_pin.
        setMaskEnabled(false);

        // A failure while logging analytics is only printed and does not stop the screen.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Profile_Complete_Screen");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Limits picked gallery images to 1000 by 1000 before the gallery opens.
     */
    @Override
    public void onLoadStart() {
        imagePicker.setMaxSize(1000, 1000);
        imagePicker.pickFromGallery(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen, and the event still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true when every needed permission is already held. Otherwise it shows a rationale
     * dialog, hands the missing permissions and requestCode to PermissionRequestClickListener, and
     * returns false. Both storage permissions are always checked, and the camera is checked only
     * for CAMERA_REQUEST_CODE. Below API 23 it returns true with no checks. Example: code 2 with
     * read granted and write denied gives the list [WRITE_EXTERNAL_STORAGE], shows the dialog, and
     * returns false.
     */
    public final boolean ensurePermissions(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionWriteStorage = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            int permissionReadStorage = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionCamera = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);


            List<String> listPermissions = new ArrayList<>();

            if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissionReadStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            // When the camera is already granted, the flag is set here, because no permission
            // result will arrive to set it.
            if (CAMERA_REQUEST_CODE == requestCode) {
                if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
                    listPermissions.add(Manifest.permission.CAMERA);
                } else {
                    cameraPermissionGranted = true;
                }
            }

            // A false return means the caller must not go on; the work resumes in
            // onRequestPermissionsResult if the user grants the request.
            if (!listPermissions.isEmpty()) {

                PermissionRequestClickListener listener = new PermissionRequestClickListener(this, listPermissions, requestCode);
                AppUtils.showPermissionRationale(this, com.norvirex.norvirex.R.drawable.camera_graphic,
                        getString(com.norvirex.norvirex.R.string.permission_title),
                        getString(com.norvirex.norvirex.R.string.camera_permission_msg),
                        getString(com.norvirex.norvirex.R.string.im_ok),
                        getString(com.norvirex.norvirex.R.string.not_now), listener);
                return false;
            }

            return true;
        }

        return true;
    }

    public final void initImagePicker() {
        imagePicker = new ImagePicker(this);
        imagePicker.setListener(new ProfileImagePickListener(this));
    }


    /**
     * Starts the picker through the PermissionHelper singleton; a result carrying
     * PermissionHelper.REQUEST_PICK is handled in onActivityResult.
     */
    public final void launchPhotoPicker() {
        PermissionHelper.getInstance().start(this);
    }


    /**
     * The picker opens at once only when the permissions are already held; otherwise
     * onRequestPermissionsResult opens it after a camera grant.
     */
    public final void openCameraWithPermission() {
        if (ensurePermissions(CAMERA_REQUEST_CODE)) {
            launchPhotoPicker();
        }
    }

    /**
     * Joins the selected roles with commas in the fixed order BAT, BOWL, ALL. Example: batting and
     * bowling give "BAT,BOWL," and then "BAT,BOWL"; only all-rounder gives "ALL"; nothing selected
     * gives "".
     */
    public final String getPlayingRoles() {

        StringBuilder stringBuilder = new StringBuilder();

        if (battingSelected)
        {
            stringBuilder.append("BAT");
            stringBuilder.append(",");
        }
        if (bowlingSelected)
        {
            stringBuilder.append("BOWL");
            stringBuilder.append(",");
        }
        if (allRounderSelected)
        {
            stringBuilder.append("ALL");
        }

        String playingRoles = stringBuilder.toString();
        // Only BAT and BOWL add a comma, so there is at most one trailing comma to remove.
        if (playingRoles.endsWith(","))
            playingRoles = playingRoles.substring(0, playingRoles.length() - 1);
        return playingRoles;
    }


    /**
     * ImagePicker state is saved and restored along with the activity state, so a pick still in
     * progress survives recreation of the activity.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePicker.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        imagePicker.saveState(outState);
    }

    /**
     * Runs on every return to the screen, so extras, listeners, prefill and the city adapter are
     * applied again, and the image is refreshed from the stored photo path.
     */
    @Override
    public void onResume() {
        super.onResume();

        initFromIntent();
        showProfileImage();
    }

    /**
     * Every result first re-applies initFromIntent. A result that is not OK resets the picture to
     * the placeholder and returns before super is called. For OK results,
     * PermissionHelper.REQUEST_PICK goes to processPhoto with a PhotoItem built from the URI path
     * and the current time, request code 6709 opens PhotoProcessActivity with the returned URI,
     * and any other code goes to ImagePicker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        initFromIntent();
        if (resultCode != RESULT_OK) {
            imgVProfilePicture.setImageResource(com.norvirex.norvirex.R.drawable.ic_placeholder_player);
            return;
        } else if (resultCode == RESULT_OK) {
            if (requestCode == PermissionHelper.REQUEST_PICK)
                PermissionHelper.getInstance().processPhoto(this,
                        new PhotoItem(data.getData().getPath(), System.currentTimeMillis()));
            else if (requestCode == 6709) {
                Intent intent = new Intent(this, PhotoProcessActivity.class);
                intent.setData(data.getData());
                startActivity(intent);
            } else
                imagePicker.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each role view toggles its flag. When selected, its shadow and label turn blue; when
     * deselected they go back to black. The button fill stays white either way.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnSave:
                AppUtils.hideKeyboard(this, v);
                submitProfile();
                break;
            case com.norvirex.norvirex.R.id.imgBatting:
                if (battingSelected) {
                    battingSelected = false;
                    imgBatting.setButtonColor(Color.WHITE);
                    imgBatting.setShadowColor(Color.BLACK);
                    tvBatting.setTextColor(Color.BLACK);
                } else {
                    battingSelected = true;
                    imgBatting.setButtonColor(Color.WHITE);
                    imgBatting.setShadowColor(Color.BLUE);
                    tvBatting.setTextColor(Color.BLUE);
                }
                break;
            case com.norvirex.norvirex.R.id.imgBowling:
                if (bowlingSelected) {
                    bowlingSelected = false;
                    imgBowling.setButtonColor(Color.WHITE);
                    imgBowling.setShadowColor(Color.BLACK);
                    tvBowling.setTextColor(Color.BLACK);
                } else {
                    bowlingSelected = true;
                    imgBowling.setButtonColor(Color.WHITE);
                    imgBowling.setShadowColor(Color.BLUE);
                    tvBowling.setTextColor(Color.BLUE);
                }
                break;
            case com.norvirex.norvirex.R.id.imgAllRounder:
                if (allRounderSelected) {
                    allRounderSelected = false;
                    imgAllRounder.setButtonColor(Color.WHITE);
                    imgAllRounder.setShadowColor(Color.BLACK);
                    tvAllRounder.setTextColor(Color.BLACK);
                } else {
                    allRounderSelected = true;
                    imgAllRounder.setButtonColor(Color.WHITE);
                    imgAllRounder.setShadowColor(Color.BLUE);
                    tvAllRounder.setTextColor(Color.BLUE);
                }
                break;
            // The PIN toggle decides by comparing its own label, ignoring case, with the show_pin
            // string, so the label is the only record of the current state.
            case R.id.tvShowPin:
                if (tvShowPin.getText().toString().equalsIgnoreCase(getString(com.norvirex.norvirex.R.string.show_pin))) {
                    setMaskEnabled(true);
                    tvShowPin.setText(getString(com.norvirex.norvirex.R.string.hide_pin));
                } else {
                    setMaskEnabled(false);
                    tvShowPin.setText(getString(com.norvirex.norvirex.R.string.show_pin));
                }
                break;
        }
    }


    /**
     * Called from both onResume and onActivityResult, so it must be safe to repeat. A "phone_no"
     * extra locks the mobile field. The name is prefilled from the logged-in user only when the
     * field is empty, so typed text survives a resume.
     */
    public final void initFromIntent() {
        if (getIntent().hasExtra("phone_no")) {
            phoneNumber = getIntent().getStringExtra("phone_no");
            countryCode = getIntent().getStringExtra("country_code");
            ilPhoneNumber.setVisibility(View.VISIBLE);
            edtMobile.setText(phoneNumber);
            edtMobile.setFocusable(false);
            edtMobile.setEnabled(false);

        }

        if (getIntent().hasExtra("is_campaign_start")) {
            campaignStarted = getIntent().getBooleanExtra("is_campaign_start", false);
            PrefsHelper.getPrefs(this, PrefKeys.APP_PREFS).putBoolean("pref_is_campaign_start", campaignStarted);
            if (campaignStarted) {
                layRaferralCode.setVisibility(View.VISIBLE);
            } else {
                layRaferralCode.setVisibility(View.GONE);
            }
        }

        Display display = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);

        imgVProfilePicture.setOnClickListener(new ProfileButtonClickListener(this));
        imgBatting.setOnClickListener(this);
        imgBowling.setOnClickListener(this);
        imgAllRounder.setOnClickListener(this);

        tvShowPin.setOnClickListener(this);

        btnSave.setOnClickListener(this);

        //set user name from user object.
        if (!NorviRex.getInstance().isLoggedOut() && AppUtils.isEmptyString(etFullName.getText().toString())) {
            etFullName.setText(NorviRex.getInstance().getCurrentUser().getName());
        }

        // A TrueProfile fills the name and city again on every call and replaces whatever has been
        // typed in those fields.
        if (NorviRex.getInstance().getTrueProfile() != null) {
            trueProfile = NorviRex.getInstance().getTrueProfile();
            fillFromTrueProfile();

            // When storage permission is missing, the avatar loads later from the
            // STORAGE_REQUEST_CODE branch of onRequestPermissionsResult.
            if (ensurePermissions(STORAGE_REQUEST_CODE)) {
                loadTrueProfileAvatar();
            }
        }
        setupCityAutoComplete();

    }

    /**
     * Cancels in-flight calls by the same tags used to enqueue them, so leaving the screen in the
     * middle of a save drops the profile update and the photo upload.
     */
    @Override
    public void onStop() {
        ApiCallManager.cancelCall("upload_media");
        ApiCallManager.cancelCall("update_profile");
        super.onStop();
    }

    /**
     * Builds the city suggestions from the app manager's city list; the tapped item is resolved by
     * ProfileCityItemClickListener, which receives the same list and adapter.
     */
    public final void setupCityAutoComplete() {

        ArrayList<City> arrcity = NorviRex.getInstance().appManager.getCities();
        // The names array keeps the same order as arrcity, so positions in the adapter line up
        // with the list passed to ProfileCityItemClickListener.
        String[] city = new String[arrcity.size()];
        for (int i = 0; i < arrcity.size(); i++) {
            city[i] = arrcity.get(i).getCityName();
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(this, com.norvirex.norvirex.R.layout.raw_autocomplete_city_item, city);
        // Suggestions appear only after two characters have been typed.
        acCityOrTown.setThreshold(2);
        acCityOrTown.setAdapter(adapter);
        acCityOrTown.setOnItemClickListener(new ProfileCityItemClickListener(this, arrcity, adapter));
    }


    /**
     * An empty results array means the request was cancelled. In that case nothing is granted
     * here, and the follow-up action runs only if its flag was already true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {

                    for (int i = 0; i < permissions.length; i++) {
                        if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Logger.e("msgstorage granted", new Object[0]);
                            }
                        } else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Logger.e("msgREAD granted", new Object[0]);
                            }
                        } else if (permissions[i].equals(Manifest.permission.CAMERA)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Logger.e("msgCAMERA granted", new Object[0]);
                                cameraPermissionGranted = true;
                            }
                        }
                    }
                }

                // The flag may already have been set by ensurePermissions. The storage results in
                // this branch are only logged and do not affect whether the picker opens.
                if (cameraPermissionGranted) {
                    launchPhotoPicker();
                }
                return;
            }
            case STORAGE_REQUEST_CODE: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {

                    for (int i = 0; i < permissions.length; i++) {
                        if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            int writeResult = grantResults[i];
                        } else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                storagePermissionGranted = true;
                            }
                        }
                    }
                }

                // Only a READ_EXTERNAL_STORAGE grant sets the flag; the WRITE result is read but
                // changes nothing.
                if (storagePermissionGranted) {
                    loadTrueProfileAvatar();
                }
                return;
            }

            // Any other request code is left to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * Downloads the TrueProfile avatar only when no photo path is stored and the profile has a
     * non-empty avatarUrl; the result comes back through handler. In every other case it just
     * shows what is stored.
     */
    public void loadTrueProfileAvatar() {
        if (AppUtils.isEmptyString(PrefsHelper.getPrefs(this, PrefKeys.PROFILE_PREFS).getString(PrefKeys.PROFILE_PHOTO_PATH)) &&
                trueProfile != null && !AppUtils.isEmptyString(trueProfile.avatarUrl)) {


            avatarTask = new AvatarDownloadTask(this, handler);
            avatarTask.execute(new String[]{trueProfile.avatarUrl});
        } else {
            showProfileImage();
        }
    }

    /**
     * An empty stored path shows the default user drawable and leaves the labels alone. A stored
     * path is decoded from disk, and the labels change to the finish-profile text and "change".
     */
    public final void showProfileImage() {
        String path = PrefsHelper.getPrefs(this, PrefKeys.PROFILE_PREFS).getString(PrefKeys.PROFILE_PHOTO_PATH);
        if (path.equalsIgnoreCase(""))
            imgVProfilePicture.setImageResource(com.norvirex.norvirex.R.drawable.user);
        else {
            Bitmap selectedImage = BitmapFactory.decodeFile(path);
            imgVProfilePicture.setImageBitmap(selectedImage);
            txtLoolLikeStar.setText(getString(com.norvirex.norvirex.R.string.label_look_like_star_finish_profile));
            txtLoolLikeStar.setGravity(Gravity.CENTER);
            txtAddPhoto.setText(getString(com.norvirex.norvirex.R.string.change));
        }
    }

    /**
     * Joins the first and last name with a space, which also meets validateForm's rule that the
     * full name must contain a space.
     */
    public final void fillFromTrueProfile() {
        etFullName.setText(trueProfile.firstName + " " + trueProfile.lastName);
        acCityOrTown.setText(trueProfile.city);
    }

    /**
     * Does nothing when validation fails. When no user is logged in, it stops after city
     * resolution and analytics, with no dialog shown and no request sent.
     */
    public void submitProfile() {

        if (!validateForm())
            return;

        // A cityId of 0 means no city has been resolved yet. In that case the typed text is looked
        // up by name, and the save stops with a toast if the lookup also gives 0. A nonzero cityId
        // is looked up again when it no longer matches the typed text.
        if (cityId == 0 || cityId != NorviRex.getInstance().appManager.getCityIdByName(acCityOrTown.getText().toString())) {
            // Example: cityId 12 while the typed text resolves to 34 sets cityId to 34; an unknown
            // name resolves to 0, which shows the toast and cancels the save.
            cityId = NorviRex.getInstance().appManager.getCityIdByName(acCityOrTown.getText().toString());
            if (cityId == 0) {
                AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.city_no_available), 1, false);
                return;
            }
        }

        AnalyticsHelper.getInstance(this).setUserProperty("City", acCityOrTown.getText().toString());

        User loggedInUser = NorviRex.getInstance().getCurrentUser();
        if (loggedInUser != null) {
            progressDialog = AppUtils.showProgressDialog(this, getString(com.norvirex.norvirex.R.string.updating_profile), false);
            // Gender is sent as 0 when radioMale is checked and as 1 otherwise, including when
            // neither button is checked. cityId is sent as a string, and the PIN comes from the
            // inherited hiddenPinField.
            UpdateProfileRequest parameterObject = new UpdateProfileRequest(loggedInUser.getUserId(),
                    etFullName.getText().toString().trim(),
                    cityId + "",
                    getPlayingRoles(),
                    radioMale.isChecked() ? 0 : 1,etPromoCode.getText().toString(),hiddenPinField.getText().toString());

            ApiCallManager.enqueue("update_profile",
                    NorviRex.apiClient.updateUserProfile(AppUtils.getDeviceToken(this), loggedInUser.getAccessToken(), parameterObject),
                    new ProfileSignUpCallback(this));
        }
    }

    /**
     * With no stored photo path, it dismisses the dialog and finishes the flow directly. With no
     * logged-in user, it only dismisses the dialog and stays on the screen. Otherwise it uploads
     * the file as a multipart part with progress reporting, filling only the token, the user id
     * and the photo; the ten arguments between them are null.
     */
    public final void uploadProfilePicture() {
        String photoPath = PrefsHelper.getPrefs(this, PrefKeys.PROFILE_PREFS).getString(PrefKeys.PROFILE_PHOTO_PATH);

        Logger.d("Profile pic file path: %s" + photoPath);
        final User user = NorviRex.getInstance().getCurrentUser();
        if (photoPath.trim().length() == 0) {
            AppUtils.dismissDialog(progressDialog);
            finishProfileAndOpenMain();
            return;
        } else if (user == null) {
            AppUtils.dismissDialog(progressDialog);
            return;
        }

        MultipartBody.Part photo = ProgressRequestBody.createMultipartBodyPart(
                new File(photoPath), new ProfileUploadProgressListener(this));

        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(AppUtils.getDeviceToken(this),
                user.getAccessToken(),
                user.getUserId(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                photo),
                new ProfilePhotoUploadCallback(this, user));

    }

    /**
     * Writes the current user's row into UserMasterTable, records the user id in the
     * "my_player_ids" pref, clears both flow flags, and opens AssociationMainActivity with the
     * resolved cityId.
     */
    public final void finishProfileAndOpenMain() {

        User user = NorviRex.getInstance().getCurrentUser();
        NorviRex.getInstance().appManager.bulkInsert(
                UserMasterTable.userMasterTable, new ContentValues[]{user.getContentValue()});

        String strPlayerIds = PrefsHelper.getPrefs(ProfileActivity.this, PrefKeys.APP_PREFS).getString("my_player_ids");
        // Wrapping both sides in commas matches whole ids only. Example: stored "5,12" and user 2
        // gives ",5,12," without ",2,", so the value becomes "5,12,2". User 12 is found, so
        // nothing changes. An empty store with user 7 becomes "7".
        if (!("," + strPlayerIds + ",").contains("," + user.getUserId() + ",")) {
            if (strPlayerIds.equalsIgnoreCase("")) {
                strPlayerIds = user.getUserId() + "";
            } else {
                strPlayerIds = strPlayerIds + "," + user.getUserId();
            }
            PrefsHelper.getPrefs(ProfileActivity.this, PrefKeys.APP_PREFS).putString("my_player_ids", strPlayerIds);
        }
        PrefsHelper.getPrefs(this, PrefKeys.APP_PREFS).putBoolean("profile_flow_started", false);
        PrefsHelper.getPrefs(this, PrefKeys.APP_PREFS).putBoolean("pref_is_campaign_start", false);
        Intent i = new Intent(ProfileActivity.this, AssociationMainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes this screen and the earlier signup screens, so
        // Back does not return to them.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("cityId", cityId);
        startActivity(i);
        finish();
    }


    /**
     * Checks the fields in order and stops at the first failure, focusing that field. The trimmed
     * name must be non-empty, contain a space, and pass isValidName; the city must be non-empty;
     * the PIN must have at least 4 characters. Example: "Ann" fails the space check and shows
     * error_valid_fullname.
     */
    public final boolean validateForm() {
        String name = ilayoutfullname.getEditText().getText().toString();
        if (etFullName.getText().toString().trim().isEmpty()) {
            ilayoutfullname.setError(getString(com.norvirex.norvirex.R.string.error_valid_fullname));
            etFullName.requestFocus();
            return false;
        } else {
            ilayoutfullname.setErrorEnabled(false);
        }
        if (!etFullName.getText().toString().trim().contains(" ")) {
            ilayoutfullname.setError(getString(com.norvirex.norvirex.R.string.error_valid_fullname));
            etFullName.requestFocus();
            return false;
        } else {
            ilayoutfullname.setErrorEnabled(false);
        }
        if (!AppUtils.isValidName(etFullName.getText().toString().trim())) {
            ilayoutfullname.setError(getString(com.norvirex.norvirex.R.string.error_please_valid_name));
            etFullName.requestFocus();
            return false;
        } else {
            ilayoutfullname.setErrorEnabled(false);
        }
        if (TextUtils.isEmpty(acCityOrTown.getText().toString().trim())) {
            ilLocation.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_location));
            acCityOrTown.requestFocus();
            return false;
        }

        // the PIN is required and needs at least 4 characters
        if(TextUtils.isEmpty(hiddenPinField.getText().toString().trim()) || hiddenPinField.getText().toString().trim().length()<4){
            hiddenPinField.requestFocus();
            AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.error_set_pin_msg),
                    1, false);
            return false;
        }

        return true;
    }

    /**
     * Of the LoadCallbacks methods, only onLoadStart does anything; these three are empty.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFinish() {


    }

    /**
     * The add-photo label opens the camera as the picture does.
     */
    public final void handleClick() {
        // Tapping the add-photo label follows the same permission-then-picker path as tapping the
        // picture.
        openCameraWithPermission();
    }

    // Static forms of the members above, in the form the listeners call them.

    public static void openCameraFromActivity(ProfileActivity activity) {
        activity.openCameraWithPermission();
    }

    /**
     * Lets a listener store the resolved city so that submitProfile can skip the name lookup while
     * the id still matches the typed text.
     */
    public static void setCityId(ProfileActivity activity, int cityId) {
        activity.cityId = cityId;
    }

    public static void setPhotoFile(ProfileActivity activity, File photoFile) {
        activity.photoFile = photoFile;
    }

    public static File getPhotoFile(ProfileActivity activity) {
        return activity.photoFile;
    }

    public static AvatarDownloadTask getAvatarTask(ProfileActivity activity) {
        return activity.avatarTask;
    }

    public static void refreshProfileImage(ProfileActivity activity) {
        activity.showProfileImage();
    }

    public static void fillProfileFields(ProfileActivity activity) {
        activity.fillFromTrueProfile();
    }

    public static ProgressDialog getProgressDialog(ProfileActivity activity) {
        return activity.progressDialog;
    }

    /**
     * These two helpers are the later steps of a save: uploading the photo, then completing the
     * flow. uploadProfilePicture itself ends the flow when no photo path is stored.
     */
    public static void triggerUploadProfilePicture(ProfileActivity activity) {
        activity.uploadProfilePicture();
    }

    public static void completeProfileFlow(ProfileActivity activity) {
        activity.finishProfileAndOpenMain();
    }
}
