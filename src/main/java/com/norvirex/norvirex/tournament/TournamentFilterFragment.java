/*
 * Builds one searchable page of the tournament list filter. It fetches its list from the hosting
 * TournamentFilterActivity by the "position" argument and shows it in a FilterAdapter. It also
 * tells the activity whether any entry is selected, so that the tab underline matches. allItems is
 * the activity's own list object, so the models shown here are the ones the activity's Reset
 * unchecks and Apply returns. After a reset, the activity also redraws this fragment's adapter.
 */
package com.norvirex.norvirex.tournament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.FilterModel;

import java.util.ArrayList;

import app.filter.FilterAdapter;
import app.tournament.ui.TournamentFilterItemClickListener;
import app.tournament.ui.TournamentSearchWatcher;

/**
 * One page of the tournament list filter: the list of its tab (see
 * TournamentFilterActivity.getFilters), searchable by name.
 */
public class TournamentFilterFragment extends Fragment implements View.OnClickListener {
    public EditText edtSearch;
    public ImageView imgClear;
    public FilterAdapter adapter;
    public ArrayList<FilterModel> allItems = new ArrayList<>();
    public int position;

    /**
     * Static form of filterBySearch for callers that hold only the fragment.
     */
    public static ArrayList<FilterModel> filterBySearch(TournamentFilterFragment fragment, String text) {
        return fragment.filterBySearch(text);
    }

    /**
     * Case-insensitive substring match over the entries' names.
     */
    public final ArrayList<FilterModel> filterBySearch(String text) {
        // Both sides are lowercased with the default locale, so "ball" matches "Tennis Ball". An
        // empty query keeps every entry, and a null query or a null name throws.
        text = text.toLowerCase();
        ArrayList<FilterModel> found = new ArrayList<>();
        for (FilterModel item : allItems) {
            if (item.getName().toLowerCase().contains(text)) {
                found.add(item);
            }
        }
        return found;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment, container, false);
        edtSearch = view.findViewById(R.id.edt_search);
        imgClear = view.findViewById(R.id.img_tool_cross);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        imgClear.setOnClickListener(this);
        // Without a "position" argument this reads 0, the location list; getArguments() itself
        // must not be null.
        position = getArguments().getInt("position");

        // Only TournamentFilterActivity can host this page; with any other host the cast fails.
        TournamentFilterActivity activity = (TournamentFilterActivity) getActivity();
        allItems = activity.getFilters(position);
        boolean empty = allItems.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.viewEmpty).setVisibility(empty ? View.VISIBLE : View.GONE);
        // The adapter is set even for an empty list, which stays hidden behind viewEmpty.
        adapter = new FilterAdapter(getActivity(), R.layout.raw_filter, allItems, true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new TournamentFilterItemClickListener(this));
        edtSearch.addTextChangedListener(new TournamentSearchWatcher(this));
        // Runs again on each view creation, so a page rebuilt by the pager restores its tab
        // marker.
        activity.setFilterSelected(position, !AppUtils.isEmpty(adapter.getSelectedIds()));
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_tool_cross) {
            // setText triggers the search TextWatcher just as typing would.
            edtSearch.setText("");
        }
    }
}
