/*
 * Handles the sort-options reply for the scorer list. On error it shows the error's message, and
 * the previous options stay as they were. On success it rebuilds the fragment's sort options from
 * the title and value of each JSON array element, then opens the sort dialog.
 */
package app.booking.ui;

import android.app.Dialog;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.booking.BookScorerFragment;
import com.norvirex.norvirex.model.TitleValueModel;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class BookScorerSortCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final BookScorerFragment fragment;

    public BookScorerSortCallback(BookScorerFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse data) {
        AppUtils.dismissDialog(dialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showMessage(fragment.getActivity(), err.getMessage(), 1, false);
            return;
        }
        try {
            JSONArray jsonArray = data.getJsonArray();
            Logger.d("", "getEcosystemSortByList: " + jsonArray);
            // Clearing first makes each reply replace the list rather than extend it. An empty
            // array leaves the list empty, yet the dialog still opens, and the next add click
            // fetches again.
            BookScorerFragment.getSortOptions(fragment).clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString does not throw when a key is missing, so a partial element still
                // yields an option.
                String title = jsonArray.getJSONObject(i).optString("title");
                String value = jsonArray.getJSONObject(i).optString("value");

                BookScorerFragment.getSortOptions(fragment).add(new TitleValueModel(title, value));
            }
            BookScorerFragment.invokeShowSortDialog(fragment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
