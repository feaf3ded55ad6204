/*
 * Watches the search box as it is edited. Input of two characters or fewer hides the result tabs
 * and the error message. Every change resets the cross icon to the search icon and sets
 * searchState to 1, while the before and after hooks change nothing.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norvirex.norvirex.GlobalSearchActivity;
import com.norvirex.fcl.R;

/**
 * Search box text watcher; hides the tabs for short input and resets the search icon
 */

public class SearchTextWatcher implements TextWatcher {
    public final GlobalSearchActivity activity;

    public SearchTextWatcher(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                  int i2) {
        int length = activity.edtSearch.getText().toString().length();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1,
                              int i2) {
        // For example, "ab" hides both views, while "abc" leaves them as they are.
        if (charSequence.toString().length() <= 2) {
            activity.relTab.setVisibility(View.GONE);
            activity.txt_error.setVisibility(View.GONE);
        }
        activity.ivCross.setImageResource(R.drawable.search_btn);
        activity.searchState = 1;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
