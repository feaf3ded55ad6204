package com.norvirex.norvirex.scorecard;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchChatActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * The match id 7 set here is the one the stubbed replies, the request-body check and the
     * pushed-message filter are all checked against.
     */
    private MatchChatActivity openChat(boolean pastMatch) throws InterruptedException {
        Intent intent = new Intent().putExtra("match_id", 7).putExtra("extra_is_past_match", pastMatch);
        MatchChatActivity activity = Robolectric.buildActivity(MatchChatActivity.class, intent).setup().get();
        // Polls up to 500 times at 10 ms each, about five seconds, while the screen reports
        // loading and the empty text is hidden. Each pass drains the main looper so the network
        // callback posted to it can run. It returns after the limit without failing, which leaves
        // a load that never finished to the assertions.
        for (int i = 0; i < 500 && MatchChatActivity.isLoading(activity) && activity.tvEmpty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void loadsTheMatchChatAndOpensTheInputWhileChatIsOn() throws Exception {
        api.standIn().stub("getMatchChat", "{\"data\":[{\"match_id\":7,\"user_id\":3,\"user_name\":\"Asha\",\"photo_url\":null,\"text_msg\":\"Great shot\",\"created_date\":\"10:02 AM\"},"
                + "{\"match_id\":7,\"user_id\":4,\"user_name\":\"Ravi\",\"photo_url\":null,\"text_msg\":\"Six!\",\"created_date\":\"10:03 AM\"}],\"is_match_chat_enable\":1}");
        MatchChatActivity activity = openChat(false);

        // The recorded request shows that the screen posted to the getMatchChat path with
        // match_id=7 in its form body.
        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/getMatchChat", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("match_id=7"));
        // Both stubbed rows are loaded in reply order, so index 1 is the later message, Six!.
        assertEquals(2, MatchChatActivity.getChatList(activity).size());
        assertEquals("Six!", MatchChatActivity.getChatList(activity).get(1).getTextMsg());
        assertEquals(View.VISIBLE, activity.layChatInput.getVisibility());

        // A message of this match on the chat topic joins the bottom; one of another match does not.
        activity.addChatMessage("{\"match_id\":7,\"user_id\":3,\"user_name\":\"Asha\",\"text_msg\":\"Out!\",\"created_date\":\"10:05 AM\"}");
        // Match 8 is not the open match 7, so only the first pushed message is kept: two loaded
        // plus one added gives three, with Out! last.
        activity.addChatMessage("{\"match_id\":8,\"user_id\":3,\"user_name\":\"Asha\",\"text_msg\":\"Other\",\"created_date\":\"10:05 AM\"}");
        assertEquals(3, MatchChatActivity.getChatList(activity).size());
        assertEquals("Out!", MatchChatActivity.getChatList(activity).get(2).getTextMsg());
    }

    @Test
    public void closedChatShowsThePastMatchTextWithoutInput() throws Exception {
        // The screen is opened as a live match (false), yet the expected text is the past-match
        // one, so the text shown here follows the error reply and not the extra.
        api.standIn().stub("getMatchChat", "{\"error\":{\"code\":400,\"message\":\"No chat\",\"is_chat_enable\":0}}");
        MatchChatActivity activity = openChat(false);

        assertEquals(View.VISIBLE, activity.tvEmpty.getVisibility());
        assertEquals(activity.getString(R.string.empty_chat_msg_past), activity.tvEmpty.getText().toString());
        assertEquals(View.GONE, activity.layChatInput.getVisibility());
    }
}
