/*
 * Handles the wagon-wheel API reply for the graph screen. It hides the progress bar and parses the
 * JSON into WagonWheelData on the fragment. It then shows the wagon-wheel card only if at least
 * one shot has a usable direction or distance. When it draws, it draws once immediately and again
 * 500 ms later through GraphRefreshRunnable. In each handled outcome it stops the swipe spinner
 * when showRefreshing is set.
 */
package app.scorecard.listeners;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.WagonWheelData;
import com.norvirex.norvirex.scorecard.GraphFragment;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;
import com.norvirex.android.util.AppUtils;

/**
 * @category Callback
 */

public class MatchWagonWheelCallback extends CallbackAdapter {
    public final GraphFragment fragment;
    /**
     * When true, every branch below stops swipeLayout's refreshing spinner.
     */
    public final boolean showRefreshing;

    public MatchWagonWheelCallback(GraphFragment fragment, boolean showRefreshing) {
        this.fragment = fragment;
        this.showRefreshing = showRefreshing;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse data) {
        fragment.progressBar.setVisibility(View.GONE);

        if (errorResponse != null) {
            if (showRefreshing) {
                fragment.swipeLayout.setRefreshing(false);
            }
            Logger.d("err " + errorResponse);
        } else {
            try {
                Gson gson = new Gson();
                JSONObject jsonWagon = data.getJsonObject();
                Logger.d("get-match-wagon-wheel-data" + jsonWagon.toString());
                fragment.wagonWheelData = gson.fromJson(jsonWagon.toString(), WagonWheelData.class);
                boolean isWagonWheel = false;
                // Look for at least one shot with a real direction and distance
                for (int j = 0; j < fragment.wagonWheelData.getWagonWheelData().size(); j++) {

                    // An entry whose degrees and percentage are both "0" is passed over. Any other
                    // entry sets the flag and ends the scan if either value is non-empty by
                    // AppUtils.isEmptyString.
                    if (!(!fragment.wagonWheelData.getWagonWheelData().get(j).getWagonDegrees().equalsIgnoreCase("0") || !fragment.wagonWheelData.getWagonWheelData().get(j).getWagonPercentage().equalsIgnoreCase("0"))) {
                    } else if (!AppUtils.isEmptyString(fragment.wagonWheelData.getWagonWheelData().get(j).getWagonDegrees()) || !AppUtils.isEmptyString(fragment.wagonWheelData.getWagonWheelData().get(j).getWagonPercentage())) {
                        isWagonWheel = true;
                        break;
                    }
                }

                if (isWagonWheel){
                    // Drawing needs the fragment attached, because it reads its resources and
                    // views. A detached fragment only stops the spinner.
                    if (fragment.isAdded()) {
                        fragment.carWagon.setVisibility(View.VISIBLE);
                        DisplayMetrics displaymetrics = fragment.getResources().getDisplayMetrics();
                        // The wagon area's height is set to the screen's width in pixels.
                        fragment.layWagonData.getLayoutParams().height = displaymetrics.widthPixels;

                        GraphFragment.initWagonWheel(fragment);
                        GraphFragment.bindWagonWheelData(fragment);

                        if (showRefreshing) {
                            fragment.swipeLayout.setRefreshing(false);
                        }
                        GraphFragment.updateWagonWheel(fragment, -1);
                        // new Handler() binds to the looper of the thread running this callback.
                        // The posted GraphRefreshRunnable redraws with the same -1 argument after
                        // 500 ms.
                        new Handler().postDelayed(new GraphRefreshRunnable(this), 500);
                    } else if (showRefreshing) {
                        fragment.swipeLayout.setRefreshing(false);
                    }
                }else
                {
                    // With no usable shot the card is hidden, without checking isAdded.
                    fragment.carWagon.setVisibility(View.GONE);
                    if (showRefreshing) {
                        fragment.swipeLayout.setRefreshing(false);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                if (showRefreshing) {
                    fragment.swipeLayout.setRefreshing(false);
                }
            }
        }
    }
}
