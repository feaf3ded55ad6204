/*
 * Checks the buyer-contact step of posting an ad. The contact types from the seller settings are
 * listed in rvCategory. Next opens the preview only once a type is chosen and the address field
 * for that type holds a valid value. The tap helper selects a row by dispatching a real touch down
 * and up through the RecyclerView, so the list's own touch handling picks the row.
 */
package com.norvirex.norvirex.marketplace;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt;
import com.norvirex.norvirex.marketplace.model.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityBuyersContactKtTest {

    private static void tap(RecyclerView list, View child) {
        int[] l = new int[2], c = new int[2];
        list.getLocationInWindow(l);
        child.getLocationInWindow(c);
        // Converts the child's window position into coordinates inside the list and aims at the
        // child's centre. For example, a list at (0, 200) and an 80 by 40 child at (40, 260) give
        // x = 40 + 40 = 80 and y = 60 + 20 = 80.
        float x = c[0] - l[0] + child.getWidth() / 2f, y = c[1] - l[1] + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share down time t, and the up event comes 50 ms later, which makes a short
        // tap rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the tap posted to the main looper before the caller reads the row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewNeedsAValidAddressForTheChosenContactType() {
        SettingData settings = new Gson().fromJson("{\"buyercontacttypedata\":[{\"title\":\"Email me\",\"key\":\"EMAIL_ME\"},"
                + "{\"title\":\"Call me\",\"key\":\"CALL_ME\"}]}", SettingData.class);
        AddMarketPlaceDateRequestKt request = new AddMarketPlaceDateRequestKt();
        request.setCategoryId(2);
        Intent start = new Intent().putExtra("market_place_setting_data", settings).putExtra("add_post_request", request)
                .putParcelableArrayListExtra("image_list", new ArrayList<>());
        ActivityBuyersContactKt activity = Robolectric.buildActivity(ActivityBuyersContactKt.class, start).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Advances the main looper's clock by two seconds, so delayed posts have run before the
        // list's rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        RecyclerView list = activity.findViewById(R.id.rvCategory);

        // no contact type chosen yet
        activity.findViewById(R.id.btnNext).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Row 0 is the Email me type, the first entry in buyercontacttypedata.
        tap(list, list.getChildAt(0).findViewById(R.id.radioContactType));
        EditText email = list.getChildAt(0).findViewById(R.id.etEmail);
        // "seller@" has no domain, so the email is refused and nothing is started.
        email.setText("seller@");
        activity.findViewById(R.id.btnNext).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        email.setText("seller@shop.example");
        activity.findViewById(R.id.btnNext).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarketPlacePostDetailActivity.class.getName(), preview.getComponent().getClassName());
        // The details screen is opened as a preview, flagged by is_preview.
        assertTrue(preview.getBooleanExtra("is_preview", false));
        AddMarketPlaceDateRequestKt sent = preview.getParcelableExtra("add_post_request");
        // The request carries the type's key, EMAIL_ME, not its title.
        assertEquals("EMAIL_ME", sent.getContactType());
        assertEquals("seller@shop.example", sent.getEmail());
        assertEquals(Integer.valueOf(2), sent.getCategoryId());
    }
}
