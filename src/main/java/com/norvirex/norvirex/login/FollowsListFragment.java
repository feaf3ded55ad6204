/*
 * Shows a list of players that the user either follows or is followed by, chosen by the
 * "following" argument. onCreateView binds the views and reads that flag, onViewCreated attaches
 * an empty adapter, and setFollowsData later replaces its contents and switches the empty-state
 * view. toggleFollow sends a follow or unfollow request depending on the player's current flag,
 * and FollowToggleCallback handles the reply with the player and its list position. The pending
 * request is cancelled when the fragment stops.
 */
package com.norvirex.norvirex.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.PlayerIdRequest;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;
import app.award.listeners.FollowToggleCallback;
import app.award.listeners.FollowsItemClickListener;
import app.award.listeners.FollowsListAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A fragment representing a list of Follows.
 */
public class FollowsListFragment extends Fragment {


    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.txt_error)
    public TextView txt_error;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.rvStates)
    public RecyclerView recyclerFollows;

    /**
     * Null until onViewCreated; updateFollowsList skips it while it is null but still updates the
     * empty state.
     */
    public FollowsListAdapter followsAdapter;

    /**
     * Returned by the bind call in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Read from the arguments; it picks which empty-state message is shown.
     */
    public boolean following;

    /**
     * The no-argument constructor is what the framework uses to recreate the fragment, so its
     * settings travel in the arguments rather than in constructor parameters.
     */
    public FollowsListFragment() {
    }

    public void setFollowsData(List<Player> arrayListPlayers) {
        Logger.e("setData", "call");
        updateFollowsList(arrayListPlayers);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_states_list, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The fragment must be created with an arguments bundle; a missing "following" key means
        // false.
        following = getArguments().getBoolean("following", false);
        // The empty view starts hidden; the message is only used when it is shown.
        showEmptyState(false, getString(following ? com.norvirex.norvirex.R.string.no_following_connections : com.norvirex.norvirex.R.string.no_followers_connections));
        return v;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches the tag used in toggleFollow.
        ApiCallManager.cancelCall("follow-player");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbind is called at most once per view, because the field is set to null right
            // after.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerFollows.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The touch listener receives the fragment and reaches the adapter and toggleFollow
        // through the static forwarders.
        recyclerFollows.addOnItemTouchListener(new FollowsItemClickListener(FollowsListFragment.this));

        followsAdapter = new FollowsListAdapter(getActivity(), com.norvirex.norvirex.R.layout.raw_player_follow, new ArrayList<Player>());
        recyclerFollows.setAdapter(followsAdapter);

    }

    /**
     * The empty state is shown only for a non-null list with no items; a null list hides it the
     * same way a filled list does. For example, an empty list shows the following or followers
     * message, while a list of three players hides the empty view.
     */
    public final void updateFollowsList(List<Player> list) {

        if (followsAdapter != null) {
            Logger.e("setData", "adapter");
            followsAdapter.setNewData(list);
            Logger.e("setData", "adapter size " + followsAdapter.getData().size());
        } else {
            Logger.e("setData", "NULL");
        }

        if (list != null && list.size() == 0) {
            showEmptyState(true, getString(following ? com.norvirex.norvirex.R.string.no_following_connections : com.norvirex.norvirex.R.string.no_followers_connections));
        } else {
            showEmptyState(false, "");
        }
    }

    /**
     * A player with isFollow 0 gets a follow request plus an analytics event; any other value gets
     * an unfollow request. A null player sends nothing.
     */
    public final void toggleFollow(final Player mPlayer, final int position) {
        if (mPlayer == null)
            return;

        PlayerIdRequest playerIdRequest = new PlayerIdRequest(String.valueOf(mPlayer.getPkPlayerId()));
        Call<JsonObject> callFollow = null;
        if (mPlayer.getIsFollow() == 0) { //follow
            callFollow = NorviRex.apiClient.followPlayer(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), playerIdRequest);
            // Any exception thrown while logging the event, such as one caused by a null id, is
            // printed, and the follow request still goes out.
            try {
                AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Follow_Cricketers", "item_name", mPlayer.getName(), "followed_player_id", "" + mPlayer.getId().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//unfollow
            callFollow = NorviRex.apiClient.unFollowPlayer(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), playerIdRequest);
        }
        ApiCallManager.enqueue("follow-player", callFollow, new FollowToggleCallback(FollowsListFragment.this, mPlayer, position));
    }

    /**
     * Hiding only touches the container; showing also sets the image and title and hides the
     * detail line.
     */
    public final void showEmptyState(boolean show, String message) {
        if (!show) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.connections_blank_stat);
            tvTitle.setText(message);
            tvDetail.setVisibility(View.GONE);
        }
    }

    // Static forwarders the follow callbacks and listeners call.
    public static FollowsListAdapter getAdapter(FollowsListFragment f) { return f.followsAdapter; }
    public static void sendFollowRequest(FollowsListFragment f, Player player, int position) { f.toggleFollow(player, position); }
}
