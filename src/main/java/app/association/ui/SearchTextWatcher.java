/*
 * Filters the filter list as the search text changes. Searching starts at two non-blank
 * characters, and shorter input restores the full list and updates the clear icon.
 */
package app.association.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvirex.norvirex.association.AssociationFilterFragment;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class SearchTextWatcher implements TextWatcher {
    public final AssociationFilterFragment fragment;

    public SearchTextWatcher(AssociationFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is measured after trimming, but the untrimmed text is what gets passed to the
        // search. For example, "a " trims to length 1, so the full list is restored.
        if (fragment.edtSearch.getText().toString().trim().length() >= 2) {
            // The adapter is null-checked only in this branch. The restore branch below uses it
            // directly.
            if (fragment.filterAdapter != null) {
                ArrayList selected = AssociationFilterFragment
                        .searchFilters(fragment, fragment.edtSearch.getText().toString());

                fragment.filterAdapter.setNewData(selected);
                fragment.filterAdapter.notifyDataSetChanged();
            }

        } else {
            // The full list is restored for any input shorter than two characters.
            fragment.filterAdapter.setNewData(fragment.filterList);
            fragment.filterAdapter.notifyDataSetChanged();

            //Change icon
            fragment.imgClear.setImageResource(R.drawable.ic_clear_enabled);
            // The icon is first set to enabled and then switched to disabled only when the trimmed
            // text is empty.
            if (fragment.edtSearch.getText().toString().trim().length() == 0)
                fragment.imgClear.setImageResource(R.drawable.ic_clear_disabled);
        }
    }
}
