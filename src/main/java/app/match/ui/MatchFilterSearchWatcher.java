/*
 * Filters the list in MatchFilterFragment as the user types in its search box. From two trimmed
 * characters up, the adapter shows the result of searchFragmentItems. Below that, it shows the
 * full filterItems list again and switches the clear icon between enabled and disabled.
 */
package app.match.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvirex.norvirex.matches.MatchFilterFragment;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class MatchFilterSearchWatcher implements TextWatcher {
    public final MatchFilterFragment fragment;

    public MatchFilterSearchWatcher(MatchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The threshold counts trimmed text: "a " and "  b" stay under 2 and restore the full
        // list, while "ab" runs a search.
        if (fragment.edtSearch.getText().toString().trim().length() >= 2) {
            if (fragment.adapter != null) {
                // The untrimmed text is passed, so leading or trailing spaces reach searchFragmentItems.
                ArrayList<FilterModel> data = MatchFilterFragment.searchFragmentItems(fragment, fragment.edtSearch.getText().toString());
                fragment.adapter.setNewData(data);
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            // Short or empty text puts the unfiltered list back in the adapter.
            fragment.adapter.setNewData(fragment.filterItems);
            fragment.adapter.notifyDataSetChanged();
            // The icon is set to enabled first and then overridden to disabled when the box is
            // empty or whitespace. So one typed character shows it enabled, and the search branch
            // leaves it unchanged.
            fragment.imgClear.setImageResource(R.drawable.ic_clear_enabled);
            if (fragment.edtSearch.getText().toString().trim().length() == 0) {
                fragment.imgClear.setImageResource(R.drawable.ic_clear_disabled);
            }
        }
    }
}
