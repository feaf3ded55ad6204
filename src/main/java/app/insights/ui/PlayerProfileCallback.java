/*
 * Handles the player profile API response for the insights activity. An error or null data shows a
 * message and stops. Otherwise the JSON is parsed into PlayerInsights and stored on the activity,
 * which fills the title, date of birth, batting style, playing role and photo, and then a
 * RefreshRunnable is posted 100 ms later. The analytics event is logged only after non-null data
 * is reached.
 */
package app.insights.ui;

import android.os.Handler;

import app.ui.handlers.AnalyticsHelper;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.insights.PlayerInsighsActivity;
import com.norvirex.norvirex.model.PlayerInsights;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerProfileCallback extends CallbackAdapter {
    public final PlayerInsighsActivity activity;

    public PlayerProfileCallback(final PlayerInsighsActivity playerInsighsActivity) {
        activity = playerInsighsActivity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, final BaseResponse baseResponse) {
        // Returning here also skips the analytics event at the end.
        if (err != null) {
            com.orhanobut.logger.Logger.d("err " + err);
            AppUtils.showMessage(activity, err.getMessage(), 1, false);
            return;
        }
        JsonObject jsonObject = (JsonObject) baseResponse.getData();
        if (jsonObject == null) {
            AppUtils.showMessage(activity, "Please try again.", 1, false);
            return;
        }

        try {
            // The JSONObject is built only for logging, but a JSONException thrown by it skips the
            // parsing and every view update below while still reaching the analytics call.
            com.orhanobut.logger.Logger.d("getPlayerProfileApi " + new JSONObject(jsonObject.toString()));
            // The parsed result is stored on the activity before the view updates that follow read
            // it through activity.playerInsights.
            activity.playerInsights = activity.gson.fromJson(jsonObject.toString(), PlayerInsights.class);

            PlayerInsighsActivity.setPlayerName(activity, activity.playerInsights.getName());
            activity.tvTitle.setText(PlayerInsighsActivity.buildTitle(activity));

            // A null or empty date of birth shows "-". Otherwise the age is appended in brackets,
            // so a dob X with age 33 shows "X [33]".
            if (activity.playerInsights.getDob() == null || activity.playerInsights.getDob().equalsIgnoreCase(""))
                activity.txtDOB.setText("-");
            else
                activity.txtDOB.setText(activity.playerInsights.getDob() + " [" + activity.playerInsights.getAge() + "]");

            activity.txtBattingStyle.setText(activity.playerInsights.getBattingHand());
            activity.txtBattingOrder.setText(activity.playerInsights.getPlayingRole());

            // An empty or missing photo loads the placeholder drawable with the 600 and 200
            // arguments. Otherwise the photo is loaded with the "m" and "user_profile/" arguments.
            if (AppUtils.isEmpty(activity.playerInsights.getProfilePhoto()))
                AppUtils.loadImage(activity, "", R.drawable.ic_placeholder_player, null, 600, 200, activity.imgPlayer);
            else
                AppUtils.loadImage(activity, activity.playerInsights.getProfilePhoto(), activity.imgPlayer, false, false, -1, false, null, "m", "user_profile/");

            // new Handler() binds to the calling thread's looper, so RefreshRunnable runs on that
            // thread after a 100 ms delay.
            new Handler().postDelayed(new RefreshRunnable(PlayerProfileCallback.this), 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Analytics sits in its own try, so a failure there only prints a stack trace and leaves
        // the already updated views untouched.
        try {
            AnalyticsHelper.getInstance(activity).logEventWithParams("User_Visits_Player_Insights");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
