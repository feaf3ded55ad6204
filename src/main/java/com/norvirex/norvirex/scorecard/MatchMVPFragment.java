/*
 * Shows a match's MVP player list and opens an explanatory link when certain labels are tapped.
 * onCreateView binds the views, reads the match id from the host activity's intent, sets up the
 * list and registers click handling. loadMvpData sends a request tagged "get_mvp_player_data"
 * whose result goes to MvpPlayerCallback, which can store a link through setMvpLink. onStop
 * cancels that same tag. loadMvpData has to run after onCreateView, otherwise matchId is still 0.
 */
package com.norvirex.norvirex.scorecard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;
import app.scorecard.listeners.MvpPlayerCallback;

public class MatchMVPFragment extends Fragment implements View.OnClickListener {
    /**
     * Cached in onAttach, onActivityCreated and getContext, so getContext can still return the
     * last known activity after getActivity returns null.
     */
    public Activity activity;

    /**
     * Remains 0 if the intent has no "match_id" extra, and the request is then made for match 0.
     */
    public int matchId = 0;
    /**
     * Null until the data callback sets it, and taps do nothing while it is empty.
     */
    public String mvpLink;

    @BindView(com.norvirex.norvirex.R.id.recycle_MVPPlayer)
    public RecyclerView recycleMVPPlayer;

    @BindView(com.norvirex.norvirex.R.id.layMvpTitle)
    public LinearLayout layMvpTitle;

    @BindView(com.norvirex.norvirex.R.id.tvMvpError)
    public TextView tvMvpError;

    @BindView(com.norvirex.norvirex.R.id.tvMvpCalculation)
    public TextView tvMvpCalculation;

    @BindView(R.id.layHeader)
    public LinearLayout layHeader;

    // Lets the MVP data callback store the link opened on click.
    public static String setMvpLink(MatchMVPFragment fragment, String link) {
        fragment.mvpLink = link;
        return link;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.norvirex.norvirex.R.layout.match_mvp_frag, container, false);
        ButterKnife.bind(this, rootView);

        // The id comes from the host activity's intent, not from fragment arguments.
        matchId = getActivity().getIntent().getIntExtra("match_id", 0);

        recycleMVPPlayer.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turning off nested scrolling lets the list move with its scrolling parent instead of
        // scrolling by itself.
        recycleMVPPlayer.setNestedScrollingEnabled(false);

        // The title layout gets this listener, but onClick has no case for its id, so tapping it
        // has no effect.
        layMvpTitle.setOnClickListener(this);
        tvMvpCalculation.setOnClickListener(this);
        tvMvpError.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    public void loadMvpData() {

        // The tag must match the one cancelled in onStop so that a pending request stops with the
        // fragment.
        ApiCallManager.enqueue("get_mvp_player_data", NorviRex.apiClient.getMVPData(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), matchId), new MvpPlayerCallback(this));

        // An analytics failure is caught and printed so it cannot interrupt the load, which has
        // already been enqueued.
        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Match_MVP_Tab_Visits", new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Cancels the request before the framework stop, so the callback does not arrive for a
        // stopped fragment.
        ApiCallManager.cancelCall("get_mvp_player_data");
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public Activity getContext() {
        // Returns the live activity and refreshes the cache when attached; otherwise it falls back
        // to the cached one, which is null if the fragment was never attached.
        if (getActivity() != null) {
            activity = getActivity();
            return activity;
        } else
            return activity;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.norvirex.norvirex.R.id.tvMvpCalculation:
            case com.norvirex.norvirex.R.id.tvMvpError:
                // Only the calculation and error labels act, and only when AppUtils reports the
                // link as non-empty.
                if (!AppUtils.isEmpty(mvpLink))
                    AppUtils.openLink(getActivity(), mvpLink);
                break;
        }
    }
}
