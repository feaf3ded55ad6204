/*
 * Handles the reply to the coach sort-options request. On error it shows the server message as a
 * toast and stops. On success it rebuilds the fragment's filter list from title and value pairs
 * and then opens the sort dialog.
 */
package app.booking.ui;

import android.app.Dialog;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.booking.BookCoachFragment;
import com.norvirex.norvirex.model.TitleValueModel;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class CoachSortCallback extends CallbackAdapter {
    public final BookCoachFragment fragment;
    public final Dialog dialog;
    public CoachSortCallback(BookCoachFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissProgressDialog(dialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showToast(fragment.getActivity(), errorResponse.getMessage(), 1, false);
            return;
        }

        try {
            JSONArray jArray = baseResponse.getJsonArray();
            Logger.d("", "getEcosystemSortByList: " + jArray);
            // The list is cleared first, so a repeated load replaces the options instead of adding
            // duplicates.
            BookCoachFragment.getFilterList(fragment).clear();
            for (int i = 0; i < jArray.length(); i++) {
                // optString does not throw on a missing key; it gives an empty title or value.
                String title = jArray.getJSONObject(i).optString("title");
                String field = jArray.getJSONObject(i).optString("value");
                BookCoachFragment.getFilterList(fragment).add(new TitleValueModel(title, field));
            }

            // The sort dialog opens only when every entry has been read. A JSONException skips it
            // and leaves the entries added before the failure in the list.
            BookCoachFragment.callShowSortDialog(fragment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
