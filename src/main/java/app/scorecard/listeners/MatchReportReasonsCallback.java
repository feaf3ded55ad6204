/*
 * Turns the match report reasons response into a selectable list and opens FilterDialog with it.
 * Each entry of the reasons array becomes an unchecked FilterModel, with its value as the id and
 * its title as the name. The header title and description become the dialog's title and message,
 * and the activity's match id is passed along. An error shows a toast, and no dialog opens.
 */
package app.scorecard.listeners;

import android.app.Dialog;
import android.os.Bundle;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.fragment.app.DialogFragment;

public class MatchReportReasonsCallback extends CallbackAdapter {
    public final ScoreBoardActivity activity;
    public final Dialog dialog;

    public MatchReportReasonsCallback(ScoreBoardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        AppUtils.hideProgress(dialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(activity, err.getMessage(), 1, false);
            return;
        }

        try {
            // The data is re-parsed from its toString() form, so it must serialise as a JSON
            // object; a parse failure lands in the JSONException catch and nothing is shown.
            JSONObject jsonObject = new JSONObject(response.getData().toString());
            Logger.d("getMatchReportReasons " + jsonObject);

            // optJSONArray returns null when the key is missing or is not an array, and the null
            // check below covers that case.
            JSONArray jsonArray = jsonObject.optJSONArray("reasons");
            ArrayList<FilterModel> filterList = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    FilterModel filterModel = new FilterModel();
                    // A missing value or title still adds the entry, with an empty id or name.
                    filterModel.setId(jsonArray.optJSONObject(i).optString("value"));
                    filterModel.setName(jsonArray.optJSONObject(i).optString("title"));
                    filterModel.setCheck(false);
                    filterList.add(filterModel);
                }
            }

            // An empty or missing reasons list opens no dialog.
            if (filterList.size() > 0) {
                FilterDialog newFragment = FilterDialog.Factory.newInstance();
                newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                Bundle args = new Bundle();
                args.putString("dialog_title", jsonObject.optString("header_title"));
                args.putString("dialog_msg", jsonObject.optString("header_description"));
                args.putString("filterType", "");
                args.putInt("match_id", activity.matchId);
                args.putParcelableArrayList("filter_data_list", filterList);
                newFragment.setArguments(args);
                // Being cancelable lets the user close the dialog without choosing a reason.
                newFragment.setCancelable(true);
                newFragment.show(activity.getSupportFragmentManager(), "fragment_alert");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
