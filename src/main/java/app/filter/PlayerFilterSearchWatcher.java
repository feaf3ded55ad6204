/*
 * Filters the player-profile filter list as the user types in the fragment's search box. A query
 * of two or more non-blank characters replaces the adapter's data with the fragment's
 * getFilteredList result. A shorter query restores the full itemList and sets the clear icon,
 * which is disabled only when the box is blank. Only afterTextChanged acts.
 */
package app.filter;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvirex.norvirex.filter.FilterPlayerProfileFragment;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class PlayerFilterSearchWatcher implements TextWatcher {
    public final FilterPlayerProfileFragment fragment;

    public PlayerFilterSearchWatcher(FilterPlayerProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no adapter bound yet, the keystroke is ignored.
        if (fragment.adapter != null) {
            if (fragment.edtSearch.getText().toString().trim().length() >= 2) {
                // The length test uses the trimmed text, but the untrimmed text is what gets
                // passed on for matching.
                ArrayList filteredList = FilterPlayerProfileFragment.getFilteredList(
                        fragment,
                        fragment.edtSearch.getText().toString()
                );
                fragment.adapter.setNewData(filteredList);
                fragment.adapter.notifyDataSetChanged();
                return;
            }
            // Example: " a" trims to length 1, so the full list returns and the icon stays
            // enabled; "" also restores the list but then disables the icon.
            fragment.adapter.setNewData(fragment.itemList);
            fragment.adapter.notifyDataSetChanged();
            fragment.imgClear.setImageResource(R.drawable.ic_clear_enabled);
            if (fragment.edtSearch.getText().toString().trim().length() == 0) {
                fragment.imgClear.setImageResource(R.drawable.ic_clear_disabled);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No-op
    }
}
