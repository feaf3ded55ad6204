/*
 * Handles the reply to the sort options request for the commentator screen. It first hides the
 * progress dialog, then either shows the error as a toast or rebuilds the fragment's sort options
 * from the returned JSON array. It opens the sort dialog only after every option is added.
 */
package app.booking.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.booking.BookCommentatorFragment;
import com.norvirex.norvirex.model.TitleValueModel;

import org.json.JSONArray;
import org.json.JSONException;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class SortByCallback extends CallbackAdapter {
    public final BookCommentatorFragment fragment;
    public final Dialog dialog;

    public SortByCallback(BookCommentatorFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        // Hidden before either branch, so the dialog never stays up after a reply.
        AppUtils.hideProgress(dialog);

        if (err != null) {
            Logger.d("err " + err);
            // On error, the existing sort options are left unchanged and no dialog opens.
            AppUtils.showToast(fragment.getActivity(), err.getMessage(), 1, false);
            return;
        }

        try {
            JSONArray filterArray = baseResponse.getJsonArray();
            Logger.d("", "getEcosystemSortByList: " + filterArray);
            // Cleared before parsing, so a JSONException part-way through leaves only the options
            // parsed so far, and openSortDialog is skipped.
            BookCommentatorFragment.getSortOptions(fragment).clear();
            for (int i = 0; i < filterArray.length(); i++) {
                // optString gives an empty string for a missing key, so an entry without "title"
                // or "value" still becomes an option.
                String title = filterArray.getJSONObject(i).optString("title");
                String value = filterArray.getJSONObject(i).optString("value");
                BookCommentatorFragment.getSortOptions(fragment).add(new TitleValueModel(title, value));
            }

            BookCommentatorFragment.openSortDialog(fragment);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
