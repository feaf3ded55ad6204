/*
 * Walks the rate-the-app flow from the feed's drawer. Selecting the menu item shows
 * RateNorvirexFragment. Picking a low rating and pressing OK without text shows a toast asking for
 * a message. Pressing OK with text then leads to a WhatsApp chat intent. MqttService is bound
 * through the application's shadow, and a user is saved before NewsFeedActivity starts. Started
 * activities are drained from the application's shadow until the chat intent appears.
 */
package com.norvirex.norvirex;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.standin.ApiStandInRule;

import app.ui.handlers.LowRatingItemClickListener;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateNorvirexFragmentTest {
    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    /** A low rating from the drawer's Rate the app asks for its message, then sends it to the app's WhatsApp number. */
    @Test
    public void aLowRatingAsksForItsMessageThenGoesToWhatsApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MqttService mqtt = Robolectric.setupService(MqttService.class);
        // Maps a bind to MqttService to this service's binder, so the feed's binding is answered
        // when it starts.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), mqtt.onBind(new Intent()));
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        NewsFeedActivity feed = Robolectric.buildActivity(NewsFeedActivity.class).setup().visible().get();

        // Calls the drawer's handler directly with the Rate the app item instead of clicking
        // through the drawer.
        feed.onNavigationItemSelected(feed.navigationSub.getMenu().findItem(R.id.navRateTheApp));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by the tag it was shown under.
        RateNorvirexFragment rate = (RateNorvirexFragment) feed.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        // Simulates a tap on the low-rating item at position 2 through LowRatingItemClickListener.
        new LowRatingItemClickListener(rate).onSimpleItemClick(rate.lowRatingAdapter, rate.recycleRatting1, 2);
        // With the message box empty, OK must only show a toast that mentions a message.
        rate.btnOk.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("message"));

        // Stubbed before the second OK, so the rating request it sends gets an answer.
        api.standIn().stub("setUserRattingForApp", "{\"data\":{}}");
        rate.edtMsg.setText("Scores came late");
        rate.btnOk.performClick();
        Intent whatsApp = null;
        // Polls for up to 300 × 10 ms, about 3 seconds, idling the main looper each round.
        for (int i = 0; i < 300 && whatsApp == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // Drains every activity started so far, since other intents may be recorded before the
            // chat.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Only a VIEW intent to WhatsApp's API host counts.
                if (Intent.ACTION_VIEW.equals(next.getAction()) && next.getData() != null && "api.whatsapp.com".equals(next.getData().getHost())) {
                    whatsApp = next;
                }
            }
        }
        assertNotNull(whatsApp);
        Uri chat = whatsApp.getData();
        // The phone parameter must be 10 to 13 digits, and the text parameter must carry the typed
        // message.
        assertTrue(chat.toString(), chat.getQueryParameter("phone").matches("[0-9]{10,13}"));
        assertTrue(chat.getQueryParameter("text").contains("Scores came late"));
    }
}
