package com.norvirex.norvirex.scorecard;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchChatActivityTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new ApiStandIn(null).start(0);
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        NorviRex.apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        standIn.shutdown();
    }

    private MatchChatActivity openChat(boolean pastMatch) throws InterruptedException {
        Intent intent = new Intent().putExtra("match_id", 7).putExtra("extra_is_past_match", pastMatch);
        MatchChatActivity activity = Robolectric.buildActivity(MatchChatActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && MatchChatActivity.isLoading(activity) && activity.tvEmpty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void loadsTheMatchChatAndOpensTheInputWhileChatIsOn() throws Exception {
        standIn.stub("getMatchChat", "{\"data\":[{\"match_id\":7,\"user_id\":3,\"user_name\":\"Asha\",\"photo_url\":null,\"text_msg\":\"Great shot\",\"created_date\":\"10:02 AM\"},"
                + "{\"match_id\":7,\"user_id\":4,\"user_name\":\"Ravi\",\"photo_url\":null,\"text_msg\":\"Six!\",\"created_date\":\"10:03 AM\"}],\"is_match_chat_enable\":1}");
        MatchChatActivity activity = openChat(false);

        RecordedRequest sent = standIn.takeRequest();
        assertEquals("/api/getMatchChat", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("match_id=7"));
        assertEquals(2, MatchChatActivity.getChatList(activity).size());
        assertEquals("Six!", MatchChatActivity.getChatList(activity).get(1).getTextMsg());
        assertEquals(View.VISIBLE, activity.layChatInput.getVisibility());

        // A message of this match on the chat topic joins the bottom; one of another match does not.
        activity.addChatMessage("{\"match_id\":7,\"user_id\":3,\"user_name\":\"Asha\",\"text_msg\":\"Out!\",\"created_date\":\"10:05 AM\"}");
        activity.addChatMessage("{\"match_id\":8,\"user_id\":3,\"user_name\":\"Asha\",\"text_msg\":\"Other\",\"created_date\":\"10:05 AM\"}");
        assertEquals(3, MatchChatActivity.getChatList(activity).size());
        assertEquals("Out!", MatchChatActivity.getChatList(activity).get(2).getTextMsg());
    }

    @Test
    public void closedChatShowsThePastMatchTextWithoutInput() throws Exception {
        standIn.stub("getMatchChat", "{\"error\":{\"code\":400,\"message\":\"No chat\",\"is_chat_enable\":0}}");
        MatchChatActivity activity = openChat(false);

        assertEquals(View.VISIBLE, activity.tvEmpty.getVisibility());
        assertEquals(activity.getString(R.string.empty_chat_msg_past), activity.tvEmpty.getText().toString());
        assertEquals(View.GONE, activity.layChatInput.getVisibility());
    }
}
