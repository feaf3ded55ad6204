/*
 * Filters the details filter list as the user types in the search box: from two non-blank
 * characters on, the adapter shows the fragment's name matches, and below that it shows the
 * fragment's full list again.
 */
package app.tournament.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvirex.norvirex.tournament.TournamentDetailsFilterFragment;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class SearchTextWatcher implements TextWatcher {

	public final TournamentDetailsFilterFragment fragment;

	public SearchTextWatcher(TournamentDetailsFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Length is measured after trimming, so " ab " counts as 2 and filters, while the
		// untrimmed text is what filterByName receives.
		if (fragment.edtSearch.getText().toString().trim().length() >= 2) {
			// Without an adapter, typing changes nothing, not even the clear icon.
			if (fragment.adapter != null) {
				ArrayList filter = TournamentDetailsFilterFragment.filterByName(fragment, fragment.edtSearch.getText().toString());
				fragment.adapter.setNewData(filter);
				fragment.adapter.notifyDataSetChanged();
			}
		} else {
			if (fragment.adapter != null) {
				fragment.adapter.setNewData(fragment.allFilterModels);
				fragment.adapter.notifyDataSetChanged();
				// One non-blank character shows the enabled clear icon and a blank box switches it
				// to disabled; at two or more characters the icon is left as it was.
				fragment.imgClear.setImageResource(R.drawable.ic_clear_enabled);

				if (fragment.edtSearch.getText().toString().trim().length() == 0) {
					fragment.imgClear.setImageResource(R.drawable.ic_clear_disabled);
				}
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
