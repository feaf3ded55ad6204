/*
 * Shows one stat type's rows as a grid list with an empty-state panel. newInstance stores the
 * StatType in the fragment arguments and onCreateView reads it back, so the type survives
 * recreation by the framework. setData dispatches on that type to one of four show methods. Each
 * builds a new StatesAdapter over the given list, swaps the tap listener, and then shows or hides
 * the empty state depending on the list and the filter mode.
 */
package com.norvirex.norvirex.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.StatesModel;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.award.listeners.BowlingStatesNoOpClick;
import app.award.listeners.CaptainStatesNoOpClick;
import app.award.listeners.FieldingStatesNoOpClick;
import app.award.listeners.StatesAdapter;
import app.award.listeners.StatesListItemClickListener;
import app.logging.Logger;

import java.util.List;

public class StatesListFragment extends Fragment {
    @BindView(R.id.rvStates)
    public RecyclerView recyclerBatsmen;
    @BindView(R.id.txt_error)
    public TextView txt_error;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(com.norvirex.norvirex.R.id.tvCaptainRecordNote)
    public TextView tvCaptainRecordNote;
    /**
     * Replaced by every show method, so each setData call rebuilds the list from the given rows.
     */
    public StatesAdapter adapter;
    /**
     * Null until onCreateView reads it from the arguments; setData dereferences it, so setData
     * must not run before the view is created.
     */
    public StateFragment.StatType statType;
    /**
     * The one tap listener currently on the list, kept so that setItemClickListener can remove it.
     */
    private RecyclerView.OnItemTouchListener itemClickListener;

    public StatesListFragment() {
    }
    public static StatesListFragment newInstance(com.norvirex.norvirex.login.StateFragment.StatType statType) {
        StatesListFragment fragment = new StatesListFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_type", statType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_states_list, container, false);

        ButterKnife.bind(this, view);
        statType= (StateFragment.StatType) getArguments().getSerializable("extra_type");
        // The column count comes from AppUtils for the current activity and is fixed when the view
        // is created.
        recyclerBatsmen.setLayoutManager(new GridLayoutManager(getActivity(), AppUtils.getColumnCount(getActivity(), 120)));
        recyclerBatsmen.setNestedScrollingEnabled(true);
        // Starts with the empty panel hidden; with show false, the message is ignored.
        showEmptyState(false,"No statistics found.");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /** Swaps the list's tap listener, so a reload doesn't stack one more on the list. */
    private void setItemClickListener(RecyclerView.OnItemTouchListener listener) {
        if (itemClickListener != null) {
            recyclerBatsmen.removeOnItemTouchListener(itemClickListener);
        }
        itemClickListener = listener;
        recyclerBatsmen.addOnItemTouchListener(listener);
    }

    public final void showBattingStates( List<StatesModel> statesModelList, int filtermode) {
        adapter  = new StatesAdapter(getActivity(),com.norvirex.norvirex.R.layout.raw_player_states,statesModelList);
        recyclerBatsmen.setAdapter(adapter);
        setItemClickListener(new StatesListItemClickListener(this));
        // A null list skips this branch and hides the empty panel. With an empty list, the filter
        // mode picks the message: filtermode 2 uses err_msg_stats_filter with "batting", and
        // filtermode 0 uses err_msg_stats with "Batting".
        if (statesModelList != null && (statesModelList.size() == 0)) {
            if (filtermode > 0) {
                showEmptyState(true, getString(com.norvirex.norvirex.R.string.err_msg_stats_filter, "batting"));
            } else {
                showEmptyState(true, getString(com.norvirex.norvirex.R.string.err_msg_stats, "Batting"));
            }
        } else {
            showEmptyState(false, "");
        }
    }

    public final void showCaptainStates( List<StatesModel> statesModelList, int filtermode) {
        // The captain note is made visible only here, so it appears on the captain page alone.
        tvCaptainRecordNote.setVisibility(View.VISIBLE);
        adapter  = new StatesAdapter(getActivity(),com.norvirex.norvirex.R.layout.raw_player_states,statesModelList);
        recyclerBatsmen.setAdapter(adapter);
        setItemClickListener(new CaptainStatesNoOpClick(this));
        if (statesModelList != null && (statesModelList.size() == 0)) {
            if (filtermode > 0) {
                showEmptyState(true, getString(com.norvirex.norvirex.R.string.err_msg_stats_filter, "captain"));
            } else {
                showEmptyState(true, getString(com.norvirex.norvirex.R.string.err_msg_stats, "Captain"));
            }
        } else {
            showEmptyState(false, "");
        }
    }
    public final void showBowlingStates( List<StatesModel> statesModelList, int filtermode) {
        adapter  = new StatesAdapter(getActivity(),com.norvirex.norvirex.R.layout.raw_player_states,statesModelList);
        recyclerBatsmen.setAdapter(adapter);
        // Each page type installs its own tap listener class, and each listener is given this
        // fragment.
        setItemClickListener(new BowlingStatesNoOpClick(this));
        if (statesModelList != null && (statesModelList.size() == 0)) {
            if (filtermode > 0) {
                showEmptyState(true, getString(com.norvirex.norvirex.R.string.err_msg_stats_filter, "bowling"));
            } else {
                showEmptyState(true, getString(com.norvirex.norvirex.R.string.err_msg_stats, "Bowling"));
            }
        } else {
            showEmptyState(false, "");
        }


    }

    public final void showFieldingStates(List<StatesModel> statesModelList, int filtermode) {
        adapter  = new StatesAdapter(getActivity(),com.norvirex.norvirex.R.layout.raw_player_states,statesModelList);
        recyclerBatsmen.setAdapter(adapter);
        setItemClickListener(new FieldingStatesNoOpClick(this));
        if (statesModelList != null && (statesModelList.size() == 0)) {
            if (filtermode > 0) {
                showEmptyState(true, getString(com.norvirex.norvirex.R.string.err_msg_stats_filter, "fielding"));
            } else {
                showEmptyState(true, getString(com.norvirex.norvirex.R.string.err_msg_stats, "Fielding"));
            }
        } else {
            showEmptyState(false, "");
        }
    }

    /**
     * Logs each call, then dispatches; any type the first three branches do not match, which here
     * means BOWLING, takes the bowling path.
     */
    public void setData(List<StatesModel> statesModelList, int filtermode) {
        Logger.logWithTag("setData","call");
        if(statType.equals(StateFragment.StatType.BATTING))
            showBattingStates(statesModelList, filtermode);
        else if(statType.equals(StateFragment.StatType.FIELDING))
            showFieldingStates(statesModelList, filtermode);

        else if(statType.equals(StateFragment.StatType.CAPTAIN))
            showCaptainStates(statesModelList, filtermode);
            else showBowlingStates(statesModelList, filtermode);
    }

    /**
     * Only toggles the empty panel and leaves the recycler's visibility unchanged. When shown, it
     * always resets the placeholder image and hides tvDetail, so the message is the only text.
     */
    public final void showEmptyState(boolean show, String message) {
        if (!show) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.player_stats_blank_state);
            tvTitle.setText(message);
            tvDetail.setVisibility(View.GONE);
        }
    }
}
