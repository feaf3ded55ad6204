/*
 * Checks two paths into UserProfileActivityKt on a 360×640dp xxhdpi screen with native graphics,
 * so views get real sizes and isShown reflects the layout. One path opens the own profile from the
 * home drawer header and follows View all to BadgesActivity. The other taps Cancel subscription
 * for a paid member whose profile has no cancel_popup. Both wait for the getUserProfile request by
 * polling the main looper before checking any view.
 */
package com.norvirex.norvirex.user;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.badges.BadgesActivity;
import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.norvirex.standin.ApiStandInRule;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserProfileActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** The own profile, opened from the home drawer's header, shows the badges' View all, which opens the badges. */
    @Test
    public void theOwnProfilesViewAllOpensTheBadges() throws Exception {
        api.standIn().stub("getUserProfile", "{\"my_profile_data\":{\"data\":{\"name\":\"Asha\"}}}");
        Application app = RuntimeEnvironment.getApplication();
        // AssociationMainActivity binds to MqttService, so the shadow application is told to hand
        // back a real MqttService's binder for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        AssociationMainActivity home = Robolectric.buildActivity(AssociationMainActivity.class).setup().visible().get();
        // The header click is what starts the profile; its intent is reused below to build the
        // profile as the app would.
        home.navigationView.getHeaderView(0).findViewById(com.norvirex.fcl.R.id.layHeader).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        while (!UserProfileActivityKt.class.getName().equals(opened.getComponent().getClassName())) opened = shadowOf(home).getNextStartedActivity();

        UserProfileActivityKt profile = Robolectric.buildActivity(UserProfileActivityKt.class, opened).setup().visible().get();
        // Polls up to 300 times, 10 ms apart (about 3 s), until the profile request reaches the
        // server; each pass also runs queued main-looper work.
        for (int i = 0; i < 300 && api.standIn().requests().stream().noneMatch(r -> r.getPath().endsWith("getUserProfile")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        api.await(0);
        assertTrue(profile.findViewById(R.id.btnAllBadges).isShown());
        profile.findViewById(R.id.btnAllBadges).performClick();
        assertEquals(BadgesActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    /** A paid pro member's Cancel subscription, when the profile carries no cancel_popup, leaves the profile open. */
    @Test
    public void cancelSubscriptionWithoutItsPopupKeepsTheProfileOpen() throws Exception {
        // A paid member, with is_trial_pro 0 and is_pro 1, whose membership is subscribed and not
        // cancelled, and with no cancel_popup key anywhere in the response.
        api.standIn().stub("getUserProfile", "{\"my_profile_data\":{\"is_trial_pro\":0,\"data\":{\"name\":\"Asha\",\"is_pro\":1}},"
                + "\"my_cricket_profile\":{},\"my_scan_tag\":{},\"my_pin_info\":{},\"my_pro_membership\":{\"title\":\"Pro\","
                + "\"data\":{\"is_cancel\":0,\"is_subscribe\":1,\"devices\":[]}}}");
        // The saved user is pro as well, matching the profile response.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\",\"is_pro\":1}").getAsJsonObject());
        UserProfileActivityKt profile = Robolectric.buildActivity(UserProfileActivityKt.class).setup().visible().get();
        for (int i = 0; i < 300 && api.standIn().requests().stream().noneMatch(r -> r.getPath().endsWith("getUserProfile")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        api.await(0);
        assertTrue(profile.findViewById(R.id.btnCancelSubscription).isShown());
        profile.findViewById(R.id.btnCancelSubscription).performClick();
        // Idling lets any dialog or finish posted by the click take effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!profile.isFinishing() && profile.getSupportFragmentManager().findFragmentByTag("fragment_alert") == null);
    }
}
