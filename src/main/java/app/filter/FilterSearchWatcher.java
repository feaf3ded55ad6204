/*
 * Filters the fragment's list as the search text changes. Once the trimmed text has at least two
 * characters, the adapter shows the matches from FilterFragment.filterModelsByName. Shorter text
 * restores the full filterModels list and switches the clear icon to match.
 */
package app.filter;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvirex.norvirex.filter.FilterFragment;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class FilterSearchWatcher implements TextWatcher {

    public final FilterFragment fragment;

    public FilterSearchWatcher(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimmed length decides the branch. "ag" shows matches, while " a " trims to one
        // character and shows the full list.
        if (fragment.edtSearch.getText().toString().trim().length() >= 2) {
            if (fragment.adapter != null) {
                ArrayList<FilterModel> searchResults;
                // The untrimmed text is passed to filterModelsByName, even though trimmed text
                // chose this branch.
                searchResults = FilterFragment.filterModelsByName(fragment, fragment.edtSearch.getText().toString());
                (fragment.adapter).setNewData(searchResults);
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            (fragment.adapter).setNewData(fragment.filterModels);
            fragment.adapter.notifyDataSetChanged();
            fragment.imgClear.setImageResource(R.drawable.ic_clear_enabled);
            // The clear icon stays enabled for a single character and is disabled only when the
            // field is blank after trimming.
            if (fragment.edtSearch.getText().toString().trim().length() == 0) {
                fragment.imgClear.setImageResource(R.drawable.ic_clear_disabled);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
