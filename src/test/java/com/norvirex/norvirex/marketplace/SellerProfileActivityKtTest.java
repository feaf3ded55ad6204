/*
 * Checks the seller's own marketplace profile screen against stubbed getMarketPlaceProfileDetails
 * answers. setUp and tearDown prepare the server, the shared API client and signed-in user 7, as
 * the other marketplace tests do. One test feeds a full profile with three posts, waits for the
 * post list to get an adapter, and then checks the request and the bound views. The other feeds
 * null data and waits for the retry toast.
 */
package com.norvirex.norvirex.marketplace;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SellerProfileActivityKtTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new ApiStandIn(null).start(0);
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        NorviRex.apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        standIn.shutdown();
    }

    @Test
    public void ownProfileShowsTheSellerAndAPreviewOfThreePostsWithSeeAll() throws Exception {
        // The profile belongs to seller 11, has an empty email and holds exactly three posts.
        standIn.stub("getMarketPlaceProfileDetails", "{\"data\":{\"name\":\"Ravi Sports\",\"seller_id\":11,\"city_name\":\"Pune\","
                + "\"mobile\":\"9876543210\",\"email\":\"\",\"created_date\":\"2025-03-01T10:00:00\",\"my_post\":["
                + "{\"id\":1,\"market_place_id\":41,\"title\":\"Red Bat\"},{\"id\":2,\"market_place_id\":42,\"title\":\"Pads\"},"
                + "{\"id\":3,\"market_place_id\":43,\"title\":\"Gloves\"}]}}");
        // No extras are given, so the screen loads the profile of the saved user.
        SellerProfileActivityKt activity = Robolectric.buildActivity(SellerProfileActivityKt.class).setup().visible().get();
        RecyclerView posts = activity.findViewById(R.id.rvMyPost);
        // An adapter on the post list is taken as the sign that the reply was bound; the loop
        // polls up to 50 rounds of 100 ms.
        for (int i = 0; i < 50 && posts.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecordedRequest sent = standIn.takeRequest();
        assertEquals("/api/getMarketPlaceProfileDetails", sent.getPath());
        // The body is form-encoded, so the saved user's id shows up as user_id=7.
        assertTrue(sent.getBody().readUtf8().contains("user_id=7"));
        assertEquals("Ravi Sports", ((TextView) activity.findViewById(R.id.tvPlayerName)).getText().toString());
        // an empty email shows as a dash
        assertEquals("-", ((TextView) activity.findViewById(R.id.tvEmail)).getText().toString());
        // All three posts from the reply are in the adapter.
        assertEquals(3, posts.getAdapter().getItemCount());
        // With posts present, the see-all link shows and the no-post placeholder stays gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvMyPostSeeAll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lnrNoPost).getVisibility());
    }

    @Test
    public void ownProfileAnsweredWithNoDataAsksToTryAgain() throws Exception {
        // The reply has a data field that is null, so there is no profile to bind.
        standIn.stub("getMarketPlaceProfileDetails", "{\"data\":null}");
        Robolectric.buildActivity(SellerProfileActivityKt.class).setup().visible().get();
        // ShadowToast records the toasts that were shown, so the loop waits for this exact text
        // for up to 50 rounds of 100 ms.
        for (int i = 0; i < 50 && !ShadowToast.showedToast("Please try again."); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedToast("Please try again."));
    }
}
