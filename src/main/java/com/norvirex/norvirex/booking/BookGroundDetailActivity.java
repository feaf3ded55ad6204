/*
 * Shows one cricket ground's detail screen: a collapsing app bar over an image pager, four tabs
 * (about, matches, photos, reviews), the rating, and contact and share actions. onCreate binds the
 * views and builds the tabs. If the network is up it calls requestLocation, which either reads
 * stored coordinates and posts GroundDetailRunnable or starts location updates. onLocationChanged,
 * onLocationUnavailable, onPermissionDenied and onRetryTapped each call loadGroundDetail, which
 * queues the detail request under the tag "get_ground_detail" for GroundDetailCallback; onStop
 * cancels that tag. The static helpers at the end give the callback and listener classes access to
 * the activity's fields and methods.
 */
package com.norvirex.norvirex.booking;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.norvirex.android.util.CircleIndicator;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ServicesContactLogRequest;
import com.norvirex.norvirex.model.Media;
import com.norvirex.fcl.R;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.base.LocationBaseActivity;
import app.core.common.base.LocationRequestBuilder;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.AnalyticsHelper;
import app.tournament.ui.TabPagerAdapter;
import app.booking.ui.AppBarOffsetListener;
import app.booking.ui.CoachInfoFragment;
import app.main.booking.ui.CoachMediaFragment;
import app.booking.ui.ConfirmDialogClickListener;
import app.booking.ui.ContactCallback;
import app.booking.ui.ExpandAppBarTask;
import app.booking.ui.GroundDetailCallback;
import app.booking.ui.GroundDetailClickListener;
import app.booking.ui.GroundDetailRunnable;
import app.booking.ui.GroundShareClickListener;
import app.booking.ui.MediaSlidePagerAdapter;
import app.booking.ui.ReviewsFragment;
import app.booking.ui.StoragePermissionClickListener;

import com.orhanobut.logger.Logger;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class BookGroundDetailActivity extends LocationBaseActivity implements View.OnClickListener,
        TabLayout.OnTabSelectedListener {
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.pagerImages)
    public ViewPager pagerImages;
    @BindView(R.id.indicator)
    public CircleIndicator indicator;
    @BindView(R.id.ivShare)
    public ImageView ivShare;
    @BindView(R.id.tvTotalViews)
    public TextView tvTotalViews;
    @BindView(R.id.tvCenterTitle)
    public TextView tvCenterTitle;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tvRatings)
    public TextView tvRatings;
    @BindView(R.id.tvRatingsCount)
    public TextView tvRatingsCount;
    @BindView(R.id.ratingBar)
    public AppCompatRatingBar ratingBar;
    @BindView(R.id.tvCost)
    public TextView tvCost;
    @BindView(com.norvirex.norvirex.R.id.tvUnit)
    public TextView tvUnit;
    @BindView(R.id.tvKms)
    public TextView tvKms;
    public ImageView leftImage, rightImage, defaultImage;
    public String groundTitle;
    /** The ground's address, shown under its name. */
    public String groundSubtitle;
    /**
     * Media items for the ground, held here so the callback and listener classes can reach them
     * through getMediaList.
     */
    public List<Media> mediaList = new ArrayList<Media>();
    public ImageView groundImage;
    public TextView detailText, facilitiesText, ageGroupText, durationText, coachText, participantText, feesText;
    public LinearLayout mainLayout;
    public ProgressBar progressBar;
    public TextView locationText;
    public String primaryMobile, secondaryMobile, groundCity;
    public RecyclerView coachesRecycler;
    public FloatingActionButton locationFab;
    public Button contactButton;
    public View emptyView;
    public String contactPersonName = "";
    public MediaSlidePagerAdapter mediaPagerAdapter;
    @BindView(R.id.rltMain)
    public RelativeLayout rltMain;
    /**
     * Ground title in the Roboto Slab font, built by buildTitleSpan; it stays null while the title
     * is empty.
     */
    public SpannableString span;
    /**
     * Set when the share icon is clicked or through setShareUrl; shareViewBitmap adds it to the
     * share text only when it is not empty.
     */
    public String shareUrl;
    public int groundId;
    /**
     * Passed to the reviews tab, but only on its first load, so setFilterId has to run before that
     * tab is first opened.
     */
    public int filterId;
    public TabPagerAdapter pagerAdapter;
    /**
     * Cached on the first selection of its tab, so each fragment is given its parameters only
     * once.
     */
    public ReviewsFragment reviewFragment;
    public CoachMediaFragment mediaFragment;
    public double defaultLatitude = 23.13128;
    public double defaultLongitude = 72.5384;
    /**
     * Stay 0 until a fix arrives or stored coordinates are read, so loadGroundDetail sends 0,0
     * when there is no location.
     */
    public double mLatitude = 0, mLongitude = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.getInstance(BookGroundDetailActivity.this);
        Fabric.with(this, new Crashlytics());
        setContentView(com.norvirex.norvirex.R.layout.coach_detail_screen);
        // The binding has to come first: initViews and the Lollipop block below use bound views
        // such as toolbar, ivShare and appBarLayout.
        ButterKnife.bind(this);

        // The title is read before initViews because buildTitleSpan uses it; groundId is 0 when
        // the extra is missing.
        groundTitle = getIntent().getStringExtra("title");
        groundId = getIntent().getIntExtra("groundId", 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar is half-transparent black over the image, and the transition name
            // lets the app bar act as a shared-element target.
            window.setStatusBarColor(Color.parseColor("#80000000"));
            appBarLayout.setTransitionName(getString(com.norvirex.norvirex.R.string.activity_image_trans));

        }


        initViews();

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        pagerAdapter.addFragment(new CoachInfoFragment(), getString(com.norvirex.norvirex.R.string.tab_title_about));
        pagerAdapter.addFragment(new CoachMediaFragment(), getString(com.norvirex.norvirex.R.string.matches));
        pagerAdapter.addFragment(new CoachMediaFragment(), getString(com.norvirex.norvirex.R.string.tab_title_photos));
        pagerAdapter.addFragment(new ReviewsFragment(), getString(com.norvirex.norvirex.R.string.tab_title_reviews));

        // The limit equals the number of fragments, so the pager keeps all four tab fragments
        // alive instead of destroying those off screen.
        viewPager.setOffscreenPageLimit(pagerAdapter.getFragmentCount());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.addOnTabSelectedListener(this);
        // Keeps the tab indicator in step when the user swipes the pager rather than tapping a
        // tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        viewPager.setCurrentItem(0);

        if (!AppUtils.isNetworkAvailable(BookGroundDetailActivity.this)) {
            // With no network the location step and the load are skipped, and the no-internet
            // layout's retry goes through GroundDetailClickListener.
            showNoInternetLayout(R.id.layoutNoInternet, R.id.layCoordinate, new GroundDetailClickListener(this));

        } else {
            requestLocation();
        }

    }

    public final void initViews() {
        // A single space keeps the collapsing toolbar's title blank.
        collapsing_toolbar.setTitle(" ");
        setSupportActionBar(toolbar);
        // The up arrow's click arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        buildTitleSpan();


        coachText = (TextView) findViewById(com.norvirex.norvirex.R.id.txt_coach);
        durationText = (TextView) findViewById(com.norvirex.norvirex.R.id.txt_duration_detail);
        participantText = (TextView) findViewById(com.norvirex.norvirex.R.id.txt_participant_detail);
        feesText = (TextView) findViewById(com.norvirex.norvirex.R.id.txt_fees_detail);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        groundImage = (ImageView) findViewById(R.id.ivImage);
        mainLayout = (LinearLayout) findViewById(R.id.lnr_main);

        detailText = (TextView) findViewById(com.norvirex.norvirex.R.id.txt_detail);
        facilitiesText = (TextView) findViewById(com.norvirex.norvirex.R.id.txt_facilities_detail);
        ageGroupText = (TextView) findViewById(com.norvirex.norvirex.R.id.txt_group_age_detail);
        locationFab = (FloatingActionButton) findViewById(R.id.fab_Location);
        contactButton = (Button) findViewById(R.id.btn_contact);
        leftImage = (ImageView) findViewById(com.norvirex.norvirex.R.id.img_left);
        rightImage = (ImageView) findViewById(com.norvirex.norvirex.R.id.img_right);
        defaultImage = (ImageView) findViewById(R.id.ivDefault);
        emptyView = (View) findViewById(R.id.viewEmpty);

        locationText = (TextView) findViewById(R.id.txt_location);

        coachesRecycler = (RecyclerView) findViewById(com.norvirex.norvirex.R.id.rv_coaches);
        // Nested scrolling is off so the list scrolls with the outer layout instead of by itself.
        coachesRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(BookGroundDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(BookGroundDetailActivity.this);
        coachesRecycler.setLayoutManager(verticalLayoutManager);


        locationFab.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        // Share clicks go to GroundShareClickListener, not to onClick.
        ivShare.setOnClickListener(new GroundShareClickListener(this));
    }

    @Override
    public void onRetryTapped() {
        loadGroundDetail();
    }

    @Override
    public void onLocationUnavailable() {
        loadGroundDetail();
    }

    public final void loadGroundDetail() {
        // The main layout stays hidden with the progress bar showing until the callback handles
        // the response.
        mainLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        setLoadingVisible(false, "");
        ApiCallManager.enqueue("get_ground_detail",
                NorviRex.apiClient.getGroundDetail(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(),
                        groundId, mLatitude, mLongitude,
                        1), new GroundDetailCallback(this));
    }

    public final void requestLocation() {

        // Both extras have to be present, but the coordinates come from the app preferences under
        // the same keys, not from the intent.
        if (getIntent().hasExtra("key_eco_latitude") && getIntent().hasExtra("key_eco_longitude")) {
            mLatitude = PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getDouble("key_eco_latitude");
            mLongitude = PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getDouble("key_eco_longitude");

            final Handler handler = new Handler();
            // The delay is 400 ms; this branch requests no location updates.
            handler.postDelayed(new GroundDetailRunnable(this), 400);

        } else {

            progressBar.setVisibility(View.VISIBLE);
            // When the intent gives no coordinates, location updates are requested at balanced
            // accuracy every 5 s with a 3 s timeout. onLocationChanged(), onLocationUnavailable()
            // or a denied permission (onPermissionDenied()) then starts the load.
            LocationRequest locationRequest =
                    new LocationRequest()
                            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                            .setInterval(5000)
                            .setFastestInterval(5000);

            LocationRequestBuilder builder = new LocationRequestBuilder();
            builder.setLocationRequest(locationRequest);
            builder.setTimeout(3000);

            startLocationUpdates(builder.build());
        }
    }

    @Override
    public void onBackPressed() {
        // Back and the up arrow both finish with RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_Location:

                // Locale.ENGLISH keeps a dot as the decimal separator on every device; %f prints
                // six decimals, so the URI reads
                // geo:23.131280,72.538400?z=17&q=23.131280,72.538400(title), built from
                // defaultLatitude and defaultLongitude.
                String latLong = String.format(Locale.ENGLISH, "geo:%f,%f?z=17&q=%f,%f(%s)",
                        defaultLatitude, defaultLongitude, defaultLatitude, defaultLongitude, groundTitle);

                Intent googleMaps =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse(latLong));

                // The intent names one activity of the maps app, so the system does not let the
                // user choose another app.
                googleMaps.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(googleMaps);

                break;
            case R.id.btn_contact:
                // Logged-out users only get a toast. Logged-in users get a confirmation dialog
                // naming contactPersonName before anything else happens.
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast(BookGroundDetailActivity.this, getString(com.norvirex.norvirex.R.string.please_login_msg),

                            3, false);
                } else {
                    ConfirmDialogClickListener cl = new ConfirmDialogClickListener(this);
                    AppUtils.showAlertDialog(BookGroundDetailActivity.this, getString(com.norvirex.norvirex.R.string.title_call_ground, contactPersonName),
                            getString(com.norvirex.norvirex.R.string.msg_call_ground), "YES", "NO", cl, true);
                }
                break;
            case R.id.ivShare:

                // Spaces become hyphens, so groundId 12 with title "Green Park" ends the URL with
                // /12/city/Green-Park.
                shareUrl = "https://app.example/cricket-ground-detail/" + groundId + "/city/" + groundTitle;
                shareUrl = shareUrl.replace(" ", "-");

                shareGroundImage();
                break;
        }
    }

    public void scheduleFragmentSetup() {
        // A new Handler posts to the main thread's looper; ExpandAppBarTask runs 100 ms later,
        // each time the reviews tab is selected.
        new Handler().postDelayed(new ExpandAppBarTask(this), 100);
    }

    public void sendContactLog() {
        // The progress dialog is given to ContactCallback together with the request.
        Dialog dialog = AppUtils.showProgress(this, true);

        // The id is turned into a string by concatenation; the call logs primaryMobile and
        // contactPersonName.
        ServicesContactLogRequest request = new ServicesContactLogRequest("" + groundId, "4", primaryMobile, contactPersonName);

        ApiCallManager.enqueue("get_book_service",
                NorviRex.apiClient.servicesContactLog(AppUtils.getDeviceId(this),
                        NorviRex.getInstance().getAuthToken(), request),
                new ContactCallback(this, dialog));
    }

    public final void addAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(
                BookGroundDetailActivity.this));
    }


    public final void buildTitleSpan() {
        if (!AppUtils.isEmptyString(groundTitle)) {
            // The span covers the whole title, from 0 to its length, and is exclusive at both
            // ends, so text added at either edge would not get the font.
            span = new SpannableString(groundTitle);
            span.setSpan(new CustomTypefaceSpan(BookGroundDetailActivity.this, getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular)), 0, span.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        // The up arrow finishes the activity, and the item is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }


    public final void setLoadingVisible(boolean bool, String text) {

        // Hiding only hides emptyView; showing it also hides the image and the detail text, and
        // this method never shows them again. The image becomes INVISIBLE, so it keeps its space.
        if (!bool) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            groundImage.setVisibility(View.INVISIBLE);
            detailText.setVisibility(View.GONE);
        }

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        viewPager.setCurrentItem(tab.getPosition());
        loadTabFragment(tab.getPosition());
    }

    public final void loadTabFragment(int position) {

        // Tab positions follow the order of addFragment in onCreate: 0 about, 1 matches, 2 photos,
        // 3 reviews.
        Fragment fr = pagerAdapter.getFragment(position);

        if (fr instanceof ReviewsFragment) {
            // The app bar task is scheduled on every selection of the reviews tab; loading the
            // reviews happens only the first time.
            scheduleFragmentSetup();
            if (reviewFragment == null) {
                // If the adapter returns null the cache stays null, and the next selection tries
                // again.
                reviewFragment = ((ReviewsFragment) pagerAdapter.getFragment(position));

                if (reviewFragment != null) {
                    reviewFragment.applyParamsAndLoad(groundId, filterId, groundTitle, "GROUND", false);
                }
            }
        } else if (fr instanceof CoachMediaFragment && position == 1) {
            if (mediaFragment == null) {
                mediaFragment = ((CoachMediaFragment) pagerAdapter.getFragment(position));

                if (mediaFragment != null) {
                    mediaFragment.applyFilter(groundId, 0);
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Shows the rating, the rating count and the rating bar of the ground, or empty values when it has no ratings.
     *
     * @param groundResponse
     */
    public void updateRating(JSONObject groundResponse) {
        // optInt gives 0 when total_rating is missing, so a missing count also takes the else
        // branch. For example, total_rating 12 and rating 4.5 show "4.5", "(12)" and four and a
        // half stars.
        if (groundResponse != null && groundResponse.optInt("total_rating") > 0) {
            tvRatings.setVisibility(View.VISIBLE);
            tvRatingsCount.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.VISIBLE);

            tvRatings.setText(String.valueOf(groundResponse.optDouble("rating")));
            tvRatingsCount.setText("(" + String.valueOf(groundResponse.optInt("total_rating")) + ")");
            ratingBar.setRating((float) groundResponse.optDouble("rating"));
        } else {
            // This branch changes no visibility, so the views stay as they were set before.
            tvRatings.setText("");
            tvRatingsCount.setText("(0)");

            ratingBar.setRating(0);
        }
    }

    public final void shareGroundImage() {
        // Below Android M the storage permission is granted at install, so the image is shared
        // without a runtime check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //noinspection ConstantConditions
            shareViewBitmap(pagerImages.getChildAt(0));
        } else {
            if (ContextCompat.checkSelfPermission(BookGroundDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareViewBitmap(pagerImages.getChildAt(0));
            } else {
                StoragePermissionClickListener cl = new StoragePermissionClickListener(this);
                // onRequestPermissionsResult checks the permission again for request code 102 and
                // shares if it was granted.
                AppUtils.showPermissionDialog(BookGroundDetailActivity.this, com.norvirex.norvirex.R.drawable.files_graphic,
                        getString(com.norvirex.norvirex.R.string.permission_title), getString(com.norvirex.norvirex.R.string.file_permission_msg),
                        getString(com.norvirex.norvirex.R.string.im_ok), getString(com.norvirex.norvirex.R.string.not_now), cl);
            }
        }
    }

    /**
     * <p>
     * Draws the passed view into a bitmap and shows the share sheet
     * with that image and the share text
     *
     * @param view view that needs to be drawn on canvas and shared as image
     */
    public final void shareViewBitmap(View view) {
        Bitmap bitmap = null;
        try {
            if (view != null) {
                // A view that has not been laid out has width or height 0, and createBitmap then
                // throws; the catch below only prints it, and no share sheet opens.
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            }

            String shareText;
            if (!AppUtils.isEmptyString(shareUrl))
                shareText = getString(com.norvirex.norvirex.R.string.share_ground, groundTitle, shareUrl);
            else
                shareText = getString(com.norvirex.norvirex.R.string.share_ground, groundTitle, "");


            // A null view leaves bitmap null, and that null is passed to the sheet, so the text is
            // shared without an image.
            ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(bitmap);

            Bundle args = new Bundle();
            args.putString("extra_share_type", "image/*");
            args.putString("dialog_title", "Share via");
            args.putString("extra_share_text", shareText);
            args.putBoolean("extra_is_share", true);
            args.putString("extra_share_content_type", "Ground share");
            args.putString("extra_share_content_name", groundTitle);
            shareBottomSheetFragment.setArguments(args);
            shareBottomSheetFragment.show(getSupportFragmentManager(), shareBottomSheetFragment.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPermissionDenied() {
        // Without location permission the detail still loads, with the coordinates at 0,0.
        loadGroundDetail();
    }

    @Override
    public void onLocationChanged(Location location) {
        Logger.d("Found location " + location.getLatitude() + " " + location.getLongitude());
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        loadGroundDetail();
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Logger.d("requestCode " + requestCode);
        // Only request code 102 is handled here; every result is still passed to the superclass.
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(BookGroundDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //noinspection ConstantConditions
                shareViewBitmap(pagerImages.getChildAt(0));
            } else {
                AppUtils.showToast(BookGroundDetailActivity.this, getString(com.norvirex.norvirex.R.string.permission_not_granted), 1, false);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStop() {
        // Only the detail request is cancelled here; the contact log request, queued under its own
        // tag, is not cancelled.
        ApiCallManager.cancelCall("get_ground_detail");
        super.onStop();
    }

    @Override
    public void onDialogDismissed() {

    }

    // The forms the detail callback and the click listeners call.
    public static SpannableString getTitleSpan(BookGroundDetailActivity a) { return a.span; }
    public static void setLoadingVisible(BookGroundDetailActivity a, boolean show, String text) { a.setLoadingVisible(show, text); }
    /**
     * filterId is set here, and loadTabFragment reads it only when the reviews tab is first
     * opened.
     */
    public static void setFilterId(BookGroundDetailActivity a, int filterId) { a.filterId = filterId; }
    public static List<Media> getMediaList(BookGroundDetailActivity a) { return a.mediaList; }
    public static int getGroundId(BookGroundDetailActivity a) { return a.groundId; }
    public static String getShareUrl(BookGroundDetailActivity a) { return a.shareUrl; }
    public static void setShareUrl(BookGroundDetailActivity a, String shareUrl) { a.shareUrl = shareUrl; }
    public static void invokeAddAppBarListener(BookGroundDetailActivity a) { a.addAppBarListener(); }
    public static void invokeBuildTitleSpan(BookGroundDetailActivity a) { a.buildTitleSpan(); }
    public static void invokeRequestLocation(BookGroundDetailActivity a) { a.requestLocation(); }
    public static void invokeLoadGroundDetail(BookGroundDetailActivity a) { a.loadGroundDetail(); }
    public static void invokeShareGroundImage(BookGroundDetailActivity a) { a.shareGroundImage(); }
}
