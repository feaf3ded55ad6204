/*
 * Lets the user edit an existing team's name, city and logo, and sends the changes to the server.
 * onCreate binds the views, then initViews reads the Team passed in the launching intent, fills
 * the name and city fields, shows the current logo and sets up the image picker and cropper.
 * Tapping the logo opens a source dialog; a picked or edited image comes back through
 * onActivityResult into mediaPath, which uploadTeamLogo sends. The Done button validates the form
 * and calls updateTeam, which resolves cityId first. The callbacks reach back into the screen
 * through the static forwarders at the end, and most of those end in returnResult.
 */
package com.norvirex.norvirex.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ContactUsRequest;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.api.request.UpdateTeamRequest;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import app.award.listeners.CameraPermissionClickListener;
import app.award.listeners.CityItemClickListener;
import app.award.listeners.ClosePhotoDialogListener;
import app.award.listeners.EditTeamProfileCallback;
import app.award.listeners.GalleryPickClickListener;
import app.award.listeners.RemoveFromMatchCallback;
import app.award.listeners.TeamImagePickCallback;
import app.award.listeners.TeamImageResultListener;
import app.award.listeners.TeamUpdateCallback;
import app.ui.handlers.LoadCallbacks;
import app.media.ImageCropper;
import app.media.ImagePicker;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;

/**
 * LoadCallbacks is implemented so outside code can drive the camera: onLoadStart opens it
 * directly, onFinish goes through the permission check, and onSuccess and onFailure do nothing.
 */
public class EditTeamProfileActivity extends AppCompatActivity implements View.OnClickListener, LoadCallbacks {
    @BindView(R.id.atCityTown)
    public AutoCompleteTextView acCityOrTown;
    @BindView(R.id.ilName)
    public TextInputLayout ilName;
    @BindView(R.id.ilLocation)
    public TextInputLayout ilLocation;
    @BindView(R.id.etSearchName)
    public EditText edtSearchName;
    @BindView(R.id.imgVTeamProfilePicture)
    public CircleImageView imgVTeamProfilePicture;
    @BindView(R.id.tvCircleOverlayButton)
    public TextView tvCircleOverlayButton;
    @BindView(com.norvirex.norvirex.R.id.tvAddTeamLogoText)
    public TextView tvAddTeamLogoText;
    @BindView(R.id.btnAdd)
    public Button btnDone;

    /**
     * Read from the "team_name" extra in initViews and returned under the same key by
     * returnResult; every method that reads it assumes initViews has already run.
     */
    public Team team;
    /**
     * The name as received, kept so updateTeam can tell whether the name field was edited.
     */
    public String originalTeamName;
    /**
     * Id of the chosen city, with 0 meaning unresolved: setupCityField sets it from the team, the
     * text watcher clears it on every edit, and updateTeam looks it up by name when it is still 0.
     */
    public int cityId;

    /**
     * Written and read only through the static forwarders below.
     */
    public File photoFile;
    /**
     * Path of the image to upload; uploadTeamLogo builds a File from it, so it must be set before
     * that call.
     */
    public String mediaPath;
    /**
     * Starts true, is set to false in initViews once the current logo is shown, and becomes true
     * again when an edited image path arrives with request code 3.
     */
    public boolean logoChanged = true;

    //Image variables
    public ImagePicker imagePicker;
    /**
     * Saved and restored together with imagePicker, and also given every result code other than 3.
     */
    public ImageCropper pickerHelper;
    /**
     * Filled into the change-name message together with the team's current name.
     */
    public String userName;


    /**
     * Builds a support message from a string resource with userName and the team name, and
     * attaches the current user's name, mobile number and country code under the
     * "CHANGE_TEAM_NAME" type. The progress dialog is shown before the call and passed to
     * RemoveFromMatchCallback.
     */
    public final void sendChangeNameRequest() {

        String description = getString(com.norvirex.norvirex.R.string.change_team_name, userName, team.getName());
        final Dialog dialog = AppUtils.showProgress(EditTeamProfileActivity.this, true);
        ContactUsRequest objectRequest = new ContactUsRequest(NorviRex.getInstance().getCurrentUser().getName(), NorviRex.getInstance().getCurrentUser().getMobile(),
                description, "CHANGE_TEAM_NAME", NorviRex.getInstance().getCurrentUser().getCountryCode());

        // The "contact_us" tag is the one cancelled in onStop.
        ApiCallManager.enqueue("contact_us", NorviRex.apiClient.contactUs(AppUtils.getDeviceId(EditTeamProfileActivity.this), objectRequest), new RemoveFromMatchCallback(EditTeamProfileActivity.this, dialog));
    }

    public final void onChangeNameClicked() {
        sendChangeNameRequest();
    }

    /**
     * Leaving by back always reports RESULT_OK with the team, whether or not anything was saved.
     */
    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboard(this);
        returnResult();
        super.onBackPressed();
    }

    /**
     * Puts the current team object under "team_name", sets RESULT_OK and finishes; onBackPressed,
     * the home button and several callbacks all leave the screen this way.
     */
    public final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("team_name", team);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.fragment_add_team);
        setTitle(getString(com.norvirex.norvirex.R.string.edit_team_profile));

        // This assumes the theme provides a support action bar; setTitle above has already checked
        // for it.
        getSupportActionBar().setElevation(0f);

        // Binding must come before initViews, because every bound field is null until this call.
        ButterKnife.bind(this);
        initViews();
    }

    public final void initViews() {

        // INVISIBLE rather than GONE, so the caption still takes its space in the layout.
        tvAddTeamLogoText.setVisibility(View.INVISIBLE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvCircleOverlayButton.setText(getString(com.norvirex.norvirex.R.string.btn_edit));
        btnDone.setText(getString(com.norvirex.norvirex.R.string.title_update));
        imgVTeamProfilePicture.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        // The launching intent must carry a Team under "team_name"; the next line reads its name
        // straight away.
        team = getIntent().getParcelableExtra("team_name");
        originalTeamName = team.getName();
        edtSearchName.setText(originalTeamName);
        // Puts the cursor after the last character of the prefilled name.
        edtSearchName.setSelection(originalTeamName.length());
        setupCityField();
        // A team with an empty logo URL keeps whatever image the layout shows by default.
        if (!AppUtils.isEmptyString(team.getTeamLogoUrl())) {
            AppUtils.loadImage(EditTeamProfileActivity.this, team.getTeamLogoUrl(), imgVTeamProfilePicture, true, true, -1, false, null, "m", "team_logo/");
        }
        // Reset after the initial load so that logoChanged only reflects an image the user picked.
        logoChanged = false;
        // The pickers are created last; onActivityResult, onSaveInstanceState and
        // onRestoreInstanceState all call into them.
        initImagePickers();
    }

    /**
     * Each helper is bound to this activity and given a listener that also holds this activity,
     * which is how picked and cropped images reach the screen.
     */
    public final void initImagePickers() {
        imagePicker = new ImagePicker(this);

        imagePicker.setListener(new TeamImagePickCallback(this));

        pickerHelper = new ImageCropper(this);

        pickerHelper.setListener(new TeamImageResultListener(this));
    }

    /**
     * Builds a title-less dialog titled with label, offering two rows: the camera row is handled
     * by ClosePhotoDialogListener and the gallery row by GalleryPickClickListener, and both
     * receive the dialog.
     */
    public void showImageSourceDialog(final String label) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(com.norvirex.norvirex.R.layout.dialog_select_image);
        TextView txtTitle = dialog.findViewById(com.norvirex.norvirex.R.id.txt_title);
        TextView tvCamera = dialog.findViewById(com.norvirex.norvirex.R.id.tvCamera);
        ImageView imageView = dialog.findViewById(com.norvirex.norvirex.R.id.imgPhoto);
        imageView.setImageResource(com.norvirex.norvirex.R.drawable.upload_icon);
        TextView tvGallery = dialog.findViewById(com.norvirex.norvirex.R.id.tvGallery);
        tvCamera.setText(getString(com.norvirex.norvirex.R.string.upload_from_your_device));
        tvGallery.setText(getString(com.norvirex.norvirex.R.string.select_from_our_gallery));
        txtTitle.setText(label);
        RelativeLayout relCamera = dialog.findViewById(com.norvirex.norvirex.R.id.rel_camera);
        LinearLayout layVideo = dialog.findViewById(com.norvirex.norvirex.R.id.layVideo);
        relCamera.setOnClickListener(new ClosePhotoDialogListener(this, dialog));
        RelativeLayout relGallery = dialog.findViewById(com.norvirex.norvirex.R.id.rel_gallery);
        relGallery.setOnClickListener(new GalleryPickClickListener(this, dialog));

        dialog.show();
    }

    /**
     * Caps the captured image at 1000 by 1000 before handing control to the camera.
     */
    public void openCamera() {

        imagePicker.setMaxSize(1000, 1000);
        imagePicker.startCamera(this);

    }

    /**
     * Opens the camera only when the CAMERA permission is already granted; otherwise the rationale
     * dialog is shown and the camera waits for the user's answer.
     */
    public void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showCameraPermissionRationale();
        } else {
            openCamera();
        }
    }

    /**
     * Shows the permission dialog with a confirm and a decline label and leaves the choice to
     * CameraPermissionClickListener; a grant that arrives with request code 23 in
     * onRequestPermissionsResult leads to openCamera.
     */
    public final void showCameraPermissionRationale() {
        CameraPermissionClickListener callback = new CameraPermissionClickListener(this);
        AppUtils.showPermissionDialog(this, com.norvirex.norvirex.R.drawable.camera_graphic, getString(com.norvirex.norvirex.R.string.permission_title), getString(com.norvirex.norvirex.R.string.camera_permission_msg), getString(com.norvirex.norvirex.R.string.im_ok), getString(com.norvirex.norvirex.R.string.not_now), callback);
    }

    /**
     * Copies the city names into an array in the same order as the city list, and while looping
     * fills the field and cityId from the city whose id matches the team's. For example, with
     * cities A (id 5) and B (id 9) and a team city of 9, the field shows "B" and cityId becomes 9.
     * With no match the field stays empty; if several cities match, the last one wins.
     */
    public final void setupCityField() {
        Logger.e("getFk_cityID", "= " + team.getFk_cityID());
        NorviRex.getInstance();
        ArrayList<City> cityArrayList = NorviRex.appManager.getCityList();
        String[] temp = new String[cityArrayList.size()];
        for (int j = 0; j < cityArrayList.size(); j++) {
            temp[j] = cityArrayList.get(j).getCityName();
            if (cityArrayList.get(j).getPkCityId() == team.getFk_cityID()) {
                acCityOrTown.setText(cityArrayList.get(j).getCityName());
                cityId = cityArrayList.get(j).getPkCityId();
                acCityOrTown.setSelection(cityArrayList.get(j).getCityName().length());
            }
        }
        final ArrayAdapter adapter = new ArrayAdapter(this, com.norvirex.norvirex.R.layout.raw_autocomplete_city_item, temp);
        // Suggestions appear only after two characters have been typed.
        acCityOrTown.setThreshold(2);
        acCityOrTown.setAdapter(adapter);
        // The listener gets both the city list and the adapter, so it can map a tapped suggestion
        // back to a City.
        acCityOrTown.setOnItemClickListener(new CityItemClickListener(EditTeamProfileActivity.this, cityArrayList, adapter));
        // Any edit of the city text drops the resolved id; a tapped suggestion sets it again.
        acCityOrTown.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because the watcher is added after the prefill above, the initial setText leaves
                // cityId intact.
                cityId = 0;
            }
        });
    }

    /**
     * Does the same thing as openCamera.
     */
    @Override
    public void onLoadStart() {

        imagePicker.setMaxSize(1000, 1000);
        imagePicker.startCamera(this);

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Takes the permission-checked path to the camera.
     */
    @Override
    public void onFinish() {
        requestCameraPermission();
    }

    /**
     * Only RESULT_OK results are handled; cancelled results are neither shown nor passed to the
     * picker or cropper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // edited image returned with its file path
                case 3:
                    // Code 3 carries the edited image's path under PrefKeys.IMAGE_PATH. That path
                    // is kept for the upload and shown as a local file in the logo view.
                    if (data.hasExtra(PrefKeys.IMAGE_PATH)) {
                        logoChanged = true;
                    }
                    mediaPath = data.getExtras().getString(PrefKeys.IMAGE_PATH);
                    AppUtils.loadImage(EditTeamProfileActivity.this, "", imgVTeamProfilePicture, true, true, -1, true, new File(mediaPath), "", "");
                    break;
                default:
                    // Every other code is offered first to the picker and then to the cropper.
                    imagePicker.onActivityResult(requestCode, resultCode, data);
                    pickerHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both helpers write to and read from the same bundle, in the same order in save and
        // restore.
        imagePicker.saveState(outState);
        pickerHelper.saveState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        imagePicker.restoreState(outState);
        pickerHelper.restoreState(outState);
    }

    /**
     * Sends the file at mediaPath as a multipart part, with the team id in its slot and every
     * other optional slot null. The auth token is sent only while a user is logged in; otherwise
     * null goes in its place. The result is handled by EditTeamProfileCallback, which also
     * receives the progress dialog.
     */
    public final void uploadTeamLogo() {
        File file = new File(mediaPath);
        okhttp3.MultipartBody.Part fileBody = ProgressRequestBody.createMultipartBodyPart(file, null);

        final Dialog dialog = AppUtils.showProgress(EditTeamProfileActivity.this, true);

        String authKey = null;
        if (!NorviRex.getInstance().isLoggedOut()) {
            authKey = NorviRex.getInstance().getAuthToken();
        }

        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(AppUtils.getDeviceId(EditTeamProfileActivity.this),
                authKey, null,
                team.getPk_teamID(), null, null, null, null, null, null, null, null, null, fileBody), new EditTeamProfileCallback(EditTeamProfileActivity.this, dialog));
    }

    /**
     * Checks the fields in order: the name must not be blank, then it must pass
     * AppUtils.isValidName, then the location must not be blank. The first failure sets an error
     * on its layout, focuses the field and returns false. For example, a name of "  " trims to
     * empty and fails the first check. Whether the location is a known city is checked later, in
     * updateTeam.
     */
    public final boolean validateInput() {

        if (TextUtils.isEmpty(edtSearchName.getText().toString().trim())) {
            ilName.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_name));
            edtSearchName.requestFocus();
            return false;
        }
        if (!AppUtils.isValidName(edtSearchName.getText().toString().trim())) {
            ilName.setError(getString(com.norvirex.norvirex.R.string.error_please_valid_name));
            edtSearchName.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(acCityOrTown.getText().toString().trim())) {
            ilLocation.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_location));
            acCityOrTown.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * When cityId is 0 because the city text was typed rather than picked, it is looked up by
     * name; if that still gives 0, a toast is shown and nothing is sent. The name is compared with
     * the original ignoring case and surrounding spaces, so "Lions " against "lions" counts as
     * unchanged and the request carries only the team id and the city. A changed name adds the
     * trimmed new name.
     */
    public final void updateTeam() {
        if (cityId == 0) {
            NorviRex.getInstance();
            cityId = NorviRex.appManager.getCityIdByName(acCityOrTown.getText().toString());
            if (cityId == 0) {
                AppUtils.showToast(EditTeamProfileActivity.this, getString(com.norvirex.norvirex.R.string.city_no_available), 1, false);
                return;
            }
        }

        UpdateTeamRequest updateTeamRequest;
        if (originalTeamName.trim().equalsIgnoreCase(edtSearchName.getText().toString().trim())) {
            updateTeamRequest = new UpdateTeamRequest(team.getPk_teamID(), String.valueOf(cityId));
        } else {
            updateTeamRequest = new UpdateTeamRequest(team.getPk_teamID(), edtSearchName.getText().toString().trim(), String.valueOf(cityId));
        }


        final Dialog dialog = AppUtils.showProgress(EditTeamProfileActivity.this, true);

        // The callback receives the progress dialog shown just above.
        ApiCallManager.enqueue("upload_team", NorviRex.apiClient.updateTeam(AppUtils.getDeviceId(EditTeamProfileActivity.this),
                NorviRex.getInstance().getAuthToken(), updateTeamRequest), new TeamUpdateCallback(EditTeamProfileActivity.this, dialog));
    }

    @Override
    public void onClick(View v) {
        // The Done button sends nothing unless validateInput passes.
        switch (v.getId()) {
            case R.id.imgVTeamProfilePicture:
                showImageSourceDialog(getString(com.norvirex.norvirex.R.string.add_team_logo));
                break;

            case R.id.btnAdd:
                if (!validateInput())
                    return;
                updateTeam();
        }
    }

    /**
     * Cancels pending requests by their tags once the screen stops.
     */
    @Override
    public void onStop() {
        ApiCallManager.cancelCall("upload_media");
        ApiCallManager.cancelCall("update_team");
        ApiCallManager.cancelCall("contact_us");
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button leaves the same way back does, with RESULT_OK and the team, and then
            // passes the item on to super.
            case android.R.id.home:
                AppUtils.hideKeyboard(this);
                returnResult();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When there is an action bar, the title is set with a custom font span over its whole length
     * and its text is also passed to AppUtils.setActionBarTitle; without one, the default title
     * handling is used.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(title);
            s.setSpan(new CustomTypefaceSpan(this, getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            AppUtils.setActionBarTitle(s.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // camera permission request
        if (requestCode == 23) {
            // The request counts as granted only if exactly one result came back and it is a
            // grant.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "You need to grant camera permission to use camera", Toast.LENGTH_LONG).show();
            }
        } else {
            // Any other request code belongs to the image picker.
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    // Static forwarders the callbacks and listeners of this screen call.
    public static void setCityId(EditTeamProfileActivity a, int cityId) { a.cityId = cityId; }
    public static int getCityId(EditTeamProfileActivity a) { return a.cityId; }
    public static String getOriginalName(EditTeamProfileActivity a) { return a.originalTeamName; }
    /**
     * Returns the name as received, the same value as getOriginalName.
     */
    public static String getTeamName(EditTeamProfileActivity a) { return a.originalTeamName; }
    /**
     * These three forwarders all end in returnResult, so each one reports RESULT_OK with the team
     * and closes the screen.
     */
    public static void returnUpdatedTeam(EditTeamProfileActivity a) { a.returnResult(); }
    public static void updateTeamName(EditTeamProfileActivity a) { a.returnResult(); }
    public static void removeFromMatch(EditTeamProfileActivity a) { a.returnResult(); }
    /**
     * Closes the screen without setting a result.
     */
    public static void finishEditing(EditTeamProfileActivity a) { a.finish(); }
    /**
     * Uploads whatever mediaPath holds at the time of the call.
     */
    public static void uploadTeamImage(EditTeamProfileActivity a) { a.uploadTeamLogo(); }
    public static File getCurrentSelectFile(EditTeamProfileActivity a) { return a.photoFile; }
    public static void setCurrentSelectFile(EditTeamProfileActivity a, File file) { a.photoFile = file; }
    /**
     * Sets the same field as setCurrentSelectFile.
     */
    public static void setPhotoFile(EditTeamProfileActivity a, File file) { a.photoFile = file; }
    public static ImageCropper getCropper(EditTeamProfileActivity a) { return a.pickerHelper; }
    public static String getImagePath(EditTeamProfileActivity a) { return a.mediaPath; }
    public static void setImagePath(EditTeamProfileActivity a, String path) { a.mediaPath = path; }
}
