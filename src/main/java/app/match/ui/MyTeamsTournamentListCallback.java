/*
 * Handles the tournament-list API reply for the teams screen. The progress dialog is dismissed
 * first, then the JSON array in the reply's data is turned into TournamentModel objects. A
 * non-empty list opens TournamentSelectionActivity for a result. An API error, an empty list or a
 * parse failure instead falls through to the fragment's next-fragment step.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MyTeamsFragment;
import com.norvirex.norvirex.matches.TournamentSelectionActivity;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyTeamsTournamentListCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final MyTeamsFragment fragment;

    public MyTeamsTournamentListCallback(MyTeamsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        AppUtils.dismissProgressDialog(dialog);

        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            MyTeamsFragment.invokeShowNextFragment(fragment);
        } else {
            JSONArray jsonArray = null;
            try {
                // The data is turned into a string and parsed again; anything that is not a JSON
                // array throws JSONException and goes to the fallback in the catch block.
                jsonArray = new JSONArray(response.getData().toString());
                List<TournamentModel> tournaments = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    tournaments.add(new TournamentModel(jsonArray.getJSONObject(i)));
                }

                if (tournaments.size() > 0) {
                    Intent intent = new Intent(fragment.getActivity(), TournamentSelectionActivity.class);
                    // The cast holds because the list was built as an ArrayList; the tournaments
                    // travel as parcelables under the key "tournaments".
                    intent.putParcelableArrayListExtra("tournaments", (ArrayList<? extends Parcelable>) tournaments);
                    // Because the fragment starts the activity, the result for request code 13
                    // comes back to the fragment's onActivityResult.
                    fragment.startActivityForResult(intent, 13);
                    AppUtils.startActivityAnimation(fragment.getActivity(), true);
                } else {
                    MyTeamsFragment.invokeShowNextFragment(fragment);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyTeamsFragment.invokeShowNextFragment(fragment);
            }

        }
    }
}
