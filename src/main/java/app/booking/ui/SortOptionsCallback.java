/*
 * Handles the sort-options response for BookGroundFragment. The progress dialog is dismissed
 * first. An error shows its message as a toast. A success rebuilds the fragment's sort options
 * from title/value pairs and then opens the sort dialog, completing the fetch path that
 * SortClickListener starts.
 */
package app.booking.ui;

import android.app.Dialog;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.booking.BookGroundFragment;
import com.norvirex.norvirex.model.TitleValueModel;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class SortOptionsCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final BookGroundFragment fragment;

    public SortOptionsCallback(BookGroundFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissProgressDialog(dialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showToast(fragment.getActivity(), errorResponse.getMessage(), 1, false);
        } else {

            try {
                JSONArray jsonArray = baseResponse.getJsonArray();
                Logger.d("getEcosystemSortByList: " + jsonArray);

                // The list is cleared before it is filled, so fetching again replaces the options
                // instead of duplicating them.
                BookGroundFragment.getSortOptions(fragment).clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A missing title or value becomes "".
                    String title = jsonArray.getJSONObject(i).optString("title");
                    String value = jsonArray.getJSONObject(i).optString("value");
                    BookGroundFragment.getSortOptions(fragment).add(new TitleValueModel(title, value));
                }

                BookGroundFragment.invokeShowSortDialog(fragment);

            } catch (JSONException e) {
                // A parse error leaves the list partly filled and the dialog is not shown.
                e.printStackTrace();
            }
        }
    }
}
