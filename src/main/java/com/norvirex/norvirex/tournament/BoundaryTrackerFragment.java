/*
 * Shows a tournament's boundary statistics: the fours and sixes totals split into per-digit text
 * views, player lists for fours and sixes, a team list, one player card each for fours and sixes,
 * and a team filter spinner. onCreateView inflates and binds the views, reads tournamentId from
 * the host activity's intent and wires the three RecyclerViews. loadTeams and loadBoundaryData
 * enqueue tagged API calls whose callbacks are handed this fragment. The show and update methods
 * render the shared lists teams, boundaryTeams, fourPlayers and sixPlayers. Each spinner selection
 * after the first reloads data for that team, and onStop cancels both tagged calls.
 */
package com.norvirex.norvirex.tournament;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.tournament.ui.PlayerStatsAdapter;
import app.tournament.ui.TeamStatsAdapter;
import app.tournament.ui.FourListTouchListener;
import app.tournament.ui.SixListTouchListener;
import app.tournament.ui.BoundaryTeamClickListener;
import app.tournament.ui.BoundaryTrackerSetupRunnable;
import app.tournament.ui.BoundaryStatsCallback;
import app.tournament.ui.BoundaryTeamsCallback;
import app.tournament.ui.BoundaryPlayerClickListener;
import app.tournament.ui.TeamSpinnerAdapter;
import app.tournament.ui.BoundaryPlayerProfileListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnItemSelectedListener so that team spinner selections can be delivered straight to
 * this fragment.
 */
public class BoundaryTrackerFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    /**
     * spinnerFilter lists the teams entries, and it is hidden together with layData whenever the
     * blank state shows.
     */
    @BindView(com.norvirex.norvirex.R.id.spinnerFilter)

    public Spinner spinnerFilter;
    /**
     * Five digit cells hold the fours total. For a total of one to five digits, cells 1 to 3 are
     * filled; cells 4 and 5 are made visible only for four- and five-digit totals.
     */
    @BindView(com.norvirex.norvirex.R.id.tv4sDigit1)
    public TextView tv4sDigit1;
    @BindView(com.norvirex.norvirex.R.id.tv4sDigit2)
    public TextView tv4sDigit2;
    @BindView(com.norvirex.norvirex.R.id.tv4sDigit3)
    public TextView tv4sDigit3;
    @BindView(com.norvirex.norvirex.R.id.tv4sDigit4)
    public TextView tv4sDigit4;
    @BindView(com.norvirex.norvirex.R.id.tv4sDigit5)
    public TextView tv4sDigit5;
    @BindView(com.norvirex.norvirex.R.id.layFour)
    public LinearLayout layFour;
    /**
     * The sixes total uses the same five-cell layout as the fours total.
     */
    @BindView(com.norvirex.norvirex.R.id.tv6sDigit1)
    public TextView tv6sDigit1;
    @BindView(com.norvirex.norvirex.R.id.tv6sDigit2)
    public TextView tv6sDigit2;
    @BindView(com.norvirex.norvirex.R.id.tv6sDigit3)
    public TextView tv6sDigit3;
    @BindView(com.norvirex.norvirex.R.id.tv6sDigit4)
    public TextView tv6sDigit4;
    @BindView(com.norvirex.norvirex.R.id.tv6sDigit5)
    public TextView tv6sDigit5;
    @BindView(com.norvirex.norvirex.R.id.laySix)
    public LinearLayout laySix;
    @BindView(com.norvirex.norvirex.R.id.layLastFour)
    public LinearLayout layLastFour;
    @BindView(com.norvirex.norvirex.R.id.layLastSix)
    public LinearLayout layLastSix;
    @BindView(com.norvirex.norvirex.R.id.ivPlayerFour)
    public CircleImageView ivPlayerFour;
    @BindView(com.norvirex.norvirex.R.id.ivPlayerSix)
    public CircleImageView ivPlayerSix;
    @BindView(com.norvirex.norvirex.R.id.tvPlayerNameFour)
    public TextView tvPlayerNameFour;
    @BindView(com.norvirex.norvirex.R.id.tvPlayerNameSix)
    public TextView tvPlayerNameSix;
    @BindView(com.norvirex.norvirex.R.id.tvTeamNameSix)
    public TextView tvTeamNameSix;
    @BindView(com.norvirex.norvirex.R.id.tvTeamNameFour)
    public TextView tvTeamNameFour;
    @BindView(com.norvirex.norvirex.R.id.recycle_4s)
    public RecyclerView recycle_4s;
    @BindView(com.norvirex.norvirex.R.id.recycle_6s)
    public RecyclerView recycle_6s;
    @BindView(com.norvirex.norvirex.R.id.recycle_teams)
    public RecyclerView recycle_teams;
    @BindView(com.norvirex.norvirex.R.id.layData)
    public LinearLayout layData;
    @BindView(com.norvirex.norvirex.R.id.nestedScroolView)
    public NestedScrollView nestedScrollView;
    /**
     * Read from the activity intent in onCreateView, where it is 0 if the extra is absent, and
     * sent with both API requests. setTournamentId can replace it later.
     */
    public int tournamentId;
    /**
     * teams backs the spinner, and onItemSelected maps a position to a team id through it, so its
     * order must match the spinner adapter's.
     */
    public List<Team> teams = new ArrayList<>();
    /**
     * boundaryTeams, fourPlayers and sixPlayers are the lists passed to the adapters of
     * recycle_teams, recycle_4s and recycle_6s.
     */
    public List<Team> boundaryTeams = new ArrayList<>();
    public List<Player> fourPlayers = new ArrayList<>();
    public List<Player> sixPlayers = new ArrayList<>();
    /**
     * Set to true whenever either request is enqueued. setTournamentId does not schedule setup
     * while it is true.
     */
    public boolean loading = false;
    /**
     * False until the first onItemSelected call. Android reports the spinner's initial selection
     * when it is laid out, and this flag keeps that call from triggering a reload.
     */
    public boolean spinnerReady = false;
    /**
     * Kept from onCreateView so that captureScreen can draw the whole layout.
     */
    public View rootView;

    /**
     * Must run after binding because it dereferences the bound RecyclerViews. Nested scrolling is
     * disabled on all three lists so they move with the enclosing NestedScrollView rather than
     * scrolling on their own. Each list gets a touch listener built with this fragment.
     */
    public final void setupRecyclerViews() {
        recycle_4s.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycle_6s.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycle_teams.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycle_4s.setNestedScrollingEnabled(false);
        recycle_6s.setNestedScrollingEnabled(false);
        recycle_teams.setNestedScrollingEnabled(false);
        recycle_4s.addOnItemTouchListener(new FourListTouchListener(this));
        recycle_6s.addOnItemTouchListener(new SixListTouchListener(this));
        recycle_teams.addOnItemTouchListener(new BoundaryTeamClickListener(this));
    }

    /**
     * Draws rootView into a new ARGB_8888 bitmap of the same size. Bitmap.createBitmap throws for
     * a width or height of 0, as happens before the first layout, and a null rootView throws as
     * well. Both are caught and yield null, so callers must check the result.
     */
    public Bitmap captureScreen() {
        final View rootViewLocal = rootView;
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(rootViewLocal.getWidth(),
                    rootViewLocal.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            rootViewLocal.draw(canvas);

        } catch (Exception e) {
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Each call builds a new adapter over the current list, which is how freshly loaded data
     * becomes visible. The same applies to showFourPlayers and showSixPlayers.
     */
    public final void showTeams() {
        TeamStatsAdapter teamStatsAdapter = new TeamStatsAdapter(getContext(), com.norvirex.norvirex.R.layout.raw_boundary_tacker_team, boundaryTeams);
        recycle_teams.setAdapter(teamStatsAdapter);
    }

    public final void showFourPlayers() {
        PlayerStatsAdapter playerStatsAdapter = new PlayerStatsAdapter(getContext(), com.norvirex.norvirex.R.layout.raw_boundary_tacker, fourPlayers, true);
        recycle_4s.setAdapter(playerStatsAdapter);
    }

    public final void showSixPlayers() {
        PlayerStatsAdapter playerStatsAdapter = new PlayerStatsAdapter(getContext(), com.norvirex.norvirex.R.layout.raw_boundary_tacker, sixPlayers, false);
        recycle_6s.setAdapter(playerStatsAdapter);
    }

    // Shows the blank state when both totals are "0" for all teams (row -1), else fills the digit views
    public final void updateScoreDigits(int row, String fours, String sixes) {
        // The blank state needs all of these at once: fours and sixes non-empty, both equal to
        // "0", and row equal to -1. Any other input shows the data and renders the digits; for
        // example, fours "0", sixes "3" and row -1 do this.
        if (AppUtils.isEmptyString(fours) || AppUtils.isEmptyString(sixes) || !fours.equalsIgnoreCase("0") || !sixes.equalsIgnoreCase("0") || row != -1) {
            setBlankStateVisible(false);
            // Cells 4 and 5 are hidden first and reopened only for longer totals, and shorter
            // totals are padded with "0" in cells 1 and 2. For example, "7" gives 0,0,7 in cells 1
            // to 3, "42" gives 0,4,2, and "1234" gives 1,2,3 in cells 1 to 3 with 4 in cell 4.
            if (!AppUtils.isEmptyString(fours)) {
                tv4sDigit4.setVisibility(View.GONE);
                tv4sDigit5.setVisibility(View.GONE);
                if (fours.length() == 1) {
                    AppUtils.setText(tv4sDigit3, fours);
                    tv4sDigit2.setText("0");
                    tv4sDigit1.setText("0");
                }else if (fours.length() == 2) {
                    AppUtils.setText(tv4sDigit3, String.valueOf(fours.charAt(1)));
                    AppUtils.setText(tv4sDigit2, String.valueOf(fours.charAt(0)));
                    tv4sDigit1.setText("0");
                } else if (fours.length() == 3) {
                    AppUtils.setText(tv4sDigit3, String.valueOf(fours.charAt(2)));
                    AppUtils.setText(tv4sDigit2, String.valueOf(fours.charAt(1)));
                    AppUtils.setText(tv4sDigit1, String.valueOf(fours.charAt(0)));
                } else if (fours.length() == 4) {
                    tv4sDigit4.setVisibility(View.VISIBLE);
                    AppUtils.setText(tv4sDigit4, String.valueOf(fours.charAt(3)));
                    AppUtils.setText(tv4sDigit3, String.valueOf(fours.charAt(2)));
                    AppUtils.setText(tv4sDigit2, String.valueOf(fours.charAt(1)));
                    AppUtils.setText(tv4sDigit1, String.valueOf(fours.charAt(0)));
                } else if (fours.length() == 5) {
                    tv4sDigit4.setVisibility(View.VISIBLE);
                    tv4sDigit5.setVisibility(View.VISIBLE);
                    AppUtils.setText(tv4sDigit5, String.valueOf(fours.charAt(4)));
                    AppUtils.setText(tv4sDigit4, String.valueOf(fours.charAt(3)));
                    AppUtils.setText(tv4sDigit3, String.valueOf(fours.charAt(2)));
                    AppUtils.setText(tv4sDigit2, String.valueOf(fours.charAt(1)));
                    AppUtils.setText(tv4sDigit1, String.valueOf(fours.charAt(0)));
                }
            }
            // Uses the same digit layout as the fours block; for example, sixes "15" shows 0,1,5.
            if (!AppUtils.isEmptyString(sixes)) {
                tv6sDigit4.setVisibility(View.GONE);
                tv6sDigit5.setVisibility(View.GONE);
                if (sixes.length() == 1) {
                    AppUtils.setText(tv6sDigit3, sixes);
                    tv6sDigit2.setText("0");
                    tv6sDigit1.setText("0");
                } else if (sixes.length() == 2) {
                    AppUtils.setText(tv6sDigit3, String.valueOf(sixes.charAt(1)));
                    AppUtils.setText(tv6sDigit2, String.valueOf(sixes.charAt(0)));
                    tv6sDigit1.setText("0");
                } else if (sixes.length() == 3) {
                    AppUtils.setText(tv6sDigit3, String.valueOf(sixes.charAt(2)));
                    AppUtils.setText(tv6sDigit2, String.valueOf(sixes.charAt(1)));
                    AppUtils.setText(tv6sDigit1, String.valueOf(sixes.charAt(0)));
                } else if (sixes.length() == 4) {
                    tv6sDigit4.setVisibility(View.VISIBLE);
                    AppUtils.setText(tv6sDigit4, String.valueOf(sixes.charAt(3)));
                    AppUtils.setText(tv6sDigit3, String.valueOf(sixes.charAt(2)));
                    AppUtils.setText(tv6sDigit2, String.valueOf(sixes.charAt(1)));
                    AppUtils.setText(tv6sDigit1, String.valueOf(sixes.charAt(0)));
                } else if (sixes.length() == 5) {
                    tv6sDigit4.setVisibility(View.VISIBLE);
                    tv6sDigit5.setVisibility(View.VISIBLE);
                    AppUtils.setText(tv6sDigit5, String.valueOf(sixes.charAt(4)));
                    AppUtils.setText(tv6sDigit4, String.valueOf(sixes.charAt(3)));
                    AppUtils.setText(tv6sDigit3, String.valueOf(sixes.charAt(2)));
                    AppUtils.setText(tv6sDigit2, String.valueOf(sixes.charAt(1)));
                    AppUtils.setText(tv6sDigit1, String.valueOf(sixes.charAt(0)));
                }
            }
            return;
        }
        setBlankStateVisible(true);
    }

    /**
     * Passing false shows layData and spinnerFilter and hides viewEmpty. Passing true does the
     * reverse, fills viewEmpty with the blank-state image and title, and hides tvDetail.
     */
    public final void setBlankStateVisible(boolean flag) {
        if (!flag) {
            viewEmpty.setVisibility(View.GONE);
            layData.setVisibility(View.VISIBLE);
            spinnerFilter.setVisibility(View.VISIBLE);
            return;
        }
        // System.gc only requests a collection, and the runtime may ignore it.
        System.gc();
        layData.setVisibility(View.GONE);
        spinnerFilter.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.VISIBLE);
        ivImage.setImageResource(com.norvirex.norvirex.R.drawable.boundary_tracker_blank_state);
        tvTitle.setText(com.norvirex.norvirex.R.string.boundary_tracker_blank_stat);
        tvDetail.setVisibility(View.GONE);
    }

    /**
     * Skipped when the fragment is detached, since the adapter needs the activity as its context.
     */
    public final void showTeamSpinner() {
        if (getActivity() == null) {
            return;
        }
        ArrayAdapter<Team> adapter = new TeamSpinnerAdapter(getActivity(), com.norvirex.norvirex.R.layout.raw_spinner_item_chart, android.R.id.text1, teams);
        adapter.setDropDownViewResource(com.norvirex.norvirex.R.layout.raw_simple_spinner_dropdown_item);
        spinnerFilter.setAdapter(adapter);
    }

    /**
     * Fills the sixes player card, using the placeholder image when the player has no photo. The
     * pro badge shows after the name only when getIsPlayerPro() is 1; resource 0 clears any badge
     * left from an earlier player. Each call replaces the card's click listener with one built for
     * this player, and player must not be null.
     */
    public final void showSixPlayer(Player player) {
        layLastSix.setVisibility(View.VISIBLE);
        if (AppUtils.isEmptyString(player.getPhoto())) {
            ivPlayerSix.setImageResource(com.norvirex.norvirex.R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImage(getActivity(), player.getPhoto(), ivPlayerSix, true, true, -1, false, null, "s", "user_profile/");
        }
        tvPlayerNameSix.setText(player.getName());
        tvTeamNameSix.setText(player.getTeamName());
        tvPlayerNameSix.setCompoundDrawablesWithIntrinsicBounds(0, 0, player.getIsPlayerPro() == 1 ? com.norvirex.norvirex.R.drawable.pro_badge_green_without_shadow : 0, 0);
        layLastSix.setOnClickListener(new BoundaryPlayerClickListener(this, player));
    }

    /**
     * Works like showSixPlayer but for the fours card, with BoundaryPlayerProfileListener as the
     * click handler.
     */
    public final void showFourPlayer(Player player) {
        layLastFour.setVisibility(View.VISIBLE);
        if (AppUtils.isEmptyString(player.getPhoto())) {
            ivPlayerFour.setImageResource(com.norvirex.norvirex.R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImage(getActivity(), player.getPhoto(), ivPlayerFour, true, true, -1, false, null, "s", "user_profile/");
        }
        tvPlayerNameFour.setText(player.getName());
        tvPlayerNameFour.setCompoundDrawablesWithIntrinsicBounds(0, 0, player.getIsPlayerPro() == 1 ? com.norvirex.norvirex.R.drawable.pro_badge_green_without_shadow : 0, 0);
        tvTeamNameFour.setText(player.getTeamName());
        layLastFour.setOnClickListener(new BoundaryPlayerProfileListener(this, player));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_boundary_tracker, container, false);
        // Binding must come before setupRecyclerViews, which uses the bound lists.
        ButterKnife.bind(this, rootView);
        tournamentId = getActivity().getIntent().getIntExtra("tournamentId", 0);
        setupRecyclerViews();
        return rootView;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The first selection event is ignored
        if (spinnerReady) {
            // position indexes teams directly. A selection reloads boundary data for the chosen
            // team with updateSpinner true.
            loadBoundaryData(teams.get(position).getPk_teamID(), true);
        }
        spinnerReady = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onStop() {
        // These tags must match the ones passed to ApiCallManager.enqueue in loadBoundaryData and
        // loadTeams, so that requests still queued under them are cancelled when the fragment
        // stops.
        ApiCallManager.cancelCall("get_boundary_data");
        ApiCallManager.cancelCall("get_team_data");
        super.onStop();
    }

    /**
     * Clears both player lists and shows the progress bar before the request goes out, so players
     * from an earlier team are dropped. The callback receives this fragment, the team id and
     * updateSpinner. loading is set here but not cleared in this method.
     */
    public final void loadBoundaryData(int selectedTeamId, boolean updateSpinner) {
        loading = true;
        fourPlayers.clear();
        sixPlayers.clear();
        progressBar.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("get_boundary_data", NorviRex.apiClient.getBoundaryData(AppUtils.getDeviceId(getActivity()),NorviRex.getInstance().getAuthToken(), tournamentId, selectedTeamId), new BoundaryStatsCallback(this, selectedTeamId, updateSpinner));
    }

    /**
     * Unlike loadBoundaryData, this leaves the progress bar and the player lists untouched.
     */
    public final void loadTeams() {
        loading = true;
        ApiCallManager.enqueue("get_team_data", NorviRex.apiClient.getTeamsBoundaryData(AppUtils.getDeviceId(getActivity()),NorviRex.getInstance().getAuthToken(), tournamentId), new BoundaryTeamsCallback(this));
    }

    /**
     * Stores the new id. Only when loading is false and the fragment is attached does it show the
     * progress bar and post BoundaryTrackerSetupRunnable after 1000 ms. new Handler() uses the
     * calling thread's Looper, so the caller must be on a thread that has one, such as the main
     * thread.
     */
    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
        if (!loading && getActivity() != null) {
            progressBar.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new BoundaryTrackerSetupRunnable(this), 1000);
        }
    }
}
