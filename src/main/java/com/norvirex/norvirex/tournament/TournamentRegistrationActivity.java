/*
 * Runs a form that creates a tournament or, when started with an "is_tournament_edit" extra, edits
 * an existing one. It prefills fields, then lets the user pick dates, a city, comma-separated
 * grounds, a category chip, ball and innings type, and a logo and cover image. Images come either
 * from the camera flow, through the picker and cropper helpers, or from the in-app gallery. On
 * save, validateForm gates submitRegistration, which resolves cityId, builds a
 * TournamentRegistrationRequest and enqueues it with a TournamentRegistrationCallback holding this
 * activity. The static accessors give that outside code the progress dialog, the ids and
 * uploadPendingMedia, which uploads pending images one at a time before onRegistrationSuccess
 * closes the screen. onCreate must fill the category chips and wire the city field before
 * populateForEdit, which searches those chips and loads grounds.
 */
package com.norvirex.norvirex.tournament;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.chipcloud.ChipCloud;
import com.norvirex.android.chipcloud.ChipListener;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.GuestUserActivity;
import com.norvirex.norvirex.media.SelectMediaActivity;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Country;
import com.norvirex.norvirex.model.Ground;
import com.norvirex.norvirex.model.PlayerMediaModel;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.model.TournamentRegistrationRequest;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.premium.PremiumFeatureSelectionActivity;
import com.google.android.material.textfield.TextInputLayout;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.core.common.util.DatePickerDialog;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.camera.PermissionHelper;
import app.ui.handlers.LoadCallbacks;
import app.tournament.ui.TournamentRegistrationCallback;
import app.media.ImageCropper;
import app.media.ImagePicker;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;

public class TournamentRegistrationActivity extends AppCompatActivity implements View.OnClickListener, LoadCallbacks, DatePickerDialog.DatePickerListener,
        CompoundButton.OnCheckedChangeListener {

    @BindView(com.norvirex.fcl.R.id.etTournamentName)
    EditText ettournamenName;
    @BindView(com.norvirex.fcl.R.id.ilCity)
    TextInputLayout ilCity;
    @BindView(R.id.ilGround)
    TextInputLayout ilGround;
    @BindView(com.norvirex.fcl.R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvStartDate)
    EditText tvStartDate;
    @BindView(R.id.tvEndDate)
    EditText tvEndDate;
    @BindView(com.norvirex.fcl.R.id.atCity)
    AutoCompleteTextView atCity;
    /**
     * Holds several ground names separated by commas; loadGroundsForCity gives it a CommaTokenizer
     * and the suggestion list for the current city.
     */
    @BindView(R.id.atGround)
    public MultiAutoCompleteTextView atGround;

    @BindView(R.id.rbTennis)
    RadioButton rbTennis;
    @BindView(R.id.rbLeather)
    RadioButton rbLeather;
    @BindView(R.id.rbOther)
    RadioButton rbOther;

    @BindView(R.id.rbOneInning)
    RadioButton rbOneInning;

    @BindView(R.id.rbTwoInning)
    RadioButton rbTwoInning;

    @BindView(R.id.ilTournamentname)
    TextInputLayout ilTournamentname;

    @BindView(R.id.cbContact)
    CheckBox cbContact;

    @BindView(R.id.etOrganizerNumber)
    EditText etOrganizerNumber;

    @BindView(R.id.ilOrgName)
    TextInputLayout ilOrgName;

    @BindView(R.id.ilOrgNumber)
    TextInputLayout ilOrgNumber;
    @BindView(R.id.etOrganizerName)
    EditText etOrganizerName;

    @BindView(R.id.edtAboutTournament)
    EditText edtAboutTournament;

    @BindView(R.id.imgCircleIcon)
    CircleImageView imgCircleIcon;
    @BindView(R.id.chipCloud)
    ChipCloud chipCloud;
    @BindView(R.id.llCover)
    LinearLayout llCover;
    @BindView(R.id.imgVProfilePicture)
    ImageView imgVProfilePicture;
    /**
     * Login prompt panel; onCreate shows it and hides the form and save button while the user is
     * logged out.
     */
    @BindView(R.id.layoutGuestUser)
    View vHide;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(com.norvirex.fcl.R.id.tournamentScrollView)
    NestedScrollView tournamentScrollView;

    @BindView(R.id.loginMsg)
    TextView loginMsg;

    @BindView(R.id.tlStartDate)
    TextInputLayout tlStartDate;

    @BindView(R.id.tlEndDate)
    TextInputLayout tlEndDate;

    @BindView(R.id.layGalleryIconCover)
    RelativeLayout rlGalleryIconBackgroundCover;

    /**
     * Parses the "yyyy-MM-dd" strings handed back by the date picker into startDate and endDate;
     * the pattern must match the format string passed in the show*DatePicker methods.
     */
    private SimpleDateFormat dateFormat;
    private ImagePicker imagePickerHelper;
    private ImageCropper mediaHelper;
    private boolean cameraPermissionGranted = false;
    private File profileImageFile;
    /**
     * True while the logo still has to be uploaded for this save. It starts true for a new
     * tournament, is set false in edit mode until a new logo is chosen, and is cleared after a
     * successful logo upload so uploadPendingMedia moves on to the cover.
     */
    private boolean isLogoUpload = true;
    /**
     * Same role as isLogoUpload for the cover image; cleared only by a successful "cover" upload.
     */
    private boolean isCoverUpload = true;
    private boolean isEditMode = false;
    private ProgressDialog progressDialog;
    /**
     * Grounds of the last resolved city; left as it was when loadGroundsForCity is called with a
     * city id of 0, so the suggestions stay those of the previous city.
     */
    public ArrayList<Ground> grounds = new ArrayList<>();
    /**
     * Id of the chosen city, or 0 while unresolved. The city text watcher resets it to 0 on every
     * edit, and submitRegistration retries a name match before refusing to send.
     */
    private int cityId = 0;
    /**
     * Changed only through setGroundId; loadGroundsForCity appends its current value to
     * selectedKeys.
     */
    private int groundId = 0;
    /**
     * Gets the city id and then the ground id appended, as strings, on each loadGroundsForCity
     * call.
     */
    private ArrayList<String> selectedKeys = new ArrayList<>();
    /**
     * Set by whichever image view was tapped before the picker dialog opens. Every later gallery,
     * picker or crop result reads it to decide whether it fills the logo or the cover.
     */
    private boolean isLogoSelection = false;
    /**
     * Local file path of a newly chosen logo, null until one is chosen; validateForm requires it,
     * and coverPath, only when creating a tournament.
     */
    private String logoPath;
    private String coverPath;
    /**
     * startDate is the first bound handed to the end date picker; it stays at today until a start
     * date is picked or loaded in edit mode.
     */
    private Date startDate = new Date();
    private Date endDate = new Date();
    private ArrayList<City> cities = new ArrayList<>();
    private ArrayList<String> categories = new ArrayList<>();
    /**
     * Text of the selected chip, "" after a deselect and null before any selection;
     * submitRegistration sends it upper-cased.
     */
    private String category;
    /**
     * 0 for a new tournament; in edit mode it is taken from the model and is sent in the request,
     * used as the preference key suffix and passed to the gallery.
     */
    public int tournamentId = 0;


    /**
     * Tells onDateSelected which field to fill; each show*DatePicker method sets it just before
     * its picker opens.
     */
    private boolean isStartDatePick = true;
    /**
     * Defaults of 10 and 10 stay unless the user's country supplies limits; the maximum also caps
     * typing through a LengthFilter.
     */
    private int mobileMaxLength = 10;
    private int mobileMinLength = 10;
    /**
     * Either 1 or 2, kept in step with the innings radio buttons by onCheckedChanged and
     * populateForEdit.
     */
    private int inningsType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_registration);
        ButterKnife.bind(this);
        setTitle(getString(R.string.tournament_registration_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The same pattern is passed to both pickers, so onDateSelected can always parse what the
        // picker returns with it.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // TYPE_NULL keeps the soft keyboard from opening on the date fields; they are only filled
        // through the picker opened by the click handler.
        tvStartDate.setInputType(InputType.TYPE_NULL);
        tvEndDate.setInputType(InputType.TYPE_NULL);

        // While the about field has focus, the listener asks the parent not to intercept touches,
        // so dragging inside the multi-line text scrolls the text instead of the outer scroll
        // view. A scroll action hands interception back and is consumed. Returning false for all
        // other events lets the field handle the touch itself.
        edtAboutTournament.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (edtAboutTournament.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });

        // Moving focus into a date field opens its picker too, routed through onClick by
        // callOnClick, so keyboard or tab navigation reaches the picker as a tap would.
        tvStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.callOnClick();
                }
            }
        });

        tvEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.callOnClick();
                }
            }
        });

        // The logo circle sets isLogoSelection to true and the three cover views set it to false,
        // before the same picker dialog opens with a different header.
        imgCircleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogoSelection = true;
                showImagePickerDialog(getString(R.string.select_logo));
            }
        });

        llCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogoSelection = false;
                showImagePickerDialog(getString(R.string.select_cover_image));
            }
        });

        imgVProfilePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogoSelection = false;
                showImagePickerDialog(getString(R.string.select_cover_image));
            }
        });

        rlGalleryIconBackgroundCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogoSelection = false;
                showImagePickerDialog(getString(R.string.select_cover_image));
            }
        });

        // Logged-out users see only the login panel; the login button starts the guest login flow
        // with the tournament code.
        if (NorviRex.getInstance().isLoggedOut()) {
            vHide.setVisibility(View.VISIBLE);
            tournamentScrollView.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            loginMsg.setText(getString(R.string.please_login_to_create_tournament));

            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.goGuestLogin(TournamentRegistrationActivity.this, GuestUserActivity.GUEST_LOGIN_TOURNAMENT);
                }
            });
        } else {
            // Organizer name and number start as the current user's; in edit mode populateForEdit
            // later overwrites them from extras.
            User user = NorviRex.getInstance().getCurrentUser();

            etOrganizerName.setText(user.getName());
            etOrganizerNumber.setText(user.getMobile());
            NorviRex.getInstance();
            // The user's country code looks up the allowed number length; when no country matches,
            // the 10..10 defaults stay.
            Country c = NorviRex.appManager.getCountry(user.getCountryCode());
            if (c != null) {
                mobileMaxLength = c.getMobileMaxLength();
                mobileMinLength = c.getMobileMinLength();
            }
            // Caps typed input at mobileMaxLength; validateForm still checks both the minimum and
            // the maximum.
            etOrganizerNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mobileMaxLength)});

            vHide.setVisibility(View.GONE);
            tournamentScrollView.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);
        }

        // The chips are built from this same list, so a chip index maps straight to
        // categories.get(index), which the chip listener and populateForEdit both rely on.
        Collections.addAll(categories, getResources().getStringArray(R.array.tournament_category));

        chipCloud.addChips(categories);
        chipCloud.setChipListener(new ChipListener() {
            @Override
            public void chipSelected(int index) {
                category = categories.get(index);
            }

            @Override
            public void chipDeselected(int index) {
                // The empty string left by a deselect fails the category check in validateForm, so
                // a chip must be selected before saving.
                category = "";
            }
        });
        rbOneInning.setOnCheckedChangeListener(this);
        rbTwoInning.setOnCheckedChangeListener(this);
        initImageHelpers();

        setupAutoCompleteViews();

        // Must run last. It searches the category list filled above, and its atCity.setText fires
        // the watcher that zeroes cityId before it assigns the parsed id. It also rebuilds the
        // ground suggestions with loadGroundsForCity.
        populateForEdit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home arrow behaves like the back button; other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void populateForEdit() {
        // Without this extra the screen stays a blank create form, and the logo and cover upload
        // flags remain true.
        if (getIntent().hasExtra("is_tournament_edit")) {
            isEditMode = true;
            setTitle(getString(R.string.tournament_registration_update));
            btnSave.setText("Update");

            //existing logo and cover are only uploaded again when replaced
            isLogoUpload = false;
            isCoverUpload = false;

            // The same extra key that marks edit mode carries the parcelable TournamentModel.
            TournamentModel tournament = getIntent().getExtras().getParcelable("is_tournament_edit");
            tournamentId = tournament.getTournamentId();
            //set innings type
            if(tournament.getTournamentInning()==1){
                inningsType=1;
                rbOneInning.setChecked(true);
            }else{
                // Any stored inning value other than 1, including 0, is shown as two innings.
                inningsType=2;
                rbTwoInning.setChecked(true);
            }

            //set category
            String tournamentCategory = tournament.getCategory();
            if (!AppUtils.isEmptyString(tournamentCategory)) {
                category = tournamentCategory;
                Logger.d("cat "+category);
                Logger.d("indx  "+categories.indexOf(category));
                Logger.d("list  "+categories);
                // Saved in capitals ("OPEN"), so its chip ("Open") is found ignoring case.
                for (int i = 0; i < categories.size(); i++)
                    if (categories.get(i).equalsIgnoreCase(category))
                        chipCloud.setSelectedChip(i);
            }

            //logo and cover pic
            imgVProfilePicture.setVisibility(View.VISIBLE);
            // The server cover goes into the cover image view, the empty cover placeholder is
            // hidden and the gallery icon is shown: the same view state as after a new cover is
            // chosen.
            AppUtils.loadImage(this, tournament.getCoverPhoto(), imgVProfilePicture, true, true, -1, false, null, "l", "tournament_cover/");
            llCover.setVisibility(View.GONE);
            rlGalleryIconBackgroundCover.setVisibility(View.VISIBLE);

            // The server logo is loaded into the circle with the small "s" size and the
            // tournament_logo folder; isLogoUpload stays false, so it is not uploaded again.
            AppUtils.loadImage(this, tournament.getLogo(), imgCircleIcon, false, false, -1, false, null, "s", "tournament_logo/");

            ettournamenName.setText(tournament.getName());
            // Setting the city text fires the watcher, which resets cityId to 0, so the id has to
            // be assigned after this line, as the block below does.
            atCity.setText(tournament.getCityName());

            // The city id text may hold several ids separated by commas, and the last one is used;
            // for example "12, 34" gives 34. Each part must be numeric once trimmed, or parseInt
            // throws. A null or blank value leaves 0, and loadGroundsForCity then keeps its
            // current ground list.
            if (tournament.getCityId() != null && !tournament.getCityId().trim().isEmpty()) {
                if (tournament.getCityId().contains(",")) {
                    String[] cityArray = tournament.getCityId().split(",");
                    cityId = Integer.parseInt(cityArray[cityArray.length - 1].trim());
                } else {
                    cityId = Integer.parseInt(tournament.getCityId().trim());
                }
            }else{
                cityId=0;
            }

            loadGroundsForCity(cityId);
            // Server timestamps in "yyyy-MM-dd'T'HH:mm:ss" are cut to the date part, the same form
            // the pickers write and that validateForm and submitRegistration read back.
            tvStartDate.setText(AppUtils.formatDate(tournament.getFromDate(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
            tvEndDate.setText(AppUtils.formatDate(tournament.getToDate(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
            edtAboutTournament.setText(tournament.getAbout());

            // The parsed start becomes the first bound of the end date picker, just as a picked
            // start date would.
            startDate = AppUtils.parseDate(tournament.getFromDate(), "yyyy-MM-dd'T'HH:mm:ss");
            endDate = AppUtils.parseDate(tournament.getToDate(), "yyyy-MM-dd'T'HH:mm:ss");
            // The joined names end with a comma; when the field loses focus, formatGroundNames
            // drops the empty entry after it.
            atGround.setText(joinGroundNames(tournament.getGrounds()));

            // Organizer details and the contact flag come from their own extras, not from the
            // model; a missing boolean extra reads as false and leaves the box unchecked.
            etOrganizerNumber.setText(getIntent().getExtras().getString("extra_org_number"));
            etOrganizerName.setText(getIntent().getExtras().getString("extra_org_name"));
            cbContact.setChecked(getIntent().getExtras().getBoolean("extra_can_contact"));

            // The stored ball type is compared, ignoring case, with the radio labels, because
            // submitRegistration sends the label text. Any other value selects Other.
            if(tournament.getBallType().equalsIgnoreCase(rbTennis.getText().toString())){
                rbTennis.setChecked(true);
            }else if(tournament.getBallType().equalsIgnoreCase(rbLeather.getText().toString())){
                rbLeather.setChecked(true);
            }else{
                rbOther.setChecked(true);
            }
        }
    }

    /**
     * Joins each object's ground_name with ", " and adds a final comma: two grounds A and B give
     * "A, B,", a null array gives "" and an empty array gives ",". optString yields "" for a
     * missing key. A JSON error keeps the names read so far, still followed by the comma.
     */
    private String joinGroundNames(JSONArray grounds) {
        if (grounds == null) {
            return "";
        }
        String concatName = "";
        if (grounds.length() >= 1) {
            try {
                concatName = grounds.getJSONObject(0).optString("ground_name");
                for (int i = 1; i < grounds.length(); i++) {
                    concatName += ", " + grounds.getJSONObject(i).optString("ground_name");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return concatName + ",";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled pick or crop leaves the current images
        // and paths unchanged.
        if (resultCode == RESULT_OK) {
            // Code 3 is the in-app gallery opened from showImagePickerDialog. Its path arrives
            // ready to use, without a crop step, and fills the logo or the cover according to
            // isLogoSelection, setting that image's upload flag.
            if (requestCode == 3) {
                if (data.hasExtra(PrefKeys.EXTRA_SERIALIZABLE)) {
                    if (isLogoSelection) {
                        isLogoUpload = true;
                        logoPath = data.getExtras().getString(PrefKeys.EXTRA_SERIALIZABLE);
                        imgCircleIcon.setVisibility(View.VISIBLE);
                        AppUtils.loadImage(this, "", imgCircleIcon, true, true, -1, true, new File(logoPath), "", "");
                    } else {
                        isCoverUpload = true;
                        coverPath = data.getExtras().getString(PrefKeys.EXTRA_SERIALIZABLE);
                        imgVProfilePicture.setVisibility(View.VISIBLE);
                        AppUtils.loadImage(this, "", imgVProfilePicture, true, true, -1, true, new File(coverPath), "", "");
                        llCover.setVisibility(View.GONE);
                        rlGalleryIconBackgroundCover.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Every other result code goes to both the picker and the cropper, so the camera
                // and crop flow reach the listeners set up in initImageHelpers.
                imagePickerHelper.onActivityResult(requestCode, resultCode, data);
                mediaHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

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
     * Starts a gallery pick through the picker helper, limited to 1000 by 1000; the picked path
     * then goes through the same picker listener and crop step as other picks.
     */
    @Override
    public void onLoadStart() {
        imagePickerHelper.setMaxSize(1000, 1000);
        imagePickerHelper.pickFromGallery(this);
    }

    private void setupAutoCompleteViews() {
        NorviRex.getInstance();
        // The city list is also kept in cities, so submitRegistration can still match a name the
        // user typed without choosing a suggestion.
        final ArrayList<City> cityList = NorviRex.appManager.getCities();
        cities = cityList;

        String[] names = new String[cityList.size()];

        for (int i = 0; i < cityList.size(); i++) {
            names[i] = cityList.get(i).getCityName();
        }

        // The adapter holds names only, and the threshold of 2 means suggestions appear after two
        // typed characters.
        final ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.raw_autocomplete_city_item, names);
        atCity.setThreshold(2);
        atCity.setAdapter(adapter);
        atCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the position belongs to the filtered list, so look the city up by its name
                String cityName = (String) adapter.getItem(position);
                for (City city : cityList) {
                    if (city.getCityName().equals(cityName)) {
                        // The first city whose name equals the chosen text wins, so duplicate
                        // names resolve to the earliest one in the list.
                        cityId = city.getPkCityId();
                        break;
                    }
                }
                // The chosen city's grounds become the ground suggestions, the keyboard is hidden
                // and the selections are saved; saveSelections writes only when tournamentId is
                // not 0.
                loadGroundsForCity(cityId);
                AppUtils.hideKeyboard(TournamentRegistrationActivity.this, view);
                saveSelections();
            }
        });

        atCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the city text drops the resolved id, so an id never stays attached
                // to a changed name; submitRegistration matches the name again at save time.
                cityId = 0;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        atGround.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // When the ground field loses focus, its list is trimmed and duplicates are
                    // removed.
                    formatGroundNames();
                }
            }
        });
    }

    /**
     * Rebuilds the ground suggestions each call with a new adapter. A city id of 0 keeps the
     * previous grounds list, which is empty until a city has been resolved once.
     */
    private void loadGroundsForCity(int cityId) {


        if (cityId != 0) {
            NorviRex.getInstance();
            grounds = NorviRex.appManager.getGroundsByCity(cityId);
        }
        String[] names = new String[grounds.size()];
        for (int i = 0; i < grounds.size(); i++) {
            names[i] = grounds.get(i).getGroundName();
        }

        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.raw_autocomplete_city_item, names);
        // Suggestions appear after one character. The comma tokenizer completes each
        // comma-separated name on its own, so several grounds can be entered in one field.
        atGround.setThreshold(1);
        atGround.setAdapter(adapter);
        atGround.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        atGround.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a suggested ground stores the current selections, as choosing a city
                // does.
                saveSelections();
            }
        });
        // Appends the city id and the current groundId, so the list grows by two entries on every
        // call.
        selectedKeys.add(String.valueOf(cityId));
        selectedKeys.add(String.valueOf(groundId));
    }

    private void submitRegistration() {
        // Validation runs first and stops at its first failing check, so nothing is sent and no
        // dialog opens for an invalid form.
        if (!validateForm()) {
            return;
        }

        // A city typed without choosing a suggestion leaves cityId at 0 and is matched here by
        // trimmed, case-insensitive name; for example, typed "springfield " matches a city named
        // "Springfield".
        if (cityId == 0) {
            for (City city : cities) {
                if (atCity.getText().toString().trim().equalsIgnoreCase(city.getCityName())) {
                    cityId = city.getPkCityId();
                    break;
                }
            }
        }

        // With no match, a message is shown and no request is made.
        if (cityId == 0) {
            AppUtils.showMessage(this, getString(R.string.city_no_available), 1, false);
            return;
        }

        // Sends the label of the checked radio; when neither Tennis nor Leather is checked,
        // Other's label is sent.
        String ballType = rbTennis.isChecked() ? rbTennis.getText().toString() : rbLeather.isChecked() ? rbLeather.getText().toString() : rbOther.getText().toString();
        // The start gets 00:00:00 and the end 23:59:59, so the range covers both whole days. Both
        // are converted to the ISO form with a numeric zone offset from the 'Z' pattern, such as
        // "+0100".
        String startDate = AppUtils.convertDateFormat(tvStartDate.getText().toString() + " 00:00:00", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ssZ");
        String endDate = AppUtils.convertDateFormat(tvEndDate.getText().toString() + " 23:59:59", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ssZ");
        Logger.d("Date", "Start : " + startDate);
        Logger.d("Date", "End : " + endDate);

        User user = NorviRex.getInstance().getCurrentUser();
        // Without a current user, nothing is sent and no progress dialog opens.
        if(user != null){
            if (isEditMode) {
                progressDialog = AppUtils.showProgressDialog(TournamentRegistrationActivity.this, getString(R.string.updating_tournament), false);
            } else {
                progressDialog = AppUtils.showProgressDialog(TournamentRegistrationActivity.this, getString(R.string.creating_tournament), false);
            }

            // category is non-empty here because validateForm rejected an empty one; upper-casing
            // turns "Open" into "OPEN", which populateForEdit matches back to its chip ignoring
            // case. The contact flag is sent as 1 or 0.
            TournamentRegistrationRequest tournamentRegistrationRequest = new TournamentRegistrationRequest(tournamentId,inningsType,ettournamenName.getText().toString(), etOrganizerName.getText().toString(), user.getCountryCode(), etOrganizerNumber.getText().toString(),
                    endDate, startDate, ballType,edtAboutTournament.getText().toString(), 1, cbContact.isChecked() ? 1 : 0, category.toUpperCase());

            // The device id and the user's access token travel with the request. The result is
            // handled by the TournamentRegistrationCallback, not here, so the dialog opened above
            // stays up until a failure path or onRegistrationSuccess dismisses it.
            ApiCallManager.enqueue("create_tournament_registration", NorviRex.apiClient.tournamentRegistration(AppUtils.getDeviceId(this), user.getAccessToken(), tournamentRegistrationRequest), new TournamentRegistrationCallback(this));
        }
    }

    // TournamentRegistrationCallback and GroundSaveCallback reach the registration's state through these.
    public static ProgressDialog getProgressDialog(TournamentRegistrationActivity a) { return a.progressDialog; }
    public static int getCityId(TournamentRegistrationActivity a) { return a.cityId; }
    public static int getGroundId(TournamentRegistrationActivity a) { return a.groundId; }
    /**
     * The only place groundId is changed in this class.
     */
    public static void setGroundId(TournamentRegistrationActivity a, int groundId) { a.groundId = groundId; }
    /**
     * Opens the private upload chain for the tournament id the images belong to.
     */
    public static void uploadPendingMedia(TournamentRegistrationActivity a, int tId) { a.uploadPendingMedia(tId); }

    /**
     * Uploads at most one image per call, logo before cover. Each successful upload clears its
     * flag and calls this again, so the next pending image goes next. The progress dialog opened
     * for the request is only dismissed on a failure path or in onRegistrationSuccess, which is
     * reached once no image is left to upload.
     */
    private void uploadPendingMedia(int tId) {
        // No image chosen at all, the usual case when editing without replacing either picture,
        // finishes straight away.
        if (TextUtils.isEmpty(logoPath) && TextUtils.isEmpty(coverPath)) {
            onRegistrationSuccess(tId);
        } else if (!TextUtils.isEmpty(logoPath) && isLogoUpload) {
            Logger.d("Inside Logo Path" + logoPath);
            uploadImage(tId, logoPath, "logo");
        } else if (!TextUtils.isEmpty(coverPath) && isCoverUpload) {
            Logger.d("Inside Cover Path" + coverPath);
            uploadImage(tId, coverPath, "cover");
        } else {
            onRegistrationSuccess(tId);
        }
    }

    /**
     * Sends one image as a multipart file part together with a text part naming it "logo" or
     * "cover", using the app auth token instead of the user's access token.
     */
    private void uploadImage(final int tId, String filePath, final String mediaType) {
        Logger.d("Profile pic file path: %s", filePath);

        MultipartBody.Part file = ProgressRequestBody.createMultipartBodyPart(new File(filePath), null);
        MultipartBody.Part _mediaType = ProgressRequestBody.createMultipartBodyPartString(mediaType);
        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(),
                null, null, null, tId, _mediaType, null, null, null, null, null, null, file), new CallbackAdapter() {
            @Override
            public void onApiResponse(ErrorResponse error, BaseResponse reponse) {
                // Same rule as the registration call: an error, or no answer at all, is a
                // failure that closes the dialog.
                if (error != null || reponse != null) {
                    try {
                        if (error == null) {
                            // The same mediaType also picks which flag is cleared; any value other
                            // than "logo" clears the cover flag.
                            if (mediaType.equalsIgnoreCase("logo")) {
                                isLogoUpload = false;
                            } else {
                                isCoverUpload = false;
                            }
                            uploadPendingMedia(tId);
                        } else {
                            AppUtils.dismissProgressDialog(progressDialog);
                            AppUtils.showMessage(TournamentRegistrationActivity.this, error.getMessage(), 1, false);
                        }
                    } catch (Exception e) {
                        Logger.d(e);
                    }
                } else {
                    AppUtils.dismissProgressDialog(progressDialog);
                    AppUtils.showMessage(TournamentRegistrationActivity.this, getString(R.string.something_went_wrong_try_later), 1, false);
                }
            }
        });
    }

    /**
     * Saves selections while the views still hold their values. An edit returns RESULT_OK to its
     * caller; a new tournament opens the premium feature screen with the id of the tournament just
     * created. The dialog is dismissed before finish, and the success message uses this finishing
     * activity as its context.
     */
    private void onRegistrationSuccess(int tId) {
        saveSelections();

        if (isEditMode) {
            setResult(RESULT_OK);
        } else {
            Intent intent = new Intent(TournamentRegistrationActivity.this, PremiumFeatureSelectionActivity.class);
            intent.putExtra("tournament_id", tId);
            startActivity(intent);
        }

        AppUtils.dismissProgressDialog(progressDialog);
        finish();
        AppUtils.applyActivityTransition(TournamentRegistrationActivity.this, true);
        if (isEditMode) {
            AppUtils.showMessage(this, "Details Updated Successfully", 2, false);
        } else {
            AppUtils.showMessage(this, "Registered Successfully", 2, false);
        }
    }


    /**
     * Writes the city, first ground and ball type under keys ending in "_" and the tournament id;
     * for example, id 42 gives keys ending in "_42". Only the text before the first comma is kept
     * for the ground: "Oval, Park," stores "Oval". Nothing is written while tournamentId is 0.
     */
    private void saveSelections() {
        if (tournamentId != 0) {
            PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).putString(PrefKeys.TOURNAMENT_CITY + "_" + tournamentId, atCity.getText().toString());
            String gName = atGround.getText().toString().split(",")[0];
            PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).putString(PrefKeys.TOURNAMENT_GROUND + "_" + tournamentId, gName);
            if (rbTennis.isChecked()) {
                PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).putString(PrefKeys.TOURNAMENT_BALL_TYPE + "_" + tournamentId, rbTennis.getText().toString());
            } else if (rbLeather.isChecked()) {
                PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).putString(PrefKeys.TOURNAMENT_BALL_TYPE + "_" + tournamentId, rbLeather.getText().toString());
            } else {
                PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).putString(PrefKeys.TOURNAMENT_BALL_TYPE + "_" + tournamentId, rbOther.getText().toString());
            }
        }
    }

    /**
     * Camera and device images take two steps: the picker hands back a local path, and the cropper
     * turns it into a cropped file whose result is handled below.
     */
    private void initImageHelpers() {
        imagePickerHelper = new ImagePicker(this);
        imagePickerHelper.setListener(new ImagePicker.ImageListener() {
            @Override
            public void onImageSelected(String localPath) {
                Logger.d("REQUEST_CODE_IMAGE_PICKER %s", localPath);

                if (localPath != null) {
                    // The picked image is cropped to the ratio of its use: 1:1 for a logo, 2:1
                    // for a cover.
                    if (isLogoSelection) {
                        mediaHelper.cropLogo(new File(localPath));
                    } else {
                        mediaHelper.cropCover(new File(localPath));
                    }
                }
            }

            @Override
            public void onCancelled() {
            }
        });

        mediaHelper = new ImageCropper(this);
        mediaHelper.setListener(new ImageCropper.CropListener() {
            @Override
            public void onCropResult(ImageCropper.CropResult result, File source, File output, Uri outputUri) {
                if (result == ImageCropper.CropResult.success) {
                    // The cropped file read from the output URI becomes the logo or cover path
                    // with its upload flag set, and the views change just as they do after a
                    // gallery result in onActivityResult.
                    profileImageFile = new File(outputUri.getPath());
                    if (isLogoSelection) {
                        isLogoUpload = true;
                        logoPath = profileImageFile.getPath();
                        imgCircleIcon.setVisibility(View.VISIBLE);
                        AppUtils.loadImage(TournamentRegistrationActivity.this, "", imgCircleIcon, true, true, -1, true, profileImageFile, "", "");
                    } else {
                        isCoverUpload = true;
                        coverPath = profileImageFile.getPath();
                        imgVProfilePicture.setVisibility(View.VISIBLE);
                        AppUtils.loadImage(TournamentRegistrationActivity.this, "", imgVProfilePicture, true, true, -1, true, profileImageFile, "", "");
                        llCover.setVisibility(View.GONE);
                        rlGalleryIconBackgroundCover.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed or cancelled crop is only logged; the earlier image and path stay.
                    Logger.d("MediaEventListener", result.name());
                }
            }
        });
    }

    /**
     * Clears all field errors, then checks in a fixed order; only the first failure is shown, with
     * focus, a message or a scroll. All the error displays are switched off only after every check
     * passes.
     */
    private boolean validateForm() {

        ilTournamentname.setError(null);
        ilCity.setError(null);
        ilGround.setError(null);
        ilOrgName.setError(null);
        ilOrgNumber.setError(null);

        if (ettournamenName.getText().toString().trim().isEmpty()) {
            ilTournamentname.setError(getString(R.string.error_valid_tournament));
            ettournamenName.requestFocus();
            scrollToView(ettournamenName);
            return false;
        } else if (!AppUtils.isValidName(ettournamenName.getText().toString().trim())) {
            ilTournamentname.setError(getString(R.string.error_please_valid_name));
            ettournamenName.requestFocus();
            scrollToView(ettournamenName);

            return false;
        } else if (atCity.getText().toString().trim().isEmpty()) {
            ilCity.setError(getString(R.string.error_valid_city));
            atCity.requestFocus();
            AppUtils.showMessage(this, getString(R.string.error_valid_city), 1, false);
            return false;
        } else if (atGround.getText().toString().trim().isEmpty()) {
            ilGround.setError(getString(R.string.error_valid_ground));
            atGround.requestFocus();
            AppUtils.showMessage(this, getString(R.string.error_valid_ground), 1, false);
            scrollToView(atGround);

            return false;
        } else if (!AppUtils.isValidName(atGround.getText().toString().trim())) {
            ilGround.setError(getString(R.string.error_please_valid_name));
            atGround.requestFocus();
            AppUtils.showMessage(this, getString(R.string.error_please_valid_name), 1, false);
            scrollToView(atGround);
            return false;
        } else if (etOrganizerName.getText().toString().trim().isEmpty()) {
            ilOrgName.setError(getString(R.string.error_valid_org_name));
            etOrganizerName.requestFocus();
            return false;
        } else if (etOrganizerNumber.getText().toString().trim().length() > mobileMaxLength ||
                etOrganizerNumber.getText().toString().trim().length() < mobileMinLength) {
            ilOrgNumber.setError(getString(R.string.error_valid_org_number));
            etOrganizerNumber.requestFocus();
            return false;
        } else if (AppUtils.isEmptyString(tvStartDate.getText().toString()) || AppUtils.isEmptyString(tvEndDate.getText().toString())) {
            AppUtils.showMessage(this, getString(R.string.error_tournament_date_select_validation), 1, false);
            return false;
        } else if (AppUtils.isInvalidDateRange(tvStartDate.getText().toString(), tvEndDate.getText().toString())) {
            AppUtils.showMessage(this, getString(R.string.error_tournament_end_date_validation), 1, false);
            return false;
        } else if (AppUtils.isEmptyString(category)) {
            AppUtils.showMessage(this, getString(R.string.error_tournament_category), 1, false);
            return false;
        } else if (AppUtils.isEmptyString(logoPath) && !isEditMode) {
            AppUtils.showMessage(this, getString(R.string.error_tournament_logo_validation), 1, false);
            // Scrolls back to the top, where the logo and cover views sit.
            tournamentScrollView.smoothScrollTo(0, 0);
            return false;
        } else if (AppUtils.isEmptyString(coverPath) && !isEditMode) {
            AppUtils.showMessage(this, getString(R.string.error_tournament_cover_validation), 1, false);
            tournamentScrollView.smoothScrollTo(0, 0);
            return false;
        } else {
            ilTournamentname.setErrorEnabled(false);
            ilCity.setErrorEnabled(false);
            ilGround.setErrorEnabled(false);
            ilOrgName.setErrorEnabled(false);
            ilOrgNumber.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Posting the scroll lets it run after the focus change and layout queued by requestFocus. It
     * scrolls to the view's top offset within its own parent.
     */
    private void scrollToView(final View nestedScrollView) {

        tournamentScrollView.post(new Runnable() {
            @Override
            public void run() {
                tournamentScrollView.smoothScrollTo(0,nestedScrollView.getTop());
            }
        });
    }

    /**
     * Reached only when the camera and storage permissions are already held, either from the
     * dialog or after the permission result.
     */
    private void openCameraPicker() {
        PermissionHelper.getInstance().start(this);
    }

    /**
     * The dialog has two rows: the camera row starts the device flow after a permission check, and
     * the gallery row opens SelectMediaActivity for a result under code 3. Both dismiss the dialog
     * first.
     */
    public void showImagePickerDialog(String headerText) {
        final Dialog dialog = new Dialog(TournamentRegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_image);

        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        TextView tvCamera = (TextView) dialog.findViewById(R.id.tvCamera);
        ImageView imgPhoto = (ImageView) dialog.findViewById(R.id.imgPhoto);
        imgPhoto.setImageResource(R.drawable.upload_icon);
        TextView tvGallery = (TextView) dialog.findViewById(R.id.tvGallery);
        tvCamera.setText("Upload from your device");
        tvGallery.setText("Select from our Gallery");
        txt_title.setText(headerText);

        RelativeLayout relCamera = (RelativeLayout) dialog.findViewById(R.id.rel_camera);
        LinearLayout layVideo = (LinearLayout) dialog.findViewById(R.id.layVideo);

        relCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // If either permission is missing, both are requested under code 1, which
                // onRequestPermissionsResult handles; otherwise the camera flow starts at once.
                if (!PermissionHelper.getInstance().hasPermissions(TournamentRegistrationActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionHelper.getInstance().requestPermissions(TournamentRegistrationActivity.this, 1, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    openCameraPicker();
                }

            }
        });

        RelativeLayout relMedia = (RelativeLayout) dialog.findViewById(R.id.rel_gallery);
        relMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent playerIntent = new Intent(TournamentRegistrationActivity.this, SelectMediaActivity.class);
                Bundle b = new Bundle();
                // Always asks for photos. Edit mode also passes the tournament id, the external id
                // "0" and the table "tournament"; a new tournament passes none of these.
                b.putInt(PrefKeys.EXTRA_TYPE, PlayerMediaModel.MEDIA_TYPE_PHOTO);
                if(isEditMode){
                    b.putInt(PrefKeys.EXTRA_ID, tournamentId);
                    b.putString(PrefKeys.EXTRA_EXTERNAL_ID, "0");
                    b.putString(PrefKeys.EXTRA_EXTERNAL_TABLE, "tournament");
                }
                //tells the gallery whether a cover (true) or a logo (false) is selected
                b.putBoolean(PrefKeys.EXTRA_IS_IN_MATCH, !isLogoSelection);
                b.putBoolean(PrefKeys.EXTRA_IS_IN_SCORING, true);
                playerIntent.putExtras(b);
                // Code 3 matches the branch in onActivityResult that takes the returned path
                // without cropping.
                startActivityForResult(playerIntent, 3);

            }
        });

        dialog.show();

    }

    /**
     * Wraps the whole title in a custom typeface span and also hands the plain text to
     * AppUtils.setActionBarTitle; with no action bar, the platform title is used.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(title);
            s.setSpan(new CustomTypefaceSpan(this, this.getString(R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            AppUtils.setActionBarTitle(s.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * Splits on commas with any spaces around them, removes duplicates through a HashSet that does
     * not keep order, and rejoins each name followed by ", " with the cursor at the end. For
     * example, "Oval , Park, Oval," gives "Oval, Park, " or "Park, Oval, ", because split drops
     * the trailing empty entry.
     */
    private void formatGroundNames() {
        String allGroundArray = atGround.getText().toString().trim();


        Set<String> stringSet = new HashSet<String>();
        allGroundArray=allGroundArray.trim();
        stringSet.addAll(new ArrayList<>(Arrays.asList(allGroundArray.split("\\s*,\\s*"))));

        StringBuilder sb = new StringBuilder();
        for (String s : stringSet) {
            sb.append(s.trim());
            sb.append(", ");
        }

        atGround.setText(sb.toString());
        atGround.setSelection(sb.toString().length());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Code 1 comes from the image dialog. Storage results are only logged; only a granted
            // camera permission sets the flag that opens the camera flow.
            case 1:
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Logger.e("msg", "storage granted");
                                continue;
                            }
                        } else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Logger.e("msg", "READ granted");
                                continue;
                            }
                        } else if (permissions[i].equals(Manifest.permission.CAMERA)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Logger.e("msg", "CAMERA granted");
                                cameraPermissionGranted = true;
                            }
                        }
                    }
                }
                if (cameraPermissionGranted) {
                    openCameraPicker();
                }
                break;
            default:
                // Every other code goes to the platform handling and to the picker helper, which
                // may have made its own request.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                imagePickerHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both helpers write their state into the activity's bundle here and read it back, in the
        // same order, in onRestoreInstanceState.
        imagePickerHelper.saveState(outState);
        mediaHelper.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePickerHelper.restoreState(savedInstanceState);
        mediaHelper.restoreState(savedInstanceState);
    }

    @Override
    public void onDateSelected(String date) {
        // After a start date is picked, the flag turns false, so a later selection with no new
        // show call fills the end date. A parse failure leaves the old Date while the field text
        // still changes.
        if (isStartDatePick) {
            isStartDatePick = false;
            tvStartDate.setText(date);
            try {
                startDate = dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            tvEndDate.setText(date);
            try {
                endDate = dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public void onDateChanged(String date) {

    }

    public void onDateDismissed(String date) {

    }

    @Override
    public void onClick(View v) {
        // Handles the three views registered in onCreate; the date fields also get here through
        // their focus listeners. Save hides the keyboard before submitting.
        switch (v.getId()) {
            case R.id.tvStartDate:
                showStartDatePicker(tvStartDate);
                break;
            case R.id.tvEndDate:
                showEndDatePicker(tvEndDate);
                break;
            case com.norvirex.fcl.R.id.btnSave:
                AppUtils.hideKeyboard(TournamentRegistrationActivity.this, v);
                submitRegistration();
                break;

        }
    }

    /**
     * The current time and 0L are the bounds passed to the picker; it opens on the field's date
     * or, when the field is empty, on today.
     */
    public void showStartDatePicker(EditText edittext) {
        isStartDatePick = true;
        String strcurrentDate = edittext.getText().toString();
        Date selectedDate = AppUtils.parseDate(strcurrentDate, "yyyy-MM-dd");
        DatePickerDialog datePickerDialog = new DatePickerDialog();
        // An empty field (a new tournament) starts the picker at today.
        datePickerDialog.show(this, "yyyy-MM-dd", new Date().getTime(), 0L, selectedDate == null ? new Date().getTime() : selectedDate.getTime());
    }

    public void showEndDatePicker(EditText edittext) {
        isStartDatePick = false;
        String strcurrentDate = edittext.getText().toString();
        Date selectedDate = AppUtils.parseDate(strcurrentDate, "yyyy-MM-dd");
        DatePickerDialog datePickerDialog = new DatePickerDialog();
        // Passes startDate where the start picker passes the current time, so the end picker
        // follows the chosen or loaded start; startDate is still today before either.
        datePickerDialog.show(this, "yyyy-MM-dd", startDate.getTime(), 0L, selectedDate == null ? new Date().getTime() : selectedDate.getTime());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only checked events count. The partner button that becomes unchecked also calls in with
        // false and is skipped, and only the two innings buttons are registered here.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rbOneInning:
                    inningsType = 1;
                    break;
                case R.id.rbTwoInning:
                    inningsType = 2;
                    break;
            }
        }

    }
}
