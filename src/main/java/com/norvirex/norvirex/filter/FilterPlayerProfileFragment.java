/*
 * Each instance reads its filter type and tab position from its arguments, takes the matching
 * entries from the host activity's getter, and shows them through a checkable adapter. Searching
 * and item taps go through a text watcher and a touch listener built with this fragment, which use
 * getFilteredList and getTabPosition. On creation, the host is told whether this tab already has a
 * selection, so it can style the tab.
 */
package com.norvirex.norvirex.filter;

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
import app.filter.FilterType;
import app.filter.PlayerFilterSearchWatcher;
import app.filter.PlayerProfileItemClickListener;

/**
 * One tab of the player profile filter: the entries of one filter type (innings, ball type,
 * overs, years, tournaments or teams), multi-select and searchable by name.
 */
public class FilterPlayerProfileFragment extends Fragment implements View.OnClickListener {
    public EditText edtSearch;
    public ImageView imgClear;
    public FilterAdapter adapter;
    /**
     * Replaced in onCreateView. Until then it is an empty list, so getFilteredList and
     * clearSelections find nothing.
     */
    public ArrayList<FilterModel> itemList = new ArrayList<>();
    public FilterType filterType;
    public int position;

    /**
     * Static forms of the instance members, for the watcher and listener classes that hold this
     * fragment.
     */
    public static ArrayList<FilterModel> getFilteredList(FilterPlayerProfileFragment fragment, String text) {
        return fragment.getFilteredList(text);
    }

    public static int getTabPosition(FilterPlayerProfileFragment fragment) {
        return fragment.position;
    }

    /**
     * Case-insensitive substring match over the entries' names.
     */
    public final ArrayList<FilterModel> getFilteredList(String text) {
        // Both sides are lowered and the query is trimmed, so "Ind " matches "India". An empty
        // query matches every named entry, and entries without a name never match.
        text = text.trim().toLowerCase();
        ArrayList<FilterModel> found = new ArrayList<>();
        for (FilterModel item : itemList) {
            if (item.getName() != null && item.getName().toLowerCase().contains(text)) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * Unchecks every entry of this tab.
     */
    public void clearSelections() {
        for (FilterModel item : itemList) {
            item.setCheck(false);
        }
        // The adapter exists only after onCreateView; before that, only the entries' flags change.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment, container, false);
        edtSearch = view.findViewById(R.id.edt_search);
        imgClear = view.findViewById(R.id.img_tool_cross);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        imgClear.setOnClickListener(this);
        // Whoever creates the fragment must supply both "filterType" and "position" in its
        // arguments.
        filterType = (FilterType) getArguments().getSerializable("filterType");
        position = getArguments().getInt("position");

        // The cast ties this fragment to the player profile filter activity as its host.
        FilterPlayerProfileActivity activity = (FilterPlayerProfileActivity) getActivity();
        ArrayList<FilterModel> items = itemsOf(activity);
        // A null list from the activity becomes an empty one, which shows the empty view instead
        // of the list.
        itemList = items != null ? items : new ArrayList<>();
        boolean empty = itemList.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.viewEmpty).setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter = new FilterAdapter(getActivity(), R.layout.raw_filter, itemList, true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new PlayerProfileItemClickListener(this));
        edtSearch.addTextChangedListener(new PlayerFilterSearchWatcher(this));
        // The tab is styled as active when the adapter reports any selected ids at creation.
        activity.updateTabStyle(position, !AppUtils.isEmpty(adapter.getSelectedIds()));
        return view;
    }

    public final ArrayList<FilterModel> itemsOf(FilterPlayerProfileActivity activity) {
        // Any type without its own case gets the tournament list.
        switch (filterType) {
            case INNINGS:
                return activity.getInningsFilters();
            case BALL_TYPE:
                return activity.getBallTypeFilters();
            case OVERS:
                return activity.getOversFilters();
            case YEARS:
                return activity.getYearFilters();
            case TEAMS:
                return activity.getTeamFilters();
            default:
                return activity.getTournamentFilters();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_tool_cross) {
            // Clearing the text goes through the same text watcher that typing does.
            edtSearch.setText("");
        }
    }
}
