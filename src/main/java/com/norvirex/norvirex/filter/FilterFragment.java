/*
 * One page of FilterActivity: it loads a list of teams or cities, shows checked rows first, then
 * the rest by name, and supports search and clearing. onCreateView reads the page title from the
 * "filterMap" argument and, 400 ms later, starts either loadCitiesOfType (for a location page
 * whose host intent has a "type" extra) or loadFilterData. The API loaders enqueue tagged calls
 * whose callbacks reach this fragment through the static forwarders at the end. onStop cancels
 * those calls and notes whether a load was in progress, so that onStart can reload it. The host
 * must implement ActionListener, which getSelectedFilterText notifies.
 */
package com.norvirex.norvirex.filter;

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
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.Team;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.ActionListener;
import app.filter.FilterAdapter;
import app.filter.FilterCoachingCenterCitiesCallback;
import app.filter.FilterGroundCitiesCallback;
import app.filter.FilterItemClickListener;
import app.filter.FilterNameComparator;
import app.filter.FilterServicesCitiesCallback;
import app.filter.FilterSearchWatcher;
import app.filter.FilterShopCitiesCallback;
import app.filter.FilterTeamCallback;

import com.orhanobut.logger.Logger;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public class FilterFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.recycle_filter)
    public IndexFastScrollRecyclerView recyclerView;
    @BindView(R.id.filter_progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.edt_search)
    public EditText edtSearch;
    @BindView(R.id.txt_filter_error)
    public TextView txt_error;
    @BindView(com.norvirex.fcl.R.id.img_tool_cross)
    public ImageView imgClear;
    /**
     * The rows shown on this page; each load replaces the list, and showFilterList reorders it in
     * place.
     */
    public ArrayList<FilterModel> filterModels;
    public FilterAdapter adapter;
    public boolean isLoading = false;
    public ActionListener listener;
    /**
     * Ids to pre-check, compared as strings in isSelectedId; it becomes the host's own list when
     * that list is non-empty.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<>();
    public int filterPosition = 0;
    public String filterName = "";
    /**
     * Set only on a location page from the host's "type" extra; when it is non-null,
     * reloadFilterData takes the city path.
     */
    public String type;
    /**
     * Text shown when the list is empty; each API loader sets it before enqueueing its call.
     */
    public String emptyMessage = "";

    public int playerId;

    /**
     * Set in onStop when the progress bar was visible, meaning a load was cut off; onStart then
     * clears it and reloads.
     */
    private boolean loadCancelled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.filter_fragment, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        imgClear.setOnClickListener(this);
        // The argument under the "filterMap" key holds this page's title string, which picks the
        // loader below.
        filterName = getArguments().getString("filterMap");
        filterPosition = ((FilterActivity) getActivity()).getCurrentPageIndex();
        filterModels = new ArrayList<>();

        if (getActivity() != null && ((FilterActivity) getActivity()).getSelectedTeamIds().size() > 0) {
            // getSelectedTeamIds returns the host's field itself, so this page shares that list
            // with the host.
            selectedIds = ((FilterActivity) getActivity()).getSelectedTeamIds();
        }
        Logger.d("filterName " + filterName);
        if (filterName.equalsIgnoreCase(getString(R.string.title_teams))) {
            // Defaults to 0 when the intent has no "playerId" extra.
            playerId = getActivity().getIntent().getIntExtra("playerId", 0);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFilterData();
                }
            }, 400);
        } else if (filterName.equalsIgnoreCase(getString(R.string.title_loaction)) && getActivity().getIntent().getStringExtra("type") != null) {
            type = getActivity().getIntent().getStringExtra("type");
            Logger.d("TYPE " + type);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadCitiesOfType();
                }
            }, 400);
        } else {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFilterData();
                }
            }, 400);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The search watcher is attached once the view and its EditText exist.
        edtSearch.addTextChangedListener(new FilterSearchWatcher(this));
    }

    public void clearSelections() {
        // Before the first list is shown there is no adapter and nothing to clear; otherwise rows
        // are unchecked in place and the whole list is redrawn.
        if (adapter != null) {
            for (int i = 0; i < filterModels.size(); i++) {
                filterModels.get(i).setCheck(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.norvirex.fcl.R.id.img_tool_cross:
                // Emptying the text fires the search watcher attached in onActivityCreated.
                edtSearch.setText("");
                break;
        }
    }


    public String getSelectedFilterText() {
        String data = "";

        if (adapter != null) {
            // Any call with an adapter present also notifies the listener, so the host's onAction
            // runs once per page on Apply.
            data = adapter.getSelectedIds();
            notifyFilterChanged();
        }
        return data;
    }

    /**
     * Notifies the listener that the filter has changed.
     */
    public void notifyFilterChanged() {
        listener.onAction();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // If the host does not implement ActionListener, the failure is only logged and
            // listener stays null.
            listener = (ActionListener) activity;
        } catch (ClassCastException e) {
            Logger.e("TAG", "must implement ApplyFilter");
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (loadCancelled) {
            loadCancelled = false;
            reloadFilterData();
        }
    }

    private void reloadFilterData() {
        // The city loads append page by page, so rows of pages that came before the stop go first.
        filterModels = new ArrayList<>();
        if (type != null) {
            loadCitiesOfType();
        } else {
            loadFilterData();
        }
    }

    private void loadCitiesOfType() {
        // Each of the four type codes picks one city loader; any other value starts no load.
        if (type.equalsIgnoreCase("0"))
            loadGroundCities(null, null);
        else if (type.equalsIgnoreCase("1"))
            loadServicesCities(null, null);
        else if (type.equalsIgnoreCase("2"))
            loadCoachingCenterCities(null, null);
        else if (type.equalsIgnoreCase("3"))
            loadShopCities(null, null);
    }

    private boolean isSelectedId(String id) {
        for (Integer selectedId : selectedIds) {
            // Ids are matched by their decimal string form; for example 42 matches "42" but not
            // "042".
            if (String.valueOf(selectedId).equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStop() {
        // Read before the cancels below, because a visible progress bar is the only sign that a
        // load was running.
        loadCancelled = progressBar != null && progressBar.getVisibility() == View.VISIBLE;
        ApiCallManager.cancelCall("get_teams");
        // The coaching-center loader uses the "get_services_cities" tag too, so that cancel covers
        // both loaders.
        ApiCallManager.cancelCall("get_ground_cities");
        ApiCallManager.cancelCall("get_services_cities");
        ApiCallManager.cancelCall("get_shop_cities");
        super.onStop();
    }

    public void loadFilterData() {
        filterModels = new ArrayList<>();
        progressBar.setVisibility(View.VISIBLE);
        ArrayList<Team> teams = new ArrayList<>();
        // Cached teams are used only when a user is logged in and playerId is that user's id;
        // otherwise teams stays empty.
        if (!NorviRex.getInstance().isLoggedOut() && playerId == NorviRex.getInstance().getCurrentUser().getUserId()) {
            teams = NorviRex.getInstance().appManager.getPlayerTeams(playerId, 0);
            for (int i = 0; i < teams.size(); i++) {
                FilterModel model = new FilterModel();
                model.setId(teams.get(i).getPk_teamID() + "");
                model.setName(teams.get(i).getName());
                model.setCheck(isSelectedId(teams.get(i).getPk_teamID() + ""));
                filterModels.add(model);
            }
        }

        // With no cached teams, the list comes from the API with no city or team-type filter.
        if (teams.size() == 0) {
            loadTeams(null, null);
        } else {
            showFilterList();
        }
    }

    public final void showFilterList() {
        progressBar.setVisibility(View.GONE);
        if (getActivity() != null) {
            //Arranging filterModels list in alphabetical order by default
            sortByName(filterModels);

            //Making structure for selected ones top
            ArrayList<FilterModel> selectedFilterModel = new ArrayList<>();
            // Walking backwards lets remove(i) run without skipping rows. Example: [A checked, B,
            // C checked] moves C and then A into the selected list; after sorting and appending,
            // the order is [A, C, B].
            int i = filterModels.size() - 1;
            while (i >= 0) {
                if (filterModels.get(i).isCheck()) {
                    selectedFilterModel.add(filterModels.get(i));
                    filterModels.remove(i);
                }
                i--;
            }
            sortByName(selectedFilterModel);
            selectedFilterModel.addAll(filterModels);
            filterModels.clear();
            filterModels.addAll(selectedFilterModel);

            if (adapter == null) {
                adapter = new FilterAdapter(getActivity(), R.layout.raw_filter, filterModels, true);
                recyclerView.setAdapter(adapter);
                recyclerView.setIndexbarHighLateTextColor(getString(R.string.bar_highlate_text_color));
                recyclerView.setIndexBarHighLateTextVisibility(true);
                recyclerView.setIndexBarTextColor(getString(R.string.bar_text_color));
                recyclerView.setIndexBarColor(getString(R.string.index_bar_color));
                // The index bar is hidden below 40 rows; this is decided only when the adapter is
                // first created.
                if (filterModels.size() < 40) {
                    recyclerView.setIndexBarVisibility(false);
                }
                recyclerView.addOnItemTouchListener(new FilterItemClickListener(FilterFragment.this));
            } else {
                // Later loads reuse the existing adapter, first clearing its old data and then
                // giving it the new list.
                adapter.getData().clear();
                adapter.setNewData(filterModels);
            }
        }

        // This runs even when the fragment is detached; an empty list hides the index bar and
        // shows emptyMessage.
        if (filterModels.size() == 0) {
            recyclerView.setIndexBarVisibility(false);
            txt_error.setText(emptyMessage);
            txt_error.setVisibility(View.VISIBLE);
        } else {
            txt_error.setVisibility(View.GONE);
        }

    }

    public final void loadTeams(Long cityId, final Long teamTypeId) {
        progressBar.setVisibility(View.VISIBLE);
        emptyMessage = "No teams found";
        // playerId is sent as a string; cityId and teamTypeId may be null, as in loadFilterData's
        // call.
        ApiCallManager.enqueue("get_teams", NorviRex.apiClient.getPlayerTeam(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), "" + playerId, cityId, teamTypeId), new FilterTeamCallback(FilterFragment.this));

    }

    public final void loadCoachingCenterCities(Long locality, Long id_type) {
        emptyMessage = "No cities found";
        progressBar.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("get_services_cities", NorviRex.apiClient.getCoachingCenterCities(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken()), new FilterCoachingCenterCitiesCallback(FilterFragment.this));

    }

    public final void loadShopCities(Long locality, Long id_type) {
        emptyMessage = "No cities found";
        progressBar.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("get_shop_cities", NorviRex.apiClient.getShopCities(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken()), new FilterShopCitiesCallback(FilterFragment.this));

    }

    public final void loadServicesCities(Long locality, Long id_type) {
        emptyMessage = "No cities found";
        progressBar.setVisibility(View.VISIBLE);
        // Unlike the other city loaders, this one sends the page's type to the API.
        ApiCallManager.enqueue("get_services_cities", NorviRex.apiClient.getServicesCities(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), type), new FilterServicesCitiesCallback(FilterFragment.this));

    }

    public final void loadGroundCities(Long groundType, Long ground_style) {
        emptyMessage = "No cities found";
        progressBar.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("get_ground_cities", NorviRex.apiClient.getGroundCities(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken()), new FilterGroundCitiesCallback(FilterFragment.this));

    }

    public ArrayList<FilterModel> sortByName(ArrayList<FilterModel> filterModels) {
        Collections.sort(filterModels, new FilterNameComparator(FilterFragment.this));
        return filterModels;
    }

    public final ArrayList<FilterModel> filterByName(String query) {
        // The match is a case-insensitive substring test; an empty query matches every row.
        query = query.toLowerCase();

        ArrayList<FilterModel> filterModelList = new ArrayList<>();
        for (FilterModel model : filterModels) {
            if (model.getName().toLowerCase().contains(query)) {
                filterModelList.add(model);
            }
        }
        return filterModelList;
    }

    // Forwarders of the split-out callbacks, runnables and search watcher.
    public static void invokeTeams(FilterFragment f, Long cityId, Long teamTypeId) { f.loadTeams(cityId, teamTypeId); }
    public static void invokeCoachingCenterCities(FilterFragment f, Long a, Long b) { f.loadCoachingCenterCities(a, b); }
    public static void invokeShopCities(FilterFragment f, Long a, Long b) { f.loadShopCities(a, b); }
    public static void invokeServicesCities(FilterFragment f, Long a, Long b) { f.loadServicesCities(a, b); }
    public static void invokeGroundCities(FilterFragment f, Long a, Long b) { f.loadGroundCities(a, b); }
    /**
     * Runs showFilterList, which sorts and shows whatever filterModels holds at the time.
     */
    public static void refreshFilterList(FilterFragment f) { f.showFilterList(); }
    public static ArrayList<FilterModel> filterModelsByName(FilterFragment f, String query) { return f.filterByName(query); }
}
