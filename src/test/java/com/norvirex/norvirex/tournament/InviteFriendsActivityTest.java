/*
 * Tests the invite screen: its share intent carrying the drawn card, and the promo code showing
 * after the user leaves and returns during loading. Both tests save a user and stub getInviteeData
 * before building the activity. The second drives the lifecycle by hand through an
 * ActivityController, so the screen goes through pause, stop, restart and resume before the answer
 * is awaited.
 */
package com.norvirex.norvirex.tournament;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** The WhatsApp share carries the drawn invite card as its image stream. */
    @Test
    public void whatsAppShareCarriesTheInviteCard() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        api.standIn().stub("getInviteeData", "{\"data\":{\"text\":\"Win 500\",\"price\":\"500\",\"price_name\":\"Bat\",\"promo_code\":\"ASHA7\",\"photos\":[]}}");
        InviteFriendsActivity activity = Robolectric.buildActivity(InviteFriendsActivity.class).setup().visible().get();
        // The storage permission is granted after setup, so it is already held when the share is
        // clicked.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        api.await(1);

        activity.findViewById(R.id.imgWhatsApp).performClick();
        // 300 ms of looper time lets the card be drawn and the share intent start before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share must go to the package checked here and carry an EXTRA_STREAM, the image of
        // the card.
        assertEquals("com.whatsapp", share.getPackage());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Leaving the screen while the gifts load and coming back still shows the promo code. */
    @Test
    public void giftsLoadWhenTheUserComesBackAfterLeavingWhileTheyLoaded() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        api.standIn().stub("getInviteeData", "{\"data\":{\"text\":\"Win 500\",\"price\":\"500\",\"price_name\":\"Bat\",\"promo_code\":\"ASHA7\",\"photos\":[]}}");
        // create, start and resume by hand instead of setup, so the pause and stop below can come
        // while the request is still out.
        ActivityController<InviteFriendsActivity> controller = Robolectric.buildActivity(InviteFriendsActivity.class).create().start().resume();
        controller.pause().stop();
        controller.restart().start().resume();
        api.await(1);

        // txtPromoCode must hold the answer's promo_code, ASHA7.
        assertEquals("ASHA7", controller.get().txtPromoCode.getText().toString());
    }
}
