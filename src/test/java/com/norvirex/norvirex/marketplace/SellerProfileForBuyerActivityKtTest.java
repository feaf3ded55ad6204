/*
 * Covers the seller profile as a buyer sees it. The screen is opened with seller_id 11 and fed
 * stubbed getSellerProfileForBuyerDetails replies. setUp points the shared API client at the local
 * server but, unlike the seller's own profile tests, saves no user. Each test polls the main
 * looper until the seller name is filled in or the retry toast appears. It then checks the
 * request, the header text from seller_setting, and how the screen handles an empty, null or
 * missing post list.
 */
package com.norvirex.norvirex.marketplace;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
public class SellerProfileForBuyerActivityKtTest {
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

    @Test
    public void buyerSeesTheSellerWithTheSellersHeaderAndAnEmptyPostState() throws Exception {
        // The reply has an empty my_post array and a seller_setting that carries a header title.
        standIn.stub("getSellerProfileForBuyerDetails", "{\"data\":{\"name\":\"Ravi Sports\",\"city_name\":\"Pune\","
                + "\"created_date\":\"2025-03-01T10:00:00\",\"my_post\":[],\"seller_setting\":{\"my_active_header_title\":\"On sale now\"}}}");
        // The seller id comes only from the intent extra, and it decides which profile is
        // requested.
        SellerProfileForBuyerActivityKt activity = Robolectric.buildActivity(SellerProfileForBuyerActivityKt.class,
                new Intent().putExtra("seller_id", 11)).setup().visible().get();
        TextView name = activity.findViewById(R.id.tvName);
        // The name view starts empty, so text in it means the reply was bound; the loop polls up
        // to 50 rounds of 100 ms.
        for (int i = 0; i < 50 && name.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecordedRequest sent = standIn.takeRequest();
        assertEquals("/api/getSellerProfileForBuyerDetails", sent.getPath());
        // The extra's seller id is sent in the form body as seller_id=11.
        assertTrue(sent.getBody().readUtf8().contains("seller_id=11"));
        assertEquals("Ravi Sports", name.getText().toString());
        assertEquals("Pune", ((TextView) activity.findViewById(R.id.tvLocation)).getText().toString());
        // The posts section title is taken from seller_setting.my_active_header_title.
        assertEquals("On sale now", ((TextView) activity.findViewById(R.id.tvMyPostTitle)).getText().toString());
        // An empty post list shows the no-post placeholder and hides the RecyclerView.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lnrNoPost).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvMyPost).getVisibility());
    }

    @Test
    public void aSellerProfileAnsweredWithNoDataAsksToTryAgain() throws Exception {
        // The reply has a data field that is null, so there is no seller to show.
        standIn.stub("getSellerProfileForBuyerDetails", "{\"data\":null}");
        Robolectric.buildActivity(SellerProfileForBuyerActivityKt.class, new Intent().putExtra("seller_id", 11)).setup().visible().get();
        for (int i = 0; i < 50 && !ShadowToast.showedToast("Please try again."); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedToast("Please try again."));
    }

    @Test
    public void aSellerWhosePostListIsNullShowsTheEmptyPostState() throws Exception {
        // Here my_post is null rather than empty, and the reply has no seller_setting at all.
        standIn.stub("getSellerProfileForBuyerDetails", "{\"data\":{\"name\":\"Ravi Sports\",\"city_name\":\"Pune\","
                + "\"created_date\":\"2025-03-01T10:00:00\",\"my_post\":null}}");
        SellerProfileForBuyerActivityKt activity = Robolectric.buildActivity(SellerProfileForBuyerActivityKt.class,
                new Intent().putExtra("seller_id", 11)).setup().visible().get();
        TextView name = activity.findViewById(R.id.tvName);
        for (int i = 0; i < 50 && name.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Ravi Sports", name.getText().toString());
        // A null post list must give the same empty state as an empty one.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lnrNoPost).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvMyPost).getVisibility());
    }
}
