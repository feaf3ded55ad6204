/*
 * Filters the fragment's list as the user types in its search box. Once the trimmed query has two
 * or more characters, the adapter shows search results. Otherwise it shows the full filter list
 * again, and the clear icon shows whether the box is empty.
 */
package app.marketplace.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvirex.norvirex.marketplace.MarketPlaceFilterFragment;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class SearchTextWatcher implements TextWatcher {

    public final MarketPlaceFilterFragment fragment;

    public SearchTextWatcher(final MarketPlaceFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Two characters is the threshold: "ab" searches, while "a" or " a " restores the full
        // list; the search itself gets the untrimmed text.
        if (fragment.edtSearch.getText().toString().trim().length() >= 2) {
            if (fragment.adapter != null) {
                final ArrayList<FilterModel> filterModels = MarketPlaceFilterFragment.searchFilters(fragment, fragment.edtSearch.getText().toString());
                fragment.adapter.setNewData(filterModels);
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            if (fragment.adapter != null) {
                fragment.adapter.setNewData(fragment.filterItems);
                fragment.adapter.notifyDataSetChanged();
            }
            // The icon is set to enabled first and switched to disabled only when the trimmed text
            // is empty, so one leftover character keeps it enabled.
            fragment.imgClear.setImageResource(R.drawable.ic_clear_enabled);
            if (fragment.edtSearch.getText().toString().trim().length() == 0) {
                fragment.imgClear.setImageResource(R.drawable.ic_clear_disabled);
            }
        }
    }
}
