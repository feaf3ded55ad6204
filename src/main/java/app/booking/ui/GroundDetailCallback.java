/*
 * Fills the ground detail screen from the ground-detail API response. On error, the main layout is
 * hidden and the error message appears in the loading view. On success, the Gson data is re-parsed
 * as an org.json object and its fields go into the activity's views and fields: title, address,
 * price, rating, phone numbers, coordinates and distance. The same object goes to the info
 * fragment at pager index 0 and the media fragment at index 2, if they are attached. Then the
 * media list is filled and either the image pager or a default image is shown.
 */
package app.booking.ui;

import app.main.booking.ui.CoachMediaFragment;

import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.booking.BookGroundDetailActivity;
import com.norvirex.norvirex.model.Media;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroundDetailCallback extends CallbackAdapter {
    public final BookGroundDetailActivity activity;

    public GroundDetailCallback(BookGroundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Both paths hide the progress bar; mainLayout is shown here and hidden again just below
        // if there was an error.
        activity.progressBar.setVisibility(View.GONE);
        activity.mainLayout.setVisibility(View.VISIBLE);
        if (errorResponse != null) {
            Logger.d("getGroundDetail " + errorResponse);
            BookGroundDetailActivity.setLoadingVisible(activity, true, errorResponse.getMessage());
            activity.mainLayout.setVisibility(View.GONE);
        } else {
            Logger.d("getGroundDetail " + baseResponse);
            // The data is cast to a Gson JsonObject; a success with null data falls to the
            // error_no_news_detail branch at the end.
            JsonObject datajsonObject = (JsonObject) baseResponse.getData();

            BookGroundDetailActivity.setLoadingVisible(activity, false, "");

            if (datajsonObject != null) {
                try {
                    // Converting through the JSON text lets the code use org.json's opt methods.
                    // Missing keys then give defaults instead of exceptions: "" for optString, 0
                    // for optInt, NaN for optDouble.
                    JSONObject jsonObject = new JSONObject(datajsonObject.toString());

                    try {
                        activity.groundSubtitle = jsonObject.optString("address");
                        activity.groundTitle = jsonObject.optString("name");
                        // created_by becomes the activity's filter id; when the key is absent
                        // optInt gives 0.
                        BookGroundDetailActivity.setFilterId(activity, jsonObject.optInt("created_by"));

                        activity.tvCenterTitle.setText(activity.groundTitle);
                        activity.locationText.setText(activity.groundSubtitle);

                        AppUtils.isEmpty(jsonObject.optString("description"));

                        // An absent or empty price shows "N/A"; any other value is shown as the
                        // server sent it.
                        if (AppUtils.isEmpty(jsonObject.optString("price"))) {
                            activity.tvCost.setText("N/A");
                        } else {
                            activity.tvCost.setText(jsonObject.optString("price"));
                        }

                        activity.updateRating(jsonObject);

                        // ContactCallback dials primaryMobile first, then secondaryMobile.
                        activity.primaryMobile = jsonObject.optString("primary_mobile");
                        activity.secondaryMobile = jsonObject.optString("secondary_mobile");
                        activity.contactPersonName = jsonObject.optString("contact_person_name");
                        // For example, total_views 120 shows "120 Views"; a missing key gives "
                        // Views".
                        activity.tvTotalViews.setText(jsonObject.optString("total_views") + " Views");


                        // Each coordinate is overwritten only when a non-empty value is present,
                        // so otherwise the activity keeps its existing default.
                        if (!AppUtils.isEmpty(jsonObject.optString("latitude"))) {
                            activity.defaultLatitude = jsonObject.optDouble("latitude");
                        }
                        if (!AppUtils.isEmpty(jsonObject.optString("longitude"))) {
                            activity.defaultLongitude = jsonObject.optDouble("longitude");
                        }
                        // The distance label shows only for a non-empty, non-zero value, so "2.5"
                        // shows "2.5Km", while "0" or a missing key hides the label.
                        if (!AppUtils.isEmpty(jsonObject.optString("distance")) && jsonObject.optDouble("distance") != 0) {
                            activity.tvKms.setVisibility(View.VISIBLE);
                            activity.tvKms.setText(jsonObject.optString("distance") +"Km");
                        }else{
                            activity.tvKms.setVisibility(View.GONE);
                        }

                        // The pager's fragments may not exist or be attached yet; a fragment
                        // skipped here gets nothing from this response.
                        CoachInfoFragment fragment = (CoachInfoFragment) activity.pagerAdapter.getFragment(0);
                        if (fragment != null && fragment.isAdded()) {
                            fragment.bindDetails(jsonObject, true);
                        }

                        CoachMediaFragment mediaFragment = (CoachMediaFragment) activity.pagerAdapter.getFragment(2);
                        if (mediaFragment != null && mediaFragment.isAdded()) {
                            mediaFragment.loadMedia(jsonObject, "ground_media/");
                        }

                        // optJSONArray gives null when "media" is absent, so the app bar
                        // listener and the image pager are still set up.
                        JSONArray jsonArray = jsonObject.optJSONArray("media");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // getJSONObject throws for a non-object entry. That jumps to the
                                // inner catch and skips the app bar, title and pager setup below.
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // Each entry becomes a Media; the fifth constructor argument is
                                // always "".
                                Media media = new Media(jsonObject1.optInt("media_id"), jsonObject1.optString("media_type"), jsonObject1.optString("media"), jsonObject1.optString("uploaded_by"), "", jsonObject1.optString("orientation"));
                                BookGroundDetailActivity.getMediaList(activity).add(media);
                            }
                        }

                        // These run after groundTitle and groundSubtitle have been assigned above.
                        BookGroundDetailActivity.invokeAddAppBarListener(activity);
                        BookGroundDetailActivity.invokeBuildTitleSpan(activity);
                        // With at least one media item, the slide adapter is attached and the page
                        // indicator is bound to the image pager. With none, the pager is hidden
                        // and the default image is shown.
                        if (BookGroundDetailActivity.getMediaList(activity).size() > 0) {
                            activity.mediaPagerAdapter = new MediaSlidePagerAdapter(activity, BookGroundDetailActivity.getMediaList(activity));
                            activity.pagerImages.setAdapter(activity.mediaPagerAdapter);
                            activity.indicator.setViewPager(activity.pagerImages);
                            activity.pagerImages.setClipToPadding(false);
                        } else {
                            activity.defaultImage.setVisibility(View.VISIBLE);
                            activity.pagerImages.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    // Only the JSONObject constructor reaches this catch. By then the loading view
                    // was already hidden, so the screen stays unfilled with no message.
                    e.printStackTrace();
                }


            } else {
                // A success with no data object is shown like an error, using
                // error_no_news_detail.
                BookGroundDetailActivity.setLoadingVisible(activity, true, activity.getString(R.string.error_no_news_detail));
            }
        }
    }
}
