/*
 * Shows one filter list as a searchable, index-scrolled checklist inside
 * MarketPlaceFilterActivity's pager. onCreateView reads the filter type and tab position from its
 * arguments and asks the host activity for the matching list. It then either shows an empty state
 * or builds a FilterAdapter over that list. The list it keeps is the one the activity's getter
 * returned, so unchecking items in clearSelection also changes the activity's data, and
 * filterByName matches search text against item names.
 */
package com.norvirex.norvirex.marketplace;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.FilterModel;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.ActionListener;
import app.filter.FilterAdapter;
import app.marketplace.ui.FilterItemClickListener;
import app.marketplace.ui.SearchTextWatcher;
import app.logging.Logger;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;

public class MarketPlaceFilterFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.txt_filter_error)
    public TextView txt_error;
    @BindView(R.id.recycle_filter)
    public IndexFastScrollRecyclerView recyclerView;
    @BindView(R.id.edt_search)
    public EditText edtSearch;
    @BindView(R.id.filter_progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.txtNote)
    public TextView txtNote;
    @BindView(com.norvirex.fcl.R.id.img_tool_cross)
    public ImageView imgClear;
    @BindView(com.norvirex.fcl.R.id.viewEmpty)
    public View viewEmpty;
    @BindView(com.norvirex.fcl.R.id.tvTitle)
    public TextView tvTitle;
    @BindView(com.norvirex.fcl.R.id.tvDetail)
    public TextView tvDetail;
    @BindView(com.norvirex.fcl.R.id.ivImage)
    public ImageView ivImage;

    public int position;
    /**
     * Points to the host's list after onCreateView; this initial empty list is replaced there.
     */
    public ArrayList<FilterModel> filterItems = new ArrayList<>();
    public FilterAdapter adapter;
    public FilterType filterType;
    public ActionListener filterListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.filter_fragment, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        imgClear.setOnClickListener(this);

        Bundle bundle = getArguments();
        // Arguments must be the Bundle built by createFragmentArgs; a null filterType would make
        // the switch below throw NullPointerException.
        filterType = (FilterType) bundle.getSerializable("filterType");
        position = bundle.getInt("position");
        txtNote.setVisibility(View.GONE);
        filterItems = new ArrayList<>();

        switch (filterType) {

            case LOCATION:
                // The host is cast to MarketPlaceFilterActivity, so this fragment works only
                // inside that activity; the getters never return null.
                filterItems = ((MarketPlaceFilterActivity) getActivity()).getLocations();
                if (filterItems.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    showEmptyState(true, "No cities found");
                }
                break;
            case TOURNAMENT:
                filterItems = ((MarketPlaceFilterActivity) getActivity()).getTournaments();
                if (filterItems.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    showEmptyState(true, "No tournament found");
                }
                break;

            case MATCH_TYPE:
                filterItems = ((MarketPlaceFilterActivity) getActivity()).getMatchTypes();
                if (filterItems.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    showEmptyState(true, "No match inning found");
                }
                break;

            case BALL_TYPE:
                filterItems = ((MarketPlaceFilterActivity) getActivity()).getBallTypes();
                if (filterItems.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    showEmptyState(true, "No ball type found");
                }
                break;
        }

        // Any non-empty list gets a fresh adapter; with an empty one adapter stays null, which
        // makes clearSelection and collectSelections skip this page.
        if (filterItems.size() > 0) {
            showEmptyState(false, "");
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new FilterAdapter(getActivity(), R.layout.raw_filter, filterItems, true);
            recyclerView.setIndexbarHighLateTextColor(getString(R.string.bar_highlate_text_color));
            recyclerView.setIndexBarHighLateTextVisibility(true);
            recyclerView.setIndexBarTextColor(getString(R.string.bar_text_color));
            recyclerView.setIndexBarColor(getString(R.string.index_bar_color));
            // The letter index bar is hidden below 25 items, so 24 cities scroll without it while
            // 25 show it.
            if (filterItems.size() < 25)
                recyclerView.setIndexBarVisibility(false);
            recyclerView.setAdapter(adapter);
            // After the adapter is set, the tab is marked active when the adapter reports at least
            // one selected id.
            recyclerView.addOnItemTouchListener(new FilterItemClickListener(this));
            ((MarketPlaceFilterActivity) getActivity()).setTabActive(position, !AppUtils.isEmpty(adapter.getSelectedIds()));
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The search watcher is attached here, after onCreateView has bound edtSearch.
        edtSearch.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not an ActionListener only logs the mismatch and leaves
            // filterListener null.
            this.filterListener = (ActionListener) context;
        } catch (ClassCastException e) {
            Logger.log("TAG", "must implement ApplyFilter");
        }
    }

    /**
     * Does nothing before an adapter exists; otherwise unchecks every item in filterItems, which
     * is the activity's own list, refreshes the rows and removes the tab's active mark.
     */
    public void clearSelection() {
        if (adapter != null) {
            for (int i = 0; i < filterItems.size(); i++) {
                filterItems.get(i).setCheck(false);
            }
            adapter.notifyDataSetChanged();
            ((MarketPlaceFilterActivity) getActivity()).setTabActive(position, false);
        }
    }

    @Override
    public void onDetach() {
        this.filterListener = null;
        super.onDetach();
    }

    public enum FilterType {
        TOURNAMENT, LOCATION, MATCH_TYPE, BALL_TYPE
    }

    /**
     * These static accessors take the fragment explicitly; searchFilters returns the filterByName
     * result as a raw ArrayList.
     */
    public static int getPosition(MarketPlaceFilterFragment fragment) {
        return fragment.position;
    }

    public static ArrayList searchFilters(MarketPlaceFilterFragment fragment, String text) {
        return fragment.filterByName(text);
    }

    /**
     * Case-insensitive substring match on names using the default locale; items with a null name
     * are skipped and an empty query returns every named item. For example "mum" matches "Mumbai".
     * The result is a new list holding the same FilterModel objects.
     */
    public final ArrayList<FilterModel> filterByName(String filterName) {
        filterName = filterName.toLowerCase();
        ArrayList<FilterModel> filteredList = new ArrayList<>();
        for (FilterModel model : filterItems) {
            final String text = model.getName();
            if (text != null && text.toLowerCase().contains(filterName)) {
                filteredList.add(model);
            }
        }
        return filteredList;
    }

    @Override
    public void onClick(View v) {
        // The clear icon only empties the search field.
        if (v.getId() == com.norvirex.fcl.R.id.img_tool_cross) {
            edtSearch.setText("");
        }
    }

    /**
     * Only the show path sets the image, the title and the hidden detail line; hiding just removes
     * the container.
     */
    public final void showEmptyState(boolean show, String title) {
        if (!show) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(R.drawable.tournament_match_empty_card);
            tvTitle.setText(title);
            tvDetail.setVisibility(View.GONE);
        }
    }
}
