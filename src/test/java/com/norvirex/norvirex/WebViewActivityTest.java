/*
 * Checks that WebViewActivity loads the URL passed as "extra_url" and switches between its web
 * view and its offline layout depending on the connectivity it finds. The offline test removes the
 * active network through the ConnectivityManager shadow before the activity starts. It then
 * restores the network and taps Try again so the activity loads the page.
 */
package com.norvirex.norvirex;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** The page named by the opener's "extra_url" is loaded into the web view, with the offline layout hidden. */
    @Test
    public void loadsThePageItIsOpenedWith() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("extra_url", "https://help.example/faq");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("https://help.example/faq", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.noInternetLayout.getVisibility());
        assertFalse(activity.tryAgainButton.isShown());
    }

    /** Opened offline, the page loads on Try again once a connection is there. */
    @Test
    public void tryAgainAfterAnOfflineStartLoadsThePage() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the default network so it can be put back later; a null active network is what the
        // activity reads as offline.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("extra_url", "https://help.example/faq");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.noInternetLayout.getVisibility());

        // The connection is restored before the click so the retry finds one and loads the page.
        shadowOf(manager).setActiveNetworkInfo(online);
        activity.tryAgainButton.performClick();
        assertEquals("https://help.example/faq", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.noInternetLayout.getVisibility());
    }
}
