/*
 * Drives SplashActivity through its start-up routing against stubbed checkAppVersion and
 * metadataCountry answers. Each test stubs the version check, may save a signed-in user, and calls
 * launch, which pumps the main looper until the splash starts another screen, shows a dialog or
 * reveals its retry button. The test then reads the started intent, the latest dialog or the error
 * views. Recorded requests are taken in the order they were sent, so the version check is read
 * before the country list.
 */
package com.norvirex.norvirex;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.login.PlayerProfileActivity;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.norvirex.standin.ApiStandIn;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public ApiStandInRule api = new ApiStandInRule();
    /**
     * Taken from the rule in setUp, which runs inside the statement the rule wraps.
     */
    private ApiStandIn standIn;

    @Before
    public void setUp() {
        standIn = api.standIn();
    }

    /** Starts the splash and runs its looper (with the one-second routing delay) until it starts a screen or shows a dialog. */
    private SplashActivity launch(Intent intent) throws InterruptedException {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Each pass sleeps 10 ms for the network thread and advances the looper clock by 100 ms,
        // so the one-second delay passes within ten passes; 300 passes bound the wait. A dialog
        // left from earlier in the same test would end the loop at once, which is why the error
        // case resets ShadowDialog first.
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null && ShadowDialog.getLatestDialog() == null
                && activity.tryButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    @Test
    public void newInstallChecksTheVersionStoresCountriesAndOpensSignUp() throws Exception {
        // code 0 with no saved user lets routing go on to the country download and then sign-up.
        standIn.stub("checkAppVersion", "{\"data\":{\"code\":0,\"current_app_version\":\"9.9\"}}");
        standIn.stub("metadataCountry", "{\"data\":[{\"country_id\":1,\"country_code\":\"+91\",\"country_name\":\"India\"}]}");
        SplashActivity activity = launch(new Intent());

        RecordedRequest check = standIn.takeRequest();
        assertEquals("/api/checkAppVersion", check.getPath());
        // The version check is posted as a form body that names the platform.
        assertTrue(check.getBody().readUtf8().contains("platform=android"));
        assertTrue(activity.versionText.getText().toString().startsWith("Version "));
        assertEquals("/api/metadataCountry", standIn.takeRequest().getPath());
        assertEquals(SignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesHomeOrToTheDeepLinkedScorecard() throws Exception {
        standIn.stub("checkAppVersion", "{\"data\":{\"code\":0}}");
        // A saved user with an access token stays saved for both launches below, so routing goes
        // home instead of to sign-up.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"mobile\":\"99\",\"access_token\":\"t\"}").getAsJsonObject());

        SplashActivity home = launch(new Intent());
        assertEquals(AssociationMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The scorecard link's id segment, written with a comma as 1,234, must arrive as the
        // integer match_id 1234.
        SplashActivity linked = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scoreapp.example/scorecard/1,234/final")));
        Intent scorecard = shadowOf(linked).getNextStartedActivity();
        assertEquals(ScoreBoardActivity.class.getName(), scorecard.getComponent().getClassName());
        assertEquals(1234, scorecard.getIntExtra("match_id", 0));
    }

    @Test
    public void aPlayerProfileLinkWithWwwOpensThatProfile() throws Exception {
        standIn.stub("checkAppVersion", "{\"data\":{\"code\":0}}");
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"mobile\":\"99\",\"access_token\":\"t\"}").getAsJsonObject());

        // The www host must be accepted too, with the segment after player-profile becoming
        // playerId 12.
        SplashActivity linked = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scoreapp.example/player-profile/12/Ravi")));
        Intent profile = shadowOf(linked).getNextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(12, profile.getIntExtra("playerId", 0));
    }

    @Test
    public void forcedUpdateShowsTheDialogAndAnErrorOffersRetry() throws Exception {
        // code 1 with is_force_update 1 is the answer that makes launch stop on a showing dialog.
        standIn.stub("checkAppVersion", "{\"data\":{\"code\":1,\"title\":\"New version\",\"is_force_update\":1,\"message\":\"Please update\"}}");
        launch(new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        // An error object instead of data must reveal the retry button and show the server's
        // message.
        standIn.stub("checkAppVersion", "{\"error\":{\"code\":500,\"message\":\"Server busy\"}}");
        // Clears the forced-update dialog so launch waits for the new outcome instead of returning
        // at once.
        ShadowDialog.reset();
        SplashActivity failed = launch(new Intent());
        assertEquals(View.VISIBLE, failed.tryButton.getVisibility());
        // the error screen says what went wrong above Try again
        android.widget.TextView error = failed.findViewById(R.id.tvSplashError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Server busy", error.getText().toString());
        // Restubs a success so the retried check gets an answer; afterwards only the request count
        // is checked.
        standIn.stub("checkAppVersion", "{\"data\":{\"code\":0}}");
        failed.tryButton.performClick();
        // the old error goes while the check runs again
        assertEquals(View.GONE, error.getVisibility());
        api.await(3);
        assertEquals(3, standIn.requests().size());
    }
}
