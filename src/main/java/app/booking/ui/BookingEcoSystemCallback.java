/*
 * Handles the ecosystem-detail response by scanning its JSON array for an entry whose title
 * contains "Academies" and whose is_my_display equals 1. When one matches, it sets the activity's
 * my-list flag. Then, while the view pager shows page 0, it shows the My List button and hides the
 * bottom bar. An error response is only logged, and a JSONException prints its stack trace and
 * stops the scan.
 */
package app.booking.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.booking.BookingActivity;

import org.json.JSONArray;
import org.json.JSONException;

import com.orhanobut.logger.Logger;

/**
 * Callback handler for ecosystem details API response
 */
public class BookingEcoSystemCallback extends CallbackAdapter {
    public final BookingActivity activity;

    public BookingEcoSystemCallback(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            return;
        }

        try {
            JSONArray jsonArray = baseResponse.getJsonArray();
            Logger.d("get_eco_system_detail: " + jsonArray);

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String title = jsonArray.getJSONObject(i).optString("title");

                    // Check for Academies
                    if (title.contains("Academies")
                        && jsonArray.getJSONObject(i).optInt("is_my_display") == 1) {
                        // This callback only ever sets the flag to true, so a flag that was
                        // already true stays true even when no entry matches this time.
                        BookingActivity.setMyListVisible(activity, true);
                    }
                }

                // Show My List button if visible
                if (BookingActivity.getMyListVisible(activity)) {
                    // On any other page the button and the bottom bar are left as they are.
                    if (activity.viewPager.getCurrentItem() == 0) {
                        activity.btnMyList.setVisibility(View.VISIBLE);
                        activity.lnr_btm.setVisibility(View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
