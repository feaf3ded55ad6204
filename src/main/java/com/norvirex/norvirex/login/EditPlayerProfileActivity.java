/*
 * Lets the signed-in user edit an existing team player's name, mobile number and photo. onCreate
 * inflates the layout, binds the views, then runs initViews, which fills the form from the
 * "Selected Player" intent extra and sets mobile length limits, and initPickers, which creates the
 * gallery/camera picker and the cropper. Tapping the photo opens a picker dialog whose choices
 * come back through the LoadCallbacks methods, and tapping Done runs validateInputs before
 * updatePlayer sends the "update_player" request. The photo path and file are shared state,
 * written and read through the static helpers at the bottom, and uploadPlayerPhoto reads photoPath
 * when it builds the upload. Requests are tagged so onStop can cancel them.
 */
package com.norvirex.norvirex.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.norvirex.norvirex.api.request.UpdatePlayerRequest;
import com.norvirex.norvirex.model.Country;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.ui.handlers.LoadCallbacks;
import app.award.listeners.EditProfileCropCallback;
import app.award.listeners.EditProfileImageListener;
import app.award.listeners.PlayerPermissionClickListener;
import app.award.listeners.PlayerPhotoUpdateCallback;
import app.award.listeners.PlayerUpdateCallback;
import app.award.listeners.RemovePlayerCallback;
import app.media.ImageCropper;
import app.media.ImagePicker;

import java.io.File;

import okhttp3.MultipartBody;

public class EditPlayerProfileActivity extends AppCompatActivity implements View.OnClickListener, LoadCallbacks {

    @BindView(R.id.edt_playerName)
    public EditText edtPlayerName;
    @BindView(R.id.etPhoneNumber)
    public EditText etPhoneNumber;
    @BindView(R.id.btnAdd)
    public Button btnDone;
    @BindView(R.id.imgVPlayerProfilePicture)
    public CircleImageView imgVPlayerProfilePicture;
    @BindView(R.id.input_playerName)
    public TextInputLayout ilName;
    @BindView(R.id.ilPhoneNumber)
    public TextInputLayout ilPhoneNumber;
    @BindView(com.norvirex.norvirex.R.id.tvCountryCode)
    public TextView tvCountryCode;
    @BindView(com.norvirex.norvirex.R.id.rel_player)
    public LinearLayout rel_player;
    @BindView(com.norvirex.norvirex.R.id.rel_team)
    public RelativeLayout rel_team;
    /**
     * Read from the intent in initViews; updatePlayer dereferences it, so Done only works when the
     * extra was supplied.
     */
    public TeamPlayers selectedPlayer;

    public Team team;
    public ImagePicker imagePicker;
    /**
     * Despite the name this is the cropper; it gets every OK activity result alongside imagePicker
     * and saves its state with it.
     */
    public ImageCropper mediaPicker;
    public File photoFile;
    public String photoPath;
    /**
     * Both limits default to 10 and are replaced by the signed-in user's country limits in
     * initViews; validateInputs rejects lengths outside this range.
     */
    public int maxMobileLength = 10;
    public int minMobileLength = 10;
    /**
     * Starts empty and takes the player's stored mobile in initViews; updatePlayer compares the
     * field against it to decide whether to resend country code and number.
     */
    public String originalMobile = "";
    public String oldPlayerName;

    public final void initViews() {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // set filter to restrict maximum chars in mobile edittext
        String countryCode = "+91";
        // With no current user the default code is kept, so the length limits come from that
        // default's country entry.
        if (NorviRex.getInstance().getCurrentUser() != null) {
            countryCode = NorviRex.getInstance().getCurrentUser().getCountryCode();
        }

        NorviRex.getInstance();
        Country country = NorviRex.appManager.getCountryFromCode(countryCode);
        // If the code matches no known country, the 10/10 defaults stay in force.
        if (country != null) {
            maxMobileLength = country.getMobileMaxLength();
            minMobileLength = country.getMobileMinLength();
        }

        // The filter only stops typing past the maximum; the minimum is enforced later in
        // validateInputs.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxMobileLength);
        etPhoneNumber.setFilters(FilterArray);

        rel_player.setVisibility(View.VISIBLE);
        rel_team.setVisibility(View.GONE);
        imgVPlayerProfilePicture.setOnClickListener(this);
        btnDone.setOnClickListener(this);


        team = getIntent().getParcelableExtra("team_name");
        selectedPlayer = getIntent().getParcelableExtra("Selected Player");

        edtPlayerName.setHint(getString(com.norvirex.norvirex.R.string.search_by_player_name));


        if (selectedPlayer != null) {
            edtPlayerName.setText(selectedPlayer.getName());
            edtPlayerName.setSelection(selectedPlayer.getName().length());
            originalMobile = selectedPlayer.getMobile();
            etPhoneNumber.setText(originalMobile);
            // The length limits above come from the signed-in user's country, but the pattern
            // check in validateInputs reads this field, which holds the player's own code.
            tvCountryCode.setText(selectedPlayer.getCountryCod());
            // Moves the cursor to the end of the number only when there is one to move past.
            if (!AppUtils.isEmptyString(originalMobile)) {
                etPhoneNumber.setSelection(etPhoneNumber.getText().toString().trim().length());
            }


            if (!AppUtils.isEmptyString(selectedPlayer.getProfilePhoto())) {
                AppUtils.loadImageFromUrl(this, selectedPlayer.getProfilePhoto(), imgVPlayerProfilePicture, true, true,
                        -1, false, null, "m", "user_profile/");
            }


        }
    }

    public final void initPickers() {
        // Both pickers get listener objects that hold this activity; they must exist before any
        // activity result or state restore reaches them.
        imagePicker = new ImagePicker(this);
        imagePicker.setListener(new EditProfileImageListener(this));
        mediaPicker = new ImageCropper(this);
        mediaPicker.setListener(new EditProfileCropCallback(this));
    }

    public void checkCameraPermission() {
        // When the permission is missing, a rationale dialog is shown; its buttons are handled by
        // PlayerPermissionClickListener.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showCameraPermissionRationale();
        } else {
            openCamera();
        }
    }

    public final void showCameraPermissionRationale() {
        PlayerPermissionClickListener clickListener = new PlayerPermissionClickListener(this);
        AppUtils.showPermissionDialog(this, com.norvirex.norvirex.R.drawable.camera_graphic,
                getString(com.norvirex.norvirex.R.string.permission_title),
                getString(com.norvirex.norvirex.R.string.camera_permission_msg),
                getString(com.norvirex.norvirex.R.string.im_ok),
                getString(com.norvirex.norvirex.R.string.not_now), clickListener);
    }

    public final void openGalleryPicker() {
        AppUtils.showImagePickerDialog(this, this, false,
                getString(com.norvirex.norvirex.R.string.title_select_photo));
    }

    public void openCamera() {
        // The camera and gallery paths both cap the picked image at 1000 by 1000.
        imagePicker.setMaxSize(1000, 1000);
        imagePicker.startCamera(this);
    }

    public final void updatePlayer() {
        UpdatePlayerRequest updatePlayerRequest;

        // The comparison is case-insensitive and untrimmed. For example, with originalMobile
        // "9876543210" and the field unchanged, only the trimmed name and player id are sent; any
        // edit to the number also sends the country code.
        if (originalMobile.equalsIgnoreCase(etPhoneNumber.getText().toString())) {
            updatePlayerRequest = new UpdatePlayerRequest(edtPlayerName.getText().toString().trim(), String.valueOf(selectedPlayer.getPlayerId()));
        } else {
            updatePlayerRequest = new UpdatePlayerRequest(tvCountryCode.getText().toString(), etPhoneNumber.getText().toString(), edtPlayerName.getText().toString().trim(), String.valueOf(selectedPlayer.getPlayerId()));
        }

        Dialog progressDialog = AppUtils.showProgress(this, true);
        // Tagged "update_player" so onStop can cancel it; PlayerUpdateCallback receives the
        // progress dialog to close.
        ApiCallManager.enqueue("update_player", NorviRex.apiClient.updatePlayer(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), updatePlayerRequest),
                new PlayerUpdateCallback(this, progressDialog));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are not passed to either picker, so their pending state
        // stays as it was.
        if (Activity.RESULT_OK == resultCode) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
            mediaPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboard(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgVPlayerProfilePicture:
                // Clears any path left from an earlier pick before a new one starts.
                photoPath = null;
                openGalleryPicker();
                break;

            case R.id.btnAdd:
                // The request goes out only when every check passes; on failure validateInputs has
                // already shown the error.
                if (validateInputs()) {
                    updatePlayer();
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.edit_activity);
        setTitle(getString(com.norvirex.norvirex.R.string.edit_player_profile));
        ButterKnife.bind(this);

        // initViews uses the bound views, so it must run after ButterKnife.bind.
        initViews();
        initPickers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results with request code 23 open the camera only on a single granted result; every
        // other code is passed on to imagePicker.
        if (requestCode == 23) {
            // Received permission result for camera permission.
            // Check if the only required permission has been granted
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "You need to grant camera permission to use camera",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // imagePicker and mediaPicker are created in onCreate, which runs before this, so both
        // exist here.
        imagePicker.restoreState(savedInstanceState);
        mediaPicker.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        imagePicker.saveState(outState);
        mediaPicker.saveState(outState);
    }

    @Override
    public void onStop() {
        // Cancels pending update and upload calls by tag whenever the screen stops, not just when
        // it closes.
        ApiCallManager.cancelCall("update_player");
        ApiCallManager.cancelCall("upload_media");
        super.onStop();
    }

    /**
     * Checks run in order and stop at the first failure: empty name, invalid name, invalid mobile,
     * length outside min..max, then the pattern for the "+91" code. For example, with limits 10/10
     * "98765" fails the length check.
     */
    public final boolean validateInputs() {
        if (TextUtils.isEmpty(edtPlayerName.getText().toString().trim())) {
            ilName.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_name));
            edtPlayerName.requestFocus();
            return false;
        } else if (!AppUtils.isValidName(edtPlayerName.getText().toString().trim())) {
            ilName.setError(getString(com.norvirex.norvirex.R.string.error_please_valid_name));
            edtPlayerName.requestFocus();
            return false;
        } else if (!AppUtils.isValidMobileNumber(etPhoneNumber.getText().toString())) {
            ilPhoneNumber.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_phone_number));
            etPhoneNumber.requestFocus();
            return false;
        } else if (etPhoneNumber.getText().toString().trim().length() > maxMobileLength || etPhoneNumber.getText().toString().trim().length() < minMobileLength) {
            ilPhoneNumber.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_phone_number));
            etPhoneNumber.requestFocus();
            return false;
        } else if (tvCountryCode.getText().toString().equalsIgnoreCase("+91") && !etPhoneNumber.getText().toString().trim().matches("^[3-9][0-9]{9}+")) {
            ilPhoneNumber.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_valid__phone_number));
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(CharSequence title) {

        // Without an action bar the plain platform title is used and the font span is skipped.
        if (getSupportActionBar() != null) {
            // using spannable to change the font
            SpannableString s = new SpannableString(title);

            // The span covers the whole title, from index 0 to its length.
            s.setSpan(new CustomTypefaceSpan(this,
                            getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular)), 0, s.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // set the title
            getSupportActionBar().setTitle(s);
            AppUtils.setActionBarTitle(s.toString(), getSupportActionBar(), this);

        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void onLoadStart() {
        // Reached through LoadCallbacks as the gallery choice, with the same size cap as the
        // camera.
        imagePicker.setMaxSize(1000, 1000);
        imagePicker.pickFromGallery(this);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFinish() {
        // The camera choice goes through the permission check instead of opening the camera
        // directly.
        checkCameraPermission();
    }

    public final void requestNameChange(Player player) {
        sendNameChangeRequest(player);
    }

    public final void sendNameChangeRequest(Player player) {
        // The message is built from oldPlayerName and the player's new name and mobile. It is sent
        // as a contact request of type "CHANGE_PLAYER_NAME" under the current user's name, mobile
        // and country code, so a signed-in user is required.
        String comment = getString(com.norvirex.norvirex.R.string.change_player_name, oldPlayerName,
                player.getName(), player.getMobile());

        Dialog progressDialog = AppUtils.showProgress(this, true);
        ContactUsRequest contactUsRequest = new ContactUsRequest(NorviRex.getInstance().getCurrentUser().getName(), NorviRex.getInstance().getCurrentUser().getMobile(), comment, "CHANGE_PLAYER_NAME", NorviRex.getInstance().getCurrentUser().getCountryCode());
        ApiCallManager.enqueue("contact_us", NorviRex.apiClient.contactUs(AppUtils.getDeviceId(this), contactUsRequest),
                new RemovePlayerCallback(this, progressDialog));
    }

    public final void uploadPlayerPhoto(Player player) {
        // Requires photoPath to be set; a null path makes the File constructor throw.
        MultipartBody.Part imagePart = ProgressRequestBody.createMultipartBodyPart(new File(photoPath), null);

        Dialog progressDialog = AppUtils.showProgress(this, true);
        ApiCallManager.enqueue("upload_media",
                NorviRex.apiClient.uploadMedia(AppUtils.getDeviceId(this),
                        !NorviRex.getInstance().isLoggedOut() ? NorviRex.getInstance().getAuthToken() : null,
                        player.getPkPlayerId(), null, null, null, null, null,
                        null, null, null, null, null, imagePart),
                new PlayerPhotoUpdateCallback(this, progressDialog, player));
    }

    public final void setResultAndFinish() {
        Intent returnIntent = new Intent();
        // Returns the player under the same key initViews reads it from, with RESULT_OK.
        returnIntent.putExtra("Selected Player", selectedPlayer);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    // Static helpers giving other classes access to this activity's state and actions
    public static File getPhotoFile(EditPlayerProfileActivity activity) {
        return activity.photoFile;
    }

    public static ImageCropper getMediaPicker(EditPlayerProfileActivity activity) {
        return activity.mediaPicker;
    }

    public static String getPhotoPath(EditPlayerProfileActivity activity) {
        return activity.photoPath;
    }

    public static void returnResult(EditPlayerProfileActivity activity) {
        activity.setResultAndFinish();
    }

    /**
     * Returns the stored value so a caller can use the assignment inline.
     */
    public static File setPhotoFile(EditPlayerProfileActivity activity, File photoFile) {
        activity.photoFile = photoFile;
        return photoFile;
    }

    public static void requestNameChangeFor(EditPlayerProfileActivity activity, Player player) {
        activity.requestNameChange(player);
    }

    /**
     * Returns the stored value, mirroring setPhotoFile.
     */
    public static String setPhotoPath(EditPlayerProfileActivity activity, String photoPath) {
        activity.photoPath = photoPath;
        return photoPath;
    }

    public static void uploadPlayerPhotoFor(EditPlayerProfileActivity activity, Player player) {
        activity.uploadPlayerPhoto(player);
    }

}
