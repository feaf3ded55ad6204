/*
 * API callback for a sponsor viewer count request. It hides the fragment's progress bar on every
 * response and logs the error and stops on failure. On success it only logs the response JSON,
 * printing the stack trace if the body cannot be read as a JSON object.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.SponsorsFragment;

import org.json.JSONException;

public class SponsorViewerCountCallback extends CallbackAdapter {
    public final SponsorsFragment fragment;

    public SponsorViewerCountCallback(SponsorsFragment sponsorsFragment) {
        this.fragment = sponsorsFragment;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        this.fragment.progressBar.setVisibility(View.GONE);
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("getSponsorsList err " + errorResponse);
            return;
        }

        try {
            com.orhanobut.logger.Logger.d("getTournamentSponsorViewerCount " + baseResponse.getJsonObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
