/*
 * Shows one filter category as a searchable, checkable list inside MatchFilterActivity's pager.
 * onCreateView reads the category and tab position from its arguments. It takes the list object
 * from the host's getter, so check changes are seen by the activity, then builds either an empty
 * state or a FilterAdapter over that list. Search text typed in the box is handled through
 * searchItems. clearSelections unchecks every item and turns off the tab indicator. The fragment
 * casts its host to MatchFilterActivity, so it works only inside that activity.
 */
package com.norvirex.norvirex.matches;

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
import app.filter.FilterType;
import app.match.ui.MatchFilterItemClickListener;
import app.match.ui.MatchFilterSearchWatcher;
import app.logging.Logger;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;

public class MatchFilterFragment extends Fragment implements View.OnClickListener {

    public FilterAdapter adapter;
    @BindView(R.id.edt_search)
    public EditText edtSearch;
    @BindView(R.id.recycle_filter)
    public IndexFastScrollRecyclerView recyclerView;
    @BindView(R.id.txt_filter_error)
    public TextView txt_error;
    @BindView(R.id.filter_progressBar)
    public ProgressBar progressBar;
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
    /**
     * Set from the arguments in onCreateView. MatchFilterActivity.collectSelectedFilters switches
     * on it to know which list this page owns.
     */
    public FilterType filterType;
    /**
     * Holds the host's list object after onCreateView, not a copy.
     */
    public ArrayList<FilterModel> filterItems = new ArrayList<>();
    public ActionListener listener;
    /**
     * The tab index passed to setTabActive. It comes from createFilterArgs and matches the page's
     * place in the pager.
     */
    public int position;

    public MatchFilterFragment() {
    }

    public static int getFragmentPosition(MatchFilterFragment fragment) {
        return fragment.position;
    }

    public static ArrayList searchFragmentItems(MatchFilterFragment fragment, String query) {
        return fragment.searchItems(query);
    }

    /**
     * Case-insensitive substring match that keeps the list order. An empty query matches every
     * item, because contains("") is true. For example, "ind" keeps "India" and "Indore" and drops
     * "Delhi".
     */
    public final ArrayList<FilterModel> searchItems(String text) {
        text = text.toLowerCase();
        ArrayList<FilterModel> tempList = new ArrayList<>();
        for (FilterModel item : filterItems) {
            String filterItem = item.getName().toLowerCase();
            if (filterItem.contains(text)) {
                tempList.add(item);
            }
        }
        return tempList;
    }

    /**
     * Does nothing until an adapter exists, that is, until the list had items. The checks are
     * cleared on filterItems, which is the list the adapter was given.
     */
    public void clearSelections() {
        if (adapter != null) {
            for (int i = 0; i < filterItems.size(); i++) {
                filterItems.get(i).setCheck(false);
            }
            adapter.notifyDataSetChanged();
            ((MatchFilterActivity) getActivity()).setTabActive(position, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



        // The watcher is attached after the view is bound, since edtSearch is only set by
        // ButterKnife.bind in onCreateView.
        edtSearch.addTextChangedListener(new MatchFilterSearchWatcher(this));

    }
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // A host that is not an ActionListener is only logged, and listener stays null.
        try{
            listener = (ActionListener)context;
        }catch (ClassCastException e){
            Logger.log("TAG", "must implement ApplyFilter");
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.norvirex.fcl.R.id.img_tool_cross:
                // Setting empty text also fires the attached text watcher, so the search is reset
                // as well.
                edtSearch.setText("");
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        imgClear.setOnClickListener(this);

        // The arguments must carry "filterType" and "position" as set by createFilterArgs. Without
        // them, the switch below has no category to use.
        Bundle bundle = getArguments();
        filterType = (FilterType) bundle.getSerializable("filterType");
        position = bundle.getInt("position");
        filterItems = new ArrayList<>();
        switch (filterType) {
            case LOCATION:
                filterItems = ((MatchFilterActivity)getActivity()).getLocationList();
                if(filterItems.size()==0){
                    recyclerView.setVisibility(View.GONE);
                    showEmptyState(true, "No cities found");;
                }
                break;
            case TOURNAMENT:
                filterItems = ((MatchFilterActivity)getActivity()).getTournamentList();
                if(filterItems.size()==0){
                    recyclerView.setVisibility(View.GONE);
                    showEmptyState(true, "No tournament found");;
                }
                break;
            case MATCH_TYPE:
                filterItems = ((MatchFilterActivity)getActivity()).getMatchTypeList();
                if(filterItems.size()==0){
                    recyclerView.setVisibility(View.GONE);
                    showEmptyState(true, "No match inning found");;
                }
                break;
            case BALL_TYPE:
                filterItems = ((MatchFilterActivity)getActivity()).getBallTypeList();
                if(filterItems.size()==0){
                    recyclerView.setVisibility(View.GONE);
                    showEmptyState(true, "No ball type found");;
                }
                break;
        }
         // Only a non-empty list gets an adapter, so clearSelections and collectSelectedFilters
         // ignore empty pages.
         if (filterItems.size() > 0) {
            showEmptyState(false,"");
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new FilterAdapter(getActivity(), R.layout.raw_filter, filterItems, true);
            recyclerView.setIndexbarHighLateTextColor(getString(R.string.bar_highlate_text_color));
            recyclerView.setIndexBarHighLateTextVisibility(true);
            recyclerView.setIndexBarTextColor(getString(R.string.bar_text_color));
            recyclerView.setIndexBarColor(getString(R.string.index_bar_color));
            // The alphabet index bar appears only for lists of 25 items or more.
            if (filterItems.size() < 25) {
                recyclerView.setIndexBarVisibility(false);
            }

            // The tab indicator starts lit when the adapter reports any selected ids, so restored
            // choices show on the tab.
            recyclerView.setAdapter(adapter);
            recyclerView.addOnItemTouchListener(new MatchFilterItemClickListener(this));
            ((MatchFilterActivity) getActivity()).setTabActive(position, !AppUtils.isEmpty(adapter.getSelectedIds()));
        }

        return view;
    }

    /**
     * False hides the empty view. True shows it with the fixed empty-card image and the given
     * message, and hides the detail line.
     */
    public final void showEmptyState(boolean flag,String message) {
        if (!flag) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(R.drawable.tournament_match_empty_card);
            tvTitle.setText(message);
            tvDetail.setVisibility(View.GONE);

        }
    }
    @Override
    public void onDetach() {

        // Drops the reference to the host activity once the fragment leaves it.
        listener = null;
        super.onDetach();

    }
}
