/*
 * Runs the launch screen: it starts analytics and crash reporting, shows the installed version
 * name, and sends an asynchronous version check whose SplashVersionCallback receives this
 * activity. The listener classes in app.ui.handlers drive the rest of the flow through the static
 * forwarders at the end, which reach the retry button, the progress bar, the dialog type and the
 * routing methods. Routing goes through routeLoggedInUser or handleProfileFlow to sign-up, profile
 * completion or handleDeepLink, which maps the launch link to a screen or falls back to the main
 * screen. launchUri is read once in onCreate and cleared when a child screen returns RESULT_OK, so
 * the second pass through handleDeepLink always ends on the main screen.
 */
package com.norvirex.norvirex;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.badges.BadgeDetailActivity;
import com.norvirex.norvirex.login.PlayerProfileActivity;
import com.norvirex.norvirex.login.ProfileActivity;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.matches.MatchTeamActivity;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.norvirex.tournament.AssociationMainActivity;

import com.orhanobut.logger.Logger;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;
import app.ui.handlers.AnalyticsHelper;
import app.ui.handlers.SplashApiCallback;
import app.ui.handlers.SplashCancelListener;
import app.ui.handlers.SplashRetryClickListener;
import app.ui.handlers.SplashRunnable;
import app.ui.handlers.SplashVersionCallback;
import app.ui.handlers.UpdateDialogClickListener;

public class SplashActivity extends AppCompatActivity {
    public TextView versionText;
    /**
     * Set by handleProfileFlow, either forced to true by its argument or read from stored
     * preferences.
     */
    public boolean profileFlowStarted = false;
    /**
     * Data of the launching intent; null when the app starts without a link, and reset to null in
     * onActivityResult.
     */
    public Uri launchUri;
    public Button tryButton;
    /**
     * -1 until a listener calls setDialogType; showUpdateDialog acts only on 1, 2 or 3.
     */
    public int dialogType = -1;
    public boolean forceUpdate = false;
    public ProgressBar progressBar;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread.
     */
    public Handler handler = new Handler();
    public Runnable routeRunnable = new SplashRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AnalyticsHelper.getInstance(SplashActivity.this);

        // Crash reporting is started before the view lookups and the version request so that
        // failures in them are reported.
        Fabric.with(SplashActivity.this, new Crashlytics());
        // getData returns null for an ordinary launcher start.
        launchUri = getIntent().getData();

        versionText = (TextView) findViewById(R.id.splash_txt_version);
        tryButton = (Button) findViewById(R.id.btn_try);
        progressBar = (ProgressBar) findViewById(R.id.progressBarSync);
        // The version check only enqueues a request, so showAppVersion runs at once without
        // waiting for the response.
        checkAppVersion();
        showAppVersion();

        tryButton.setOnClickListener(new SplashRetryClickListener(this));
    }

    public final void checkAppVersion() {
        // Both values stay null if the package lookup fails, and the request is then sent with
        // nulls.
        String _versionName = null;
        String package_name = null;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            _versionName = pInfo.versionName;
            // last segment of the package name identifies the app flavour
            package_name = getPackageName().split("\\.")[getPackageName().split("\\.").length - 1];
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The "version_check" tag lets onStop cancel this request if the screen is left before the
        // response.
        ApiCallManager.enqueue("version_check", NorviRex.apiClient.checkAppVersion(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), "android", _versionName, package_name), new SplashVersionCallback(this, _versionName));
    }

    public final void initSession() {
        // getInstance runs before appManager.initialize; routeLoggedInUser calls this method only
        // on the first launch.
        NorviRex.getInstance();
        NorviRex.appManager.initialize();
    }

    public final void showAppVersion() {
        try {
            String _versionName = null;
            int _versionCode = 0;
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            _versionName = pInfo.versionName;
            _versionCode = pInfo.versionCode;
            versionText.setText("Version " + _versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the launch link to a screen by substring tests on the URI string. Children start with
     * request code 1 and the splash stays open; an unmatched link, a bad id or no link opens the
     * main screen and finishes the splash.
     */
    public final void handleDeepLink() {
        Logger.d("appLinkData " + launchUri);

        if (launchUri != null && !AppUtils.isEmptyString(launchUri.toString())) {
            String uriStr = launchUri.toString();
            if (uriStr.contains("www")) {
                uriStr = uriStr.replace("www.", "");
            }
            List<String> linkSegments = launchUri.getPathSegments();
            try {

            if (uriStr.contains("http://scoreapp.example/scorecard/") || uriStr.contains("https://scoreapp.example/scorecard/")) {
                // The regex removes - + . ^ : and , before parsing, so "1,234" becomes 1234 and
                // "-5" becomes 5.
                int matchId = Integer.parseInt(linkSegments.get(1).replaceAll("[-+.^:,]", ""));
                Intent intent = new Intent(this, ScoreBoardActivity.class);
                intent.putExtra("match_id", matchId);
                intent.putExtra("showHeroes", true);
                intent.putExtra("fromMatch", true);
                intent.putExtra("extra_from_notification", true);
                startActivityForResult(intent, 1);
            } else if (uriStr.contains("http://scoreapp.example/match-detail/") || uriStr.contains("http://scoreapp.example/upcoming-match/")
                    || uriStr.contains("https://scoreapp.example/match-detail/") || uriStr.contains("https://scoreapp.example/upcoming-match/")) {
                // These two paths take the last segment instead of index 1, so /match-detail/a/42
                // yields 42.
                int matchId = Integer.parseInt(launchUri.getLastPathSegment().replaceAll("[-+.^:,]", ""));
                Intent intent = new Intent(this, MatchTeamActivity.class);
                intent.putExtra("matchId", matchId);
                intent.putExtra("from_notification", true);
                startActivityForResult(intent, 1);
            } else if (uriStr.contains("http://scoreapp.example/gamification/") || uriStr.contains("https://scoreapp.example/gamification/")) {

                int badgeId = Integer.parseInt(linkSegments.get(1).replaceAll("[-+.^:,]", ""));
                Intent intent = new Intent(SplashActivity.this, BadgeDetailActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("my_badges", false);
                intent.putExtra("extra_is_news_feed", true);
                // The badge list is empty; the screen gets the badge only through gamification_id.
                intent.putExtra("badges_list", new ArrayList<>());
                intent.putExtra("gamification_id", badgeId);
                startActivityForResult(intent, 1);
            } else if (uriStr.contains("http://scoreapp.example/player-profile/") || uriStr.contains("https://scoreapp.example/player-profile/")) {
                int playerId = Integer.parseInt(linkSegments.get(1).replaceAll("[-+.^:,]", ""));
                Intent intent = new Intent(this, PlayerProfileActivity.class);
                // myProfile is true only for a logged-in user whose id equals the link's id.
                if (!NorviRex.getInstance().isLoggedOut()) {
                    intent.putExtra("myProfile", playerId == NorviRex.getInstance().getCurrentUser().getUserId());
                } else {
                    intent.putExtra("myProfile", false);
                }
                intent.putExtra("playerId", playerId);
                startActivityForResult(intent, 1);
            } else if (uriStr.contains("http://scoreapp.example/team-profile/") || uriStr.contains("https://scoreapp.example/team-profile/")) {
                int teamId = Integer.parseInt(linkSegments.get(1).replaceAll("[-+.^:,]", ""));
                Intent intent = new Intent(this, TeamDetailProfileActivity.class);
                // The team id goes as a String extra, unlike the int ids used by the other
                // screens.
                intent.putExtra("teamId", teamId + "");
                startActivityForResult(intent, 1);
            } else {
                // Unknown links end on the main screen just as a launch without a link does. The
                // splash finishes only on the paths that open the main screen.
                Intent intent = new Intent(this, AssociationMainActivity.class);
                startActivity(intent);
                finish();
            }
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                Intent intent = new Intent(this, AssociationMainActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, AssociationMainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Swaps the progress bar for the error message and the retry button, so the user can start
     * again after an error.
     */
    public final void showErrorState(String message) {
        // The message is shown both as a toast and in the error label.
        AppUtils.showToast(this, message, 1, false);
        TextView error = (TextView) findViewById(R.id.tvSplashError);
        error.setText(message);
        error.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        tryButton.setVisibility(View.VISIBLE);
    }

    /**
     * Order of checks: no stored user starts the metadata request, a logged-out user goes to
     * sign-up, a stored profile flag opens profile completion, and otherwise the launch link is
     * handled.
     */
    public final void routeLoggedInUser() {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(this, PrefKeys.PREF_APP_NAME);
        boolean isFirstTime = prefsHelper.getBoolean(PrefKeys.KEY_IS_FIRST_TIME, true);
        // The first-time flag defaults to true and is cleared before initSession, so only the
        // first launch initializes the session.
        if (isFirstTime) {
            prefsHelper.putBoolean(PrefKeys.KEY_IS_FIRST_TIME, false);
            initSession();
        }

        // Reads the literal key "profile_flow_started"; handleProfileFlow reads this key and
        // PrefKeys.KEY_PROFILE_FLOW_STARTED.
        boolean isProfileStarted = PrefsHelper.getInstance(this, PrefKeys.PREF_APP_NAME).getBoolean("profile_flow_started", false);
        User user = NorviRex.getInstance().getCurrentUser();

        if (user == null) {
            fetchCountryMetadata(AppUtils.getDeviceId(this));
        } else {
            if (NorviRex.getInstance().isLoggedOut()) {
                Intent i = new Intent(SplashActivity.this, com.norvirex.norvirex.login.SignUpActivity.class);
                startActivity(i);
                finish();
            } else {
                if (isProfileStarted) {
                    Intent i = new Intent(SplashActivity.this, com.norvirex.norvirex.login.ProfileActivity.class);
                    i.putExtra("phone_no", user.getMobile());
                    i.putExtra("is_campaign_start", false);
                    i.putExtra("country_code", user.getCountryCode());
                    startActivity(i);
                    finish();
                } else {
                    handleDeepLink();
                }
            }

        }
    }

    public final void fetchCountryMetadata(String deviceId) {
        // Tagged "get_metadata"; onStop cancels only "version_check", so this request can still
        // finish after the screen stops.
        ApiCallManager.enqueue("get_metadata", NorviRex.apiClient.metadataCountry(deviceId), new SplashApiCallback(this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 1 acts; any other result, such as a cancel from the back
        // key, leaves the splash on screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Clearing the link sends the next handleDeepLink call to the no-link branch,
                // which opens the main screen and finishes the splash.
                launchUri = null;
                handleDeepLink();
            }
        }
    }

    @Override
    public void onStop() {
        // The pending version request is cancelled before super.onStop runs.
        ApiCallManager.cancelCall("version_check");
        super.onStop();
    }

    /**
     * When skipBulkOperation is false and the stored flag is false, nothing happens. Unlike
     * routeLoggedInUser, a null user does not fetch metadata: a logged-in null user falls through
     * to handleDeepLink.
     */
    public final void handleProfileFlow(boolean skipBulkOperation) {
        if (!skipBulkOperation) {
            profileFlowStarted = PrefsHelper.getInstance(this, PrefKeys.PREF_APP_NAME).getBoolean(PrefKeys.KEY_PROFILE_FLOW_STARTED, false);
        } else {
            profileFlowStarted = skipBulkOperation;
        }
        boolean isProfileStarted = PrefsHelper.getInstance(this, PrefKeys.PREF_APP_NAME).getBoolean("profile_flow_started", false);
        User user = NorviRex.getInstance().getCurrentUser();
        Logger.d("User data: %s", user);
        if (profileFlowStarted) {
            if (NorviRex.getInstance().isLoggedOut()) {
                Intent i = new Intent(SplashActivity.this, com.norvirex.norvirex.login.SignUpActivity.class);
                startActivity(i);
                finish();
            } else {
                if (isProfileStarted && user != null) {
                    Intent i = new Intent(SplashActivity.this, com.norvirex.norvirex.login.ProfileActivity.class);
                    i.putExtra("phone_no", user.getMobile());
                    i.putExtra("is_campaign_start", false);
                    i.putExtra("country_code", user.getCountryCode());
                    startActivity(i);
                    finish();
                } else {
                    handleDeepLink();
                }
            }
        }
    }

    public final void showUpdateDialog(String title, String message, int dialogType) {

        // Both listeners are built on every call, with the dialog type passed to the click
        // listener.
        UpdateDialogClickListener updateDialogClickListener = new UpdateDialogClickListener(this, dialogType);

        SplashCancelListener cancelListener = new SplashCancelListener(this);

        // Type 1 has an empty positive label, type 2 shows UPDATE/CANCEL, type 3 shows UPDATE/NOT
        // NOW, and any other value shows no dialog.
        switch (dialogType) {
            case 1:
                // Showing a dialog on a finishing activity can throw a window token error, so each
                // case checks isFinishing first.
                if (!isFinishing())
                    AppUtils.showAlertDialog(this, title, message, "", "CANCEL", updateDialogClickListener, true, cancelListener);
                break;
            case 2:
                if (!isFinishing())
                    AppUtils.showAlertDialog(this, title, message, "UPDATE", "CANCEL", updateDialogClickListener, true, cancelListener);
                break;

            case 3:
                if (!isFinishing())
                    AppUtils.showAlertDialog(this, title, message, "UPDATE", "NOT NOW", updateDialogClickListener, true, cancelListener);

                break;
        }
    }

    /**
     * The static forwarders let the listener classes in app.ui.handlers reach the instance members
     * through an explicit SplashActivity argument.
     */
    public static void showError(SplashActivity activity, String message) {
        activity.showErrorState(message);
    }

    public static Button getTryButton(SplashActivity activity) {
        return activity.tryButton;
    }

    public static ProgressBar getProgressBar(SplashActivity activity) {
        return activity.progressBar;
    }

    public static void checkAppVersionFor(SplashActivity activity) {
        activity.checkAppVersion();
    }

    public static void handleProfileFlowFor(SplashActivity activity, boolean skipBulkOperation) {
        activity.handleProfileFlow(skipBulkOperation);
    }

    public static void routeUser(SplashActivity activity) {
        activity.routeLoggedInUser();
    }

    public static int getDialogType(SplashActivity activity) {
        // Returns -1 until setDialogType has been called on this activity.
        return activity.dialogType;
    }

    public static void setDialogType(SplashActivity activity, int dialogType) {
        activity.dialogType = dialogType;
    }

    public static void setForceUpdate(SplashActivity activity, boolean forceUpdate) {
        activity.forceUpdate = forceUpdate;
    }

    public static void showUpdateDialogFor(SplashActivity activity, String title, String message, int dialogType) {
        activity.showUpdateDialog(title, message, dialogType);
    }
}
