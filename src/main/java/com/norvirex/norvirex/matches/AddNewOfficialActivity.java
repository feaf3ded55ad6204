/*
 * Collects a name and phone number for a new match official, sends a create request, and hands the
 * resulting official back to the calling screen. onCreate binds the views, then initFromIntent
 * reads the match, ground, type and slot extras, sets wording for the official type, and limits
 * the phone field to the user's country rules. On Add, validateInputs must pass before
 * createOfficial posts the request under the "create_official" tag with AddOfficialCallback.
 * finishWithOfficial then either returns a new official with RESULT_OK or shows a dialog for one
 * that already exists. The static accessors at the end let the listener and callback objects,
 * which are built with this activity, read and set its photo and helper state.
 */
package com.norvirex.norvirex.matches;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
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
import com.norvirex.norvirex.api.request.CreateMatchOfficialRequest;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.model.Country;
import com.norvirex.norvirex.model.MatchOfficials;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.ui.handlers.LoadCallbacks;
import app.match.ui.AddOfficialEditorListener;
import app.match.ui.OfficialPhotoPickListener;
import app.match.ui.OfficialUploadListener;
import app.match.ui.OkDialogListener;
import app.match.ui.AddOfficialCameraPermissionListener;
import app.match.ui.AddOfficialCallback;
import app.match.ui.OfficialSelectDialogListener;
import app.match.ui.RemoveOfficialCallback;
import app.match.ui.OfficialPhotoCallback;
import app.media.ImageCropper;
import app.media.ImagePicker;
import com.orhanobut.logger.Logger;

import java.io.File;

import okhttp3.MultipartBody;

public class AddNewOfficialActivity extends AppCompatActivity implements View.OnClickListener, LoadCallbacks {
    /**
     * Request code matched in onRequestPermissionsResult; results for any other code are forwarded
     * to imagePicker instead.
     */
    private static final int CAMERA_PERMISSION = 1;
    @BindView(R.id.btnAdd)
    public Button btnAdd;
    @BindView(R.id.btnCancel)
    public Button btnCancel;
    @BindView(R.id.imgVPlayerProfilePicture)
    public CircleImageView imgVPlayerProfilePicture;
    @BindView(R.id.etSearchName)
    public EditText etName;
    @BindView(com.norvirex.norvirex.R.id.tvCountryCodePicker)
    public TextView tvCountryCodePicker;
    @BindView(com.norvirex.norvirex.R.id.tvWeWillSendSms)
    public TextView tvWeWillSendSms;
    @BindView(R.id.ilName)
    public TextInputLayout ilName;
    @BindView(R.id.etPhoneNumber)
    public EditText etPhoneNumber;
    @BindView(R.id.ilPhoneNumber)
    public TextInputLayout ilPhoneNumber;
    @BindView(com.norvirex.norvirex.R.id.txt_why_phone)
    public Button txt_why_phone;
    public ImagePicker imagePicker;
    public ImageCropper mediaHelper;
    /**
     * Photo state shared with the listener and callback objects through the static accessors
     * below; photoPath is cleared on every tap of the picture and read as a file path by
     * uploadOfficialPhoto.
     */
    public File photoFile;
    public String photoPath;
    /**
     * Ids and slot come from intent extras, and a missing int extra reads as 0. The phone bounds
     * start at 10 and are replaced by the country's limits when the user's country is found.
     */
    public int matchId, tournamentId, officialType, groundId, position, matchOfficialId, maxPhoneLength = 10, minPhoneLength = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.activity_add_new_official);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initFromIntent();
    }

    /**
     * Must run after ButterKnife.bind because it writes to the bound views, and the launching
     * intent must carry extras because getExtras() is dereferenced directly.
     */
    public final void initFromIntent() {
        matchId = getIntent().getExtras().getInt("match_id");
        groundId = getIntent().getExtras().getInt("extra_ground_id");
        officialType = getIntent().getExtras().getInt("official_type");
        position = getIntent().getExtras().getInt("position");
        matchOfficialId = getIntent().getExtras().getInt("match_official_id");
        // tournament_id is optional; without it tournamentId keeps its default of 0 and that is
        // what createOfficial sends.
        if (getIntent().hasExtra("tournament_id")) {
            tournamentId = getIntent().getExtras().getInt("tournament_id");
        }
        etName.setText(getIntent().getExtras().getString("search"));
        // Type 1 gets umpire wording and type 2 scorer wording; every other value, including 4,
        // gets the generic person wording.
        switch (officialType) {
            case 1:
                ilName.setHint(getString(com.norvirex.norvirex.R.string.umpire_name));
                ilPhoneNumber.setHint(getString(com.norvirex.norvirex.R.string.umpire_number));
                tvWeWillSendSms.setText(getString(com.norvirex.norvirex.R.string.label_we_will_send_sms_umpire));
                setTitle(getString(com.norvirex.norvirex.R.string.add_an_umpire));
                break;
            case 2:
                ilName.setHint(getString(com.norvirex.norvirex.R.string.scorer_name));
                ilPhoneNumber.setHint(getString(com.norvirex.norvirex.R.string.scorer_number));
                tvWeWillSendSms.setText(getString(com.norvirex.norvirex.R.string.label_we_will_send_sms_scorer));
                setTitle(getString(com.norvirex.norvirex.R.string.add_a_scorer));
                break;
            default:
                ilName.setHint(getString(com.norvirex.norvirex.R.string.name_field));
                ilPhoneNumber.setHint(getString(com.norvirex.norvirex.R.string.mobile_field));
                tvWeWillSendSms.setText(getString(com.norvirex.norvirex.R.string.label_we_will_send_sms_other));
                setTitle(getString(com.norvirex.norvirex.R.string.add_a_person));
                break;
        }

        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        txt_why_phone.setOnClickListener(this);
        imgVPlayerProfilePicture.setOnClickListener(this);

        String countryCode = NorviRex.getInstance().getCurrentUser().getCountryCode();
        tvCountryCodePicker.setText(countryCode);

        // Only the maximum becomes a hard typing cap through LengthFilter; the minimum is enforced
        // later in validateInputs. With no matching country both bounds stay 10.
        InputFilter[] fArray = new InputFilter[1];
        NorviRex.getInstance();
        Country country = NorviRex.appManager.getCountryByCode(countryCode);
        if (country != null) {
            maxPhoneLength = country.getMobileMaxLength();
            minPhoneLength = country.getMobileMinLength();
        }
        fArray[0] = new InputFilter.LengthFilter(maxPhoneLength);
        etPhoneNumber.setFilters(fArray);
        // Builds imagePicker and mediaHelper here; onActivityResult, the state save and restore
        // methods, and the permission result all dereference them, so they depend on this call.
        setupPickers();

        etPhoneNumber.setOnEditorActionListener(new AddOfficialEditorListener(this));
    }

    public final void setupPickers() {
        imagePicker = new ImagePicker(this);
        imagePicker.setListener(new OfficialPhotoPickListener(this));
        mediaHelper = new ImageCropper(this);
        mediaHelper.setListener(new OfficialUploadListener(this));
    }

    /**
     * A missing CAMERA grant leads to the rationale dialog rather than a direct request; only an
     * already granted state opens the camera at once.
     */
    public void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            showCameraPermissionRationale();
        } else {
            openImagePicker();
        }
    }

    public final void showCameraPermissionRationale() {
        AddOfficialCameraPermissionListener listener = new AddOfficialCameraPermissionListener(this);
        AppUtils.showPermissionDialog(this, com.norvirex.norvirex.R.drawable.camera_graphic,
                getString(com.norvirex.norvirex.R.string.permission_title),
                getString(com.norvirex.norvirex.R.string.camera_permission_msg),
                getString(com.norvirex.norvirex.R.string.im_ok),
                getString(com.norvirex.norvirex.R.string.not_now), listener);
    }

    public final void showPhotoPicker() {
        AppUtils.showImageSourceDialog(this, this, false, getString(com.norvirex.norvirex.R.string.title_select_photo));
    }

    public final void showWhyPhoneDialog() {
        OkDialogListener dialogListener = new OkDialogListener(this);
        AppUtils.showDialog(this, "Why phone number?",
                getString(com.norvirex.norvirex.R.string.why_need_user_number),
                "OK", "", dialogListener, true);
    }

    public void openImagePicker() {
        // Caps picked images at 1000 by 1000 before starting the camera; onLoadStart makes the
        // same two calls.
        imagePicker.setMaxSize(1000, 1000);
        imagePicker.startCamera((Activity) this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both helpers receive every result, whatever its requestCode.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        mediaHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                // On failure the keyboard stays up and the first invalid field already shows its
                // error and has focus.
                if (!validateInputs()) {
                    return;
                }
                AppUtils.hideKeyboard(this, view);
                createOfficial();
                break;
            case R.id.btnCancel:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.imgVPlayerProfilePicture:
                // Clearing the path on each tap means no earlier photo path survives into a new
                // pick.
                photoPath = null;
                showPhotoPicker();
                break;
            case com.norvirex.norvirex.R.id.txt_why_phone:
                showWhyPhoneDialog();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home calls finish() without setResult, while Cancel sets RESULT_CANCELED explicitly.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION) {
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Only a single granted result opens the camera; an empty results array, as Android
        // delivers for an interrupted request, falls through to the toast.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
        } else {
            Toast.makeText(this, "You need to grant camera permission to use camera", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The helpers already exist here because onCreate ran first; they read back what
        // onSaveInstanceState wrote into the same bundle.
        imagePicker.restoreState(savedInstanceState);
        mediaHelper.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        imagePicker.saveState(bundle);
        mediaHelper.saveState(bundle);
    }

    @Override
    public void onStop() {
        // Pending calls under this screen's create and upload tags are cancelled before the
        // activity stops.
        ApiCallManager.cancelCall("upload_media");
        ApiCallManager.cancelCall("create_official");
        super.onStop();
    }

    /**
     * Checks run in order: empty name, name format, empty phone, phone length. The first failure
     * sets that field's error, focuses it and returns false. Example: with a country minimum of 8
     * and maximum of 10, a trimmed 7-digit number fails the length check and shows the same
     * message as an empty number.
     */
    public final boolean validateInputs() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ilName.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_name));
            etName.requestFocus();
            return false;
        }

        if (!AppUtils.isValidName(etName.getText().toString().trim())) {
            ilName.setError(getString(com.norvirex.norvirex.R.string.error_please_valid_name));
            etName.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString().trim())) {
            ilPhoneNumber.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_phone_number));
            etPhoneNumber.requestFocus();
            return false;
        }
        if (etPhoneNumber.getText().toString().trim().length() > maxPhoneLength ||
                etPhoneNumber.getText().toString().trim().length() < minPhoneLength) {
            ilPhoneNumber.setError(getString(com.norvirex.norvirex.R.string.error_please_enter_phone_number));
            etPhoneNumber.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * With an action bar, the whole title is spanned with the font named by the
     * font_roboto_slab_regular string and passed both to the bar and to AppUtils.setToolbarTitle.
     * Without one, the platform title is set unstyled.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(title);
            s.setSpan(new CustomTypefaceSpan(AddNewOfficialActivity.this, getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            AppUtils.setToolbarTitle(s.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(title);
        }
    }

    public final void createOfficial() {
        NorviRex.getInstance();
        // The city looked up from the ground id is logged before the fallback below.
        int cityId = NorviRex.appManager.getCityIdByGroundId(groundId);
        Logger.d("cityId " + cityId);
        // Fall back to the user's own city when the ground has none
        if (cityId == 0) {
            cityId = NorviRex.getInstance().getCurrentUser().getCityId();
        }

        // The type sent is remapped with the slot position. The country code comes from the label
        // text, and the name and phone are sent as typed, while validateInputs checked trimmed
        // copies.
        CreateMatchOfficialRequest request = new CreateMatchOfficialRequest(matchId, tournamentId, mapOfficialType(officialType, position), cityId, tvCountryCodePicker.getText().toString(), etPhoneNumber.getText().toString(), etName.getText().toString());
        Logger.d("create_official request " + request.toString());

        // The progress dialog goes to AddOfficialCallback together with this activity.
        Dialog progressDialog = AppUtils.showProgressDialog((Context) this, true);
        ApiCallManager.enqueue("create_official", NorviRex.apiClient.addMatchOfficial(AppUtils.getAccessToken(this), NorviRex.getInstance().getAuthToken(), request), new AddOfficialCallback(this, progressDialog));
    }

    /**
     * Posts under the "remove_official" tag with this screen's matchId and the given official id,
     * showing a progress dialog that RemoveOfficialCallback receives.
     */
    public final void removeOfficial(int id) {
        Dialog progressDialog = AppUtils.showProgressDialog((Context) this, true);
        ApiCallManager.enqueue("remove_official", NorviRex.apiClient.removeMatchOfficial(AppUtils.getAccessToken(this), NorviRex.getInstance().getAuthToken(), matchId, id), new RemoveOfficialCallback(this, progressDialog));
    }

    /**
     * Repeats openImagePicker's size cap and camera start without a permission check; onFinish
     * instead goes through checkCameraPermission.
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

    @Override
    public void onFinish() {
        checkCameraPermission();
    }

    // Maps the official type and slot position to the service type sent to the server
    public final int mapOfficialType(int matchOfficialType, int works) {
        // Worked cases: type 1 at position 1 or 2 stays 1, at position 3 becomes 4, at position 4
        // becomes 5; type 4 becomes 6 at any position. Any other pair passes the type through
        // unchanged, for example type 2 at position 3 gives 2, and type 1 at position 5 gives 1.
        int workType = matchOfficialType;
        if (matchOfficialType == 1 && (works == 1 || works == 2)) {
            workType = 1;
        } else if (matchOfficialType == 1 && works == 3) {
            workType = 4;
        } else if (matchOfficialType == 1 && works == 4) {
            workType = 5;
        } else if (matchOfficialType == 4) {
            workType = 6;
        }
        return workType;
    }

    /**
     * Static accessors give the listener and callback classes access to this activity's fields and
     * methods; each setter returns the value it just stored.
     */
    public static File getPhotoFile(AddNewOfficialActivity addNewOfficialActivity) {
        return addNewOfficialActivity.photoFile;
    }

    public static File setPhotoFile(AddNewOfficialActivity addNewOfficialActivity, File file2) {
        addNewOfficialActivity.photoFile = file2;
        return file2;
    }

    public static ImageCropper getMediaHelper(AddNewOfficialActivity addNewOfficialActivity) {
        return addNewOfficialActivity.mediaHelper;
    }

    public static void uploadOfficialPhoto(AddNewOfficialActivity addNewOfficialActivity, MatchOfficials matchOfficials) {
        addNewOfficialActivity.uploadOfficialPhoto(matchOfficials);
    }

    public static String setPhotoPath(AddNewOfficialActivity addNewOfficialActivity, String photoPath) {
        addNewOfficialActivity.photoPath = photoPath;
        return photoPath;
    }

    public static String getPhotoPath(AddNewOfficialActivity addNewOfficialActivity) {
        return addNewOfficialActivity.photoPath;
    }

    public static void finishWithOfficial(AddNewOfficialActivity addNewOfficialActivity, MatchOfficials matchOfficials) {
        addNewOfficialActivity.finishWithOfficial(matchOfficials);
    }

    /**
     * Only an official flagged new, where getIsNewMatchOfficial() equals 1, is returned with the
     * slot position and the match_official_id read at start. Any other flag value shows the
     * already-exists dialog instead.
     */
    public final void finishWithOfficial(MatchOfficials official) {
        if (official.getIsNewMatchOfficial() == 1) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("selected_official", official);
            returnIntent.putExtra("position", position);
            returnIntent.putExtra("match_official_id", matchOfficialId);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
            // Runs after finish(), so the closing transition plays as the activity finishes.
            AppUtils.applyFinishTransition(this, false);
        } else {
            showAlreadyExistsDialog(official);
        }
    }

    public static void removeOfficial(AddNewOfficialActivity addNewOfficialActivity, int i) {
        addNewOfficialActivity.removeOfficial(i);
    }

    public final void showAlreadyExistsDialog(MatchOfficials official) {
        // The message is formatted from the name, primary number and service type, and the title
        // from the service type alone; OfficialSelectDialogListener receives the official so the
        // YES and NO choices can act on it.
        String message = getString(com.norvirex.norvirex.R.string.already_exists_official_msg, official.getName(), official.getPrimaryNumber(), official.getMatchServiceType());
        AppUtils.showDialog(AddNewOfficialActivity.this, getString(com.norvirex.norvirex.R.string.already_exists_official_title, official.getMatchServiceType()), message, "YES", "NO", new OfficialSelectDialogListener(AddNewOfficialActivity.this, official), true);
    }

    /**
     * Needs photoPath set beforehand, since a File is built straight from it. The official's
     * service id is the only identifier among the upload arguments, and the auth token is sent as
     * null when the user is logged out.
     */
    public final void uploadOfficialPhoto(MatchOfficials matchOfficials) {
        MultipartBody.Part imagePart = ProgressRequestBody.createMultipartBodyPart(new File(photoPath), null);
        Dialog dialog = AppUtils.showProgressDialog((Context) AddNewOfficialActivity.this, true);
        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(AppUtils.getAccessToken(this), NorviRex.getInstance().isLoggedOut() ? null : NorviRex.getInstance().getAuthToken(), null, null, null, null, null,
                matchOfficials.getServiceId(), null, null, null, null, null, imagePart), new OfficialPhotoCallback(this, dialog, matchOfficials));

    }

}
