/*
 * Shows a searchable, checkable list whose entries are the hosting AssociationFilterActivity's
 * year list, and reports to the host whether this tab has anything checked. onCreateView wires the
 * views, takes the host's list as filterList, and attaches FilterAdapter, an item touch listener
 * and a search text watcher, each given this fragment. The static getPosition and searchFilters
 * expose the tab index and the name search as calls that take the fragment. The clear icon empties
 * the search box through onClick.
 */
package com.norvirex.norvirex.association;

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

import app.association.ui.FilterItemClickListener;
import app.association.ui.SearchTextWatcher;
import app.filter.FilterAdapter;

/**
 * One tab of AssociationFilterActivity: the host's entries with a check each and a search box.
 * The entries are the host's own objects, so a check here is a check in the host's list.
 */
public class AssociationFilterFragment extends Fragment implements View.OnClickListener {
    public EditText edtSearch;
    public ImageView imgClear;
    public FilterAdapter filterAdapter;
    public ArrayList<FilterModel> filterList = new ArrayList<>();
    /**
     * Tab index read from the "position" argument and passed back to the host in updateFilterTab,
     * so the host marks the right tab.
     */
    public int position;

    public static int getPosition(AssociationFilterFragment fragment) {
        return fragment.position;
    }

    public static ArrayList<FilterModel> searchFilters(AssociationFilterFragment fragment, String text) {
        return fragment.search(text);
    }

    /**
     * Case-insensitive substring match over the entries' names.
     */
    public final ArrayList<FilterModel> search(String text) {
        // Both the query and each name are lowercased, so "Del" finds "New Delhi" because "new
        // delhi" contains "del"; an empty query matches every entry.
        text = text.toLowerCase();
        ArrayList<FilterModel> found = new ArrayList<>();
        for (FilterModel item : filterList) {
            if (item.getName().toLowerCase().contains(text)) {
                found.add(item);
            }
        }
        // The result is a new list, but it holds the same entry objects as filterList.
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
        // The fragment must be created with arguments; getInt gives 0 when the "position" key is
        // absent.
        position = getArguments().getInt("position");

        // The cast requires the host to be AssociationFilterActivity.
        filterList = ((AssociationFilterActivity) getActivity()).getYearList();
        // An empty list hides the recycler and shows the empty view; otherwise the reverse.
        boolean empty = filterList.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.viewEmpty).setVisibility(empty ? View.VISIBLE : View.GONE);
        filterAdapter = new FilterAdapter(getActivity(), R.layout.raw_filter, filterList, true);
        recyclerView.setAdapter(filterAdapter);
        recyclerView.addOnItemTouchListener(new FilterItemClickListener(this));
        edtSearch.addTextChangedListener(new SearchTextWatcher(this));
        ((AssociationFilterActivity) getActivity()).updateFilterTab(position, !AppUtils.isEmptyString(filterAdapter.getSelectedIds()));
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the clear icon is registered with this listener.
        if (view.getId() == R.id.img_tool_cross) {
            edtSearch.setText("");
        }
    }
}
