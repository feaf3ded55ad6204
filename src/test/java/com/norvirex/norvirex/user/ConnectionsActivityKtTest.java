/*
 * Drives ConnectionsActivityKt for a logged-in user through two flows: tapping Follow on a
 * suggested player from the stubbed contact lists, and the offline block shown around Find my
 * contacts. Endpoints are stubbed on the ApiStandInRule before the activity is built, and
 * api.await is called with the running count of requests expected. The index into requests() in
 * the first test therefore depends on the order in which the screen sends them.
 */
package com.norvirex.norvirex.user;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ConnectionsActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void followOnASuggestedPlayerFollowsHim() throws Exception {
        // The current user must be saved before the activity is built; both tests do this first.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        api.standIn().stub("checkUserUploadContacts", "{}");
        // One suggestion, player 12, not yet followed, so the list's first row carries the Follow
        // button that the tap hits.
        api.standIn().stub("contactFollowPlayers", "[{\"player_id\":12,\"name\":\"Ravi\",\"is_follow\":0}]");
        api.standIn().stub("contactToInvitePlayers", "[]");
        api.standIn().stub("followPlayer", "{}");
        ConnectionsActivityKt activity = Robolectric.buildActivity(ConnectionsActivityKt.class).setup().visible().get();
        api.await(1);
        // Half a second after opening, RefreshMenuRunnable loads the page shown, the Follow tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The second request is the Follow tab's load; rows may bind only after further
        // main-looper passes, hence the idle loop below, bounded at 100 passes.
        api.await(2);
        RecyclerView list = activity.getFollowFragment().requireView().findViewById(R.id.recycle_news);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) shadowOf(Looper.getMainLooper()).idle();

        View follow = list.getChildAt(0).findViewById(R.id.btnFollow);
        int[] l = new int[2], c = new int[2];
        list.getLocationInWindow(l);
        follow.getLocationInWindow(c);
        // Touch points are relative to the list, so the button's window position minus the list's
        // gives its centre: a list at (0, 100) and an 80×40 button at (300, 160) give x = 300 + 40
        // = 340 and y = 60 + 20 = 80.
        float x = c[0] - l[0] + follow.getWidth() / 2f, y = c[1] - l[1] + follow.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point make a tap, which RecyclerView
        // routes to the row's button.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        api.await(3);

        // Index 2 is the third recorded request, the one sent by the tap after the two loads.
        RecordedRequest sent = api.standIn().requests().get(2);
        assertEquals("/api/followPlayer", sent.getPath());
        // clone reads a copy of the Okio body, so the recorded request keeps its bytes; the check
        // only asks that player id 12 appears somewhere in it.
        assertTrue(sent.getBody().clone().readUtf8().contains("12"));
    }

    @Test
    public void findMyContactsOfflineShowsTheNoInternetBlockWhoseTryAgainClosesItOnline() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        ConnectionsActivityKt activity = Robolectric.buildActivity(ConnectionsActivityKt.class).setup().visible().get();
        api.await(1);
        View findContacts = activity.findViewById(R.id.btnCreateTeam);
        assertEquals(activity.getString(R.string.btn_find_my_contacts), ((android.widget.Button) findContacts).getText().toString());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that it can be put back before Try again.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network is how the shadow reports no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        findContacts.performClick();
        View block = activity.findViewById(R.id.layoutNoInternet);
        assertEquals(View.VISIBLE, block.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mainLayoutForTab).getVisibility());

        shadowOf(manager).setActiveNetworkInfo(online);
        // With the network restored, Try again hides the block and shows the tabs again.
        block.findViewById(R.id.btnRetry).performClick();
        assertEquals(View.GONE, block.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainLayoutForTab).getVisibility());
    }
}
