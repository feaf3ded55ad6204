/*
 * Filters the tournament filter list as the search text changes; only afterTextChanged does any
 * work.
 */
package app.tournament.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvirex.norvirex.tournament.TournamentFilterFragment;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class TournamentSearchWatcher implements TextWatcher {

    public final TournamentFilterFragment fragment;

    public TournamentSearchWatcher(TournamentFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Under two trimmed characters, the full allItems list is restored; for example, " a "
        // trims to one character and shows everything.
        if (fragment.edtSearch.getText().toString().trim().length() < 2) {
            fragment.adapter.setNewData(fragment.allItems);
            fragment.adapter.notifyDataSetChanged();

            // The clear icon is set to enabled first and is switched to disabled only when the
            // trimmed text is empty.
            fragment.imgClear.setImageResource(R.drawable.ic_clear_enabled);
            if (fragment.edtSearch.getText().toString().trim().length() == 0) {
                fragment.imgClear.setImageResource(R.drawable.ic_clear_disabled);
            }

        } else if (fragment.adapter != null) {
            // With two or more trimmed characters, filterBySearch receives the untrimmed text;
            // this branch is skipped while the adapter is null.
            ArrayList filteredList = TournamentFilterFragment.filterBySearch(fragment, fragment.edtSearch.getText().toString());
            fragment.adapter.setNewData(filteredList);
            fragment.adapter.notifyDataSetChanged();
        }

    }
}
