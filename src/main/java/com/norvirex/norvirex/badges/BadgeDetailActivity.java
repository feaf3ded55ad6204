/*
 * Shows the badges passed in the launching intent as a swipeable pager and keeps the award icon,
 * share button, confetti and arrow buttons in step with the selected page. In onCreate, intent
 * extras choose one of three setups. For the user's own badges, the player comes from the current
 * user. For a news-feed entry, the badge detail is fetched by id through BadgeDetailCallback. For
 * another player's badges, the player comes from the extras. Sharing runs btnShare, then
 * shareBadge, then prepareShareView, which hides the page's view-match button and posts
 * BadgeDetailViewRunnable after 200 ms; checkAndShare then checks storage permission and
 * shareBadgeImage renders the page into a branded bitmap for ShareBottomSheetFragment. A
 * photo-less own profile first goes through the storage and camera permission flow, and onResume
 * uploads any image path found in preferences.
 */
package com.norvirex.norvirex.badges;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.model.Gamification;
import com.norvirex.norvirex.model.Player;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.badge.ui.BadgePagerAdapter;
import app.badge.ui.BadgeConfettiRunnable;
import app.badge.ui.BadgeDetailPermissionClickListener;
import app.badge.ui.UploadProfilePicCallback;
import app.badge.ui.PermissionRequestClickListener;
import app.badge.ui.BadgeDetailCallback;
import app.badge.ui.BadgeDetailViewRunnable;
import app.camera.PermissionHelper;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Listens to its own pager for page changes and receives placeholder taps from BadgePagerAdapter.
 */
public class BadgeDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, BadgePagerAdapter.PlaceholderClickCallback {

    /**
     * Replaced in onCreate by the "badges_list" extra. The pager, the arrow visibility and the
     * share text all index into it by the pager's current item.
     */
    public ArrayList<Gamification> badges = new ArrayList<>();
    /**
     * For the news-feed case this holds the id that was fetched. btnShare overwrites it with the
     * current badge's player gamification id, and shareBadge makes it the last segment of the
     * share URL.
     */
    public int gamificationId;
    public boolean isMyBadges;
    public boolean isFromNewsFeed;
    /**
     * Starting page from the "position" extra, default 0. setupPager calls badges.get(position),
     * so it must be a valid index into badges.
     */
    public int position;
    @BindView(R.id.viewPagerBadge)
    public ViewPager viewPagerBadge;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(com.norvirex.fcl.R.id.viewKonfetti)
    public KonfettiView viewKonfetti;
    public String shareUrl;
    @BindView(R.id.layMain)
    public RelativeLayout layMain;
    /**
     * Left null for the user's own badges while logged out, and in the news-feed case unless it is
     * set through setPlayer. shareBadgeImage falls back to the guest string when it is null.
     */
    public Player player;
    @BindView(com.norvirex.fcl.R.id.layoutEmptyView)
    public View viewEmpty;
    @BindView(com.norvirex.fcl.R.id.tvTitle)
    public TextView tvTitle;
    @BindView(com.norvirex.fcl.R.id.tvDetail)
    public TextView tvDetail;
    @BindView(com.norvirex.fcl.R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.btnViewAll)
    public Button btnViewAll;
    @BindView(com.norvirex.fcl.R.id.btnShare)
    public Button btnShare;
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.tvAward)
    public TextView tvAward;
    @BindView(R.id.ivAward)
    public ImageView ivAward;
    @BindView(R.id.ivLeft)
    public ImageButton ivLeft;
    @BindView(R.id.ivRight)
    public ImageButton ivRight;
    public BadgePagerAdapter pagerAdapter;
    /**
     * Taken from the current page in prepareShareView. Its tag is 1 when the button was visible
     * and was hidden for the capture, and 0 otherwise.
     */
    public Button btnViewMatch;
    /**
     * Set true by checkStoragePermissions or by the request-code-1 result, and never reset in this
     * class. It decides whether clearUserImagePath runs after that result.
     */
    public boolean hasCameraPermission = false;
    /**
     * Set by btnShare when sharing waits behind the permission flow. It is only read or cleared
     * through isPendingShare and setPendingShare.
     */
    public boolean pendingShare = false;
    public String shareText = "";

    /**
     * Placeholder taps only matter on the user's own badges, where they start the permission check
     * followed by the camera flow.
     */
    @Override
    public void onPlaceholderClick() {
        if (isMyBadges) {
            ensurePermissionsThenClearImage();
        }
    }

    /**
     * When opened from the news feed, the activity returns RESULT_OK so the caller can react
     * before the exit transition.
     */
    @OnClick(R.id.btn_back)
    public void btnBack(View view) {
        if (isFromNewsFeed) {
            setResult(RESULT_OK);
        }
        finish();
        AppUtils.applyTransition(this, false);
    }

    /**
     * Builds the share text from the current page, e.g. "Gold. Win 5 games". If the list is empty,
     * shareText stays "" and gamificationId keeps its previous value.
     */
    @OnClick(com.norvirex.fcl.R.id.btnShare)
    public void btnShare(View view) {
        shareText = "";
        if (badges.size() > 0) {
            gamificationId = badges.get(viewPagerBadge.getCurrentItem()).getPlayerGamificationId();
            shareText = badges.get(viewPagerBadge.getCurrentItem()).getName() + ". " +
                    badges.get(viewPagerBadge.getCurrentItem()).getDescription();
        }

        // An own profile with an empty photo, or a photo path containing "default.png", first goes
        // through permissions and the camera flow and marks the share as pending. Every other case
        // shares at once.
        if (isMyBadges && player != null && (AppUtils.isEmptyString(player.getPhoto())
                || player.getPhoto().contains("default.png"))) {
            ensurePermissionsThenClearImage();
            pendingShare = true;
        } else {
            shareBadge();
        }
    }

    /**
     * Passes the current badge's gamification id, not its player gamification id. Nothing happens
     * when the list is empty.
     */
    @OnClick(R.id.btnViewAll)
    public void btnViewAll(View view) {
        if (badges.size() > 0) {
            Intent intentBadge = new Intent(this, BadgeLederboardActivity.class);
            intentBadge.putExtra("gamification_id", badges.get(viewPagerBadge.getCurrentItem()).getGamificationId());
            startActivity(intentBadge);
            AppUtils.applyTransition(this, true);
        }
    }

    /**
     * Queues BadgeConfettiRunnable on the current thread's looper instead of running it inline
     * within updateBadgeUi.
     */
    public final void postKonfettiAnimation() {
        new Handler().post(new BadgeConfettiRunnable(this));
    }

    /**
     * Shows the progress bar and enqueues the detail request under the tag
     * "get-gamification-detail". BadgeDetailCallback receives the response.
     */
    public final void fetchBadgeDetail(int id) {
        progressBar.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("get-gamification-detail",
                NorviRex.apiClient.getGamificationInfo(AppUtils.getRequestHeader(this),
                        NorviRex.getInstance().getAuthToken(), id),
                new BadgeDetailCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Setting the status bar colour needs API 21 or later, so older devices keep the theme's
        // colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#1F282F"));
        }
        setContentView(R.layout.activity_badge_detail);
        ButterKnife.bind(this);

        // Clears the stored image path before the first onResume reads it, so a path saved earlier
        // does not trigger an upload when this screen opens.
        PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).putString(PrefKeys.USER_IMAGE_PATH, "");

        badges = getIntent().getParcelableArrayListExtra("badges_list");
        position = getIntent().getIntExtra("position", 0);
        // The default is true, so an intent without "my_badges" is treated as the user's own
        // badges.
        isMyBadges = getIntent().getBooleanExtra("my_badges", true);
        isFromNewsFeed = getIntent().getBooleanExtra("extra_is_news_feed", false);

        if (isMyBadges) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                player = new Player();
                player.setName(NorviRex.getInstance().getCurrentUser().getName());
                player.setPhoto(NorviRex.getInstance().getCurrentUser().getProfilePhoto());
                player.setIsPlayerPro(NorviRex.getInstance().getCurrentUser().getIsPro());
            }
            btnShare.setText(getString(R.string.share_success));
        } else {
            if (isFromNewsFeed) {
                gamificationId = getIntent().getIntExtra("gamification_id", 0);
                btnShare.setText(getString(R.string.share_this_success));
                fetchBadgeDetail(gamificationId);
            } else {
                btnShare.setText(getString(R.string.share_this_success));
                player = new Player();
                player.setName(getIntent().getStringExtra("Selected Player"));
                player.setPhoto(getIntent().getStringExtra("photo_url"));
                player.setIsPlayerPro(getIntent().getIntExtra("extra_is_pro_user", 0));
            }
        }
        // The pager is only built when badges arrived in the intent. In the other case
        // setupPagerFor is available to build it later.
        if (badges.size() > 0) {
            setupPager();
        }
    }

    /**
     * Wires the adapter and page listener, then jumps to the starting page. updateBadgeUi is
     * called directly so the first page is styled even when no page change fires. Example with 3
     * badges: at position 0 the left arrow is hidden and the right one shown, and at position 2
     * the right arrow is hidden.
     */
    public final void setupPager() {
        pagerAdapter = new BadgePagerAdapter(this, badges, player);
        viewPagerBadge.setAdapter(pagerAdapter);
        viewPagerBadge.addOnPageChangeListener(this);
        viewPagerBadge.setCurrentItem(position);
        updateBadgeUi(badges.get(position));
        ivLeft.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
        ivRight.setVisibility((position == (badges.size() - 1)) ? View.GONE : View.VISIBLE);
    }


    public final void shareBadge() {
        // Example: gamificationId 42 gives a URL ending in "/gamification/42".
        shareUrl = "https://app.example/gamification/" + gamificationId;
        shareUrl = shareUrl.replace(" ", "-");

        prepareShareView();
    }

    public final void prepareShareView() {
        // Looks up the page view tagged "myview" plus the current index, e.g. "myview2". Nothing
        // is shared when no such view is found.
        final View childView = viewPagerBadge.findViewWithTag("myview" + viewPagerBadge.getCurrentItem());
        if (childView != null) {
            btnViewMatch = (Button) childView.findViewById(R.id.btnViewMatch);
            // Hide the button while the page is captured; the tag records whether to show it again
            if (btnViewMatch.getVisibility() == View.VISIBLE) {
                btnViewMatch.setVisibility(View.GONE);
                btnViewMatch.setTag(1);
            } else {
                btnViewMatch.setTag(0);
            }
            // The 200 ms delay lets the hidden button's layout change apply before
            // BadgeDetailViewRunnable runs with the page view.
            new Handler().postDelayed(new BadgeDetailViewRunnable(this, childView), 200);

        }
    }

    @Override
    public void onBackPressed() {
        if (isFromNewsFeed) {
            setResult(RESULT_OK);
        }
        finish();
        AppUtils.applyTransition(this, false);
    }

    /**
     * Below API 23, permissions are granted at install, so the image is shared straight away.
     */
    public final void checkAndShare(View childView) {
        if (Build.VERSION.SDK_INT < 23) {
            shareBadgeImage(childView);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                shareBadgeImage(childView);
            } else {
                // No capture happens on this path, so a button that prepareShareView hid is shown
                // again before the permission dialog.
                if (btnViewMatch != null && (int) btnViewMatch.getTag() == 1) {
                    btnViewMatch.setVisibility(View.VISIBLE);
                }
                BadgeDetailPermissionClickListener callback = new BadgeDetailPermissionClickListener(this);
                AppUtils.showPermissionDialog(this, R.drawable.files_graphic, getString(R.string.permission_title),
                        getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now), callback);
            }
        }
    }

    /**
     * Collects whichever of write storage, read storage and camera are missing. It returns true
     * when all are granted or below API 23. Otherwise it shows the dialog and returns false, so
     * the caller waits. Example: with write granted and read and camera denied, it requests [READ,
     * CAMERA] and returns false.
     */
    public final boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionStorageWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionStorageRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionStorageCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

            List<String> permissions = new ArrayList<>();
            if (permissionStorageWrite != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionStorageRead != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionStorageCamera != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            } else {
                hasCameraPermission = true;
            }
            if (!permissions.isEmpty()) {
                PermissionRequestClickListener callback = new PermissionRequestClickListener(this, permissions);
                AppUtils.showPermissionDialog(this, R.drawable.camera_graphic, getString(R.string.permission_title),
                        getString(R.string.camera_permission_msg), getString(R.string.im_ok), getString(R.string.not_now), callback);
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    // grantResults lines up with permissions by index, so i counts the loop to
                    // read the matching result.
                    int i = 0;
                    for (String permission : permissions) {

                        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Logger.e("msg", "storage granted");
                            }
                        } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Logger.e("msg", "READ granted");
                            }
                        } else if (permission.equals(Manifest.permission.CAMERA)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Logger.e("msg", "CAMERA granted");
                                hasCameraPermission = true;
                            }
                        }
                        i++;
                    }
                }
                // Also true when camera permission was already granted before the request, so the
                // stored path is cleared and the camera flow starts even if grantResults is empty.
                if (hasCameraPermission) {
                    clearUserImagePath();
                }
                break;

            case 102:
                // Request code 102 re-checks write permission itself instead of reading
                // grantResults. It then re-finds the current page and hides the view-match button
                // again before capturing.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    View childView = viewPagerBadge.findViewWithTag("myview" + viewPagerBadge.getCurrentItem());
                    if (btnViewMatch != null && (int) btnViewMatch.getTag() == 1) {
                        btnViewMatch.setVisibility(View.GONE);
                    }
                    shareBadgeImage(childView);
                } else {
                    AppUtils.showToast(this, getString(R.string.permission_not_granted), 1, false);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void shareBadgeImage(View childView) {
        try {
            // A temporary black background keeps the captured bitmap from being transparent behind
            // the page. It is removed again once drawing is done.
            childView.setBackgroundResource(R.color.black_text);
            // A width or height of 0 makes createBitmap throw, and the catch below then only
            // prints the error.
            Bitmap bmp = Bitmap.createBitmap(childView.getWidth(), childView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            childView.draw(c);

            Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.norvirex_logo_white);
            // Centres the logo horizontally 50 px from the top. Example: a 1080 px page and a 300
            // px logo give x = 390.
            c.drawBitmap(icon, (bmp.getWidth() / 2) - (icon.getWidth() / 2), 50, null);

            Typeface plain = Typeface.createFromAsset(getAssets(),
                    getString(R.string.font_sourcesans_pro_regular));

            Paint paintText = new Paint();
            paintText.setColor(ContextCompat.getColor(BadgeDetailActivity.this, R.color.white_50_opacity));
            paintText.setTextAlign(Paint.Align.CENTER);
            paintText.setTypeface(plain);
            paintText.setTextSize(40);
            // Draws the website text centred, with its baseline 50 px above the bottom edge at
            // text size 40.
            c.drawText(getString(R.string.website_link), (c.getWidth() / 2), (c.getHeight() - 50), paintText);

            childView.setBackgroundResource(0);

            ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(bmp);
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_type", "image/*");
            bundle.putString("dialog_title", "Share via");
            bundle.putString("extra_share_text", getString(R.string.badges_share, shareText, shareUrl));
            bundle.putBoolean("extra_is_share", true);
            bundle.putString("extra_share_content_type", "Badges share");
            bundle.putString("extra_share_content_name", player != null ? player.getName() : getString(R.string.guest));
            shareBottomSheetFragment.setArguments(bundle);
            shareBottomSheetFragment.show(getSupportFragmentManager(), shareBottomSheetFragment.getTag());

            // Shows the view-match button again once the page has been captured.
            if (btnViewMatch != null && (int) btnViewMatch.getTag() == 1) {
                btnViewMatch.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        String userImagePath = PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getString(PrefKeys.USER_IMAGE_PATH);
        // Any non-empty stored path while logged in is uploaded on every resume. In this class the
        // key is only cleared by onCreate and clearUserImagePath.
        if (!AppUtils.isEmptyString(userImagePath) && !NorviRex.getInstance().isLoggedOut()) {
            Logger.e("userImagePath null", "= " + userImagePath);

            uploadProfileMedia(userImagePath);
        }
    }

    @OnClick(R.id.ivLeft)
    public void ivLeft(View view) {
        // arrowScroll moves the pager one page in the arrow's direction. onPageSelected then
        // updates the UI.
        viewPagerBadge.arrowScroll(View.FOCUS_LEFT);
    }

    @OnClick(R.id.ivRight)
    public void ivRight(View view) {
        viewPagerBadge.arrowScroll(View.FOCUS_RIGHT);
    }

    /**
     * Empties the stored path before PermissionHelper starts, so the next resume only uploads a
     * path saved after this point.
     */
    public final void clearUserImagePath() {
        PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).putString(PrefKeys.USER_IMAGE_PATH, "");
        PermissionHelper.getInstance().start(this);
    }

    /**
     * Goes straight to the camera flow when every permission is already held. Otherwise the
     * permission dialog continues the flow.
     */
    public final void ensurePermissionsThenClearImage() {
        if (checkStoragePermissions()) {
            clearUserImagePath();
        }
    }

    public final void uploadProfileMedia(String imagePath) {
        File file = new File(imagePath);
        MultipartBody.Part imageFile = ProgressRequestBody.createMultipartBodyPart(file, null);

        // The progress dialog is handed to UploadProfilePicCallback along with the request.
        final Dialog dialog = AppUtils.showProgress(this, true);

        // The token is null when logged out, but the user id is still read from the current user.
        // onResume only calls this while logged in.
        ApiCallManager.enqueue("upload_media",
                NorviRex.apiClient.uploadMedia(AppUtils.getRequestHeader(this)
                        , NorviRex.getInstance().isLoggedOut() ? null : NorviRex.getInstance().getAuthToken()
                        , NorviRex.getInstance().getCurrentUser().getUserId()
                        , null
                        , null
                        , null
                        , null
                        , null
                        , null
                        , null
                        , null
                        , null
                        , null
                        , imageFile),
                new UploadProfilePicCallback(this, dialog));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        Gamification gamification = badges.get(position);

        updateBadgeUi(gamification);

        // Applies the same arrow rule as setupPager: the left arrow is hidden on the first page
        // and the right arrow on the last.
        ivLeft.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
        ivRight.setVisibility((position == (badges.size() - 1)) ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * A locked badge hides the share button, highlights View All and stops the confetti. An
     * unlocked badge shows sharing and restarts the confetti each time its page is selected.
     */
    public final void updateBadgeUi(Gamification gamification) {
        if (gamification.isLocked()) {
            ivAward.setImageResource(R.drawable.award_inactive);
            tvAward.setText(getString(R.string.badge_locked));

            btnShare.setVisibility(View.GONE);
            btnViewAll.setBackgroundResource(R.drawable.ripple_btn_save);
            btnViewAll.setTextColor(ContextCompat.getColor(this, R.color.white));

            viewKonfetti.setVisibility(View.GONE);
            viewKonfetti.clearAnimation();
            viewKonfetti.invalidate();
        } else {
            ivAward.setImageResource(R.drawable.award_icon);
            tvAward.setText(getString(R.string.badge_unlocked));

            btnShare.setVisibility(View.VISIBLE);
            btnViewAll.setBackgroundResource(R.drawable.ripple_btn_from_gallary);
            btnViewAll.setTextColor(ContextCompat.getColor(this, R.color.gray_text));

            viewKonfetti.setVisibility(View.VISIBLE);
            postKonfettiAnimation();
        }
    }

    /**
     * With false, the empty view is hidden. With true, it shows msg with the blank badge image and
     * hides the detail line.
     */
    public final void showEmptyState(boolean isApiError, String msg) {
        if (!isApiError) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);

            ivImage.setImageResource(R.drawable.badge_blank_stat);
            tvTitle.setText(msg);
            tvDetail.setVisibility(View.GONE);
        }
    }

    // Static forwarders the callbacks and runnables of this screen call.
    public static void setEmptyStateFor(BadgeDetailActivity a, boolean isApiError, String msg) { a.showEmptyState(isApiError, msg); }
    public static ArrayList<Gamification> getBadges(BadgeDetailActivity a) { return a.badges; }
    public static Player getPlayer(BadgeDetailActivity a) { return a.player; }
    public static void setPlayer(BadgeDetailActivity a, Player player) { a.player = player; }
    public static void setupPagerFor(BadgeDetailActivity a) { a.setupPager(); }
    public static void shareBadgeFor(BadgeDetailActivity a) { a.shareBadge(); }
    public static void checkAndShareFor(BadgeDetailActivity a, View childView) { a.checkAndShare(childView); }
    public static BadgePagerAdapter getPagerAdapter(BadgeDetailActivity a) { return a.pagerAdapter; }
    public static void setPagerAdapter(BadgeDetailActivity a, BadgePagerAdapter adapter) { a.pagerAdapter = adapter; }
    /**
     * Read and clear the flag that btnShare sets when sharing is deferred behind the permission
     * flow.
     */
    public static boolean isPendingShare(BadgeDetailActivity a) { return a.pendingShare; }
    public static void setPendingShare(BadgeDetailActivity a, boolean pending) { a.pendingShare = pending; }
}
