/*
 * Shows a match's hero players as swipeable ViewPager pages, each rendering batting and bowling
 * figures as HTML, and lets the user like a hero, share the current page as an image, or choose a
 * replacement hero. Data arrives asynchronously: loadHeroes enqueues a tagged API call whose
 * callback receives this fragment and can reach the hero list, adapter, current page view and
 * empty state through the static accessors at the end. Page changes, dialog buttons and API
 * responses are handled by listener objects that also take this fragment. The static activity
 * field links lifecycle methods to the adapter and API calls, and onStop cancels the tagged calls
 * when the fragment stops.
 */
package com.norvirex.norvirex.scorecard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.EndorsePlayerRequest;
import com.norvirex.norvirex.api.request.UpdateNorviRexRequest;
import com.norvirex.norvirex.matches.MatchTeamActivity;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

import com.norvirex.android.util.AppUtils;
import app.scorecard.listeners.HeroesPageChangeListener;
import app.scorecard.listeners.StoragePermissionClickListener;
import app.scorecard.listeners.EndorseCallback;
import app.scorecard.listeners.HeroesResponseCallback;
import app.scorecard.listeners.UpdateHeroesCallback;
import app.scorecard.listeners.HeroesToggleClickListener;
import app.scorecard.listeners.DismissDialogClickListener;
import app.scorecard.listeners.PlayerSelectClickListener;
import app.scorecard.listeners.PlayerPhotoClickListener;
import app.ui.handlers.AnalyticsHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks from the change-hero button, the share views and the like views all arrive in onClick and
 * are told apart by view id.
 */
public class HeroesFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.btnChanHero)
    public Button btnChanHero;
    @BindView(R.id.img_like)
    public ImageView img_like;
    @BindView(R.id.btnLike)
    public ImageView btnLike;
    @BindView(R.id.btnEndorse)
    public TextView btnEndorse;
    @BindView(R.id.layEndorse)
    public RelativeLayout layEndorse;
    @BindView(R.id.layShare)
    public RelativeLayout layShare;
    @BindView(R.id.tvShare)
    public TextView tvShare;
    @BindView(com.norvirex.fcl.R.id.ivImage)
    public ImageView ivImage;
    @BindView(com.norvirex.fcl.R.id.ivShare)
    public ImageView ivShare;
    @BindView(com.norvirex.fcl.R.id.tvDetail)
    public TextView tvDetail;
    @BindView(com.norvirex.fcl.R.id.tvTitle)
    public TextView tvTitle;
    @BindView(com.norvirex.fcl.R.id.layBottom)
    public LinearLayout layBottom;
    @BindView(com.norvirex.fcl.R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.rel_progress)
    public RelativeLayout rel_progress;
    /**
     * Read from the host intent's "match_id" extra in initViews, defaulting to 0. It is sent with
     * every load, update and endorse request and is put into the share link.
     */
    public int matchId;
    /**
     * Sent as a string in each endorse request.
     */
    public int teamId;

    /**
     * Looked up by id in initViews rather than bound, so it is null until onCreateView has run.
     */
    public ViewPager viewPager;
    public HeroesPagerAdapter pagerAdapter;
    /**
     * Page order in the pager matches list order. The adapter, the like toggle and
     * updateEndorseState all index it by the pager's current item, so it must not be shorter than
     * the page count.
     */
    public List<Player> heroes = new ArrayList<Player>();
    public boolean heroesLoaded = false;
    /**
     * Passed as the outgoing hero when a replacement is picked in onActivityResult, so it must be
     * set before the change-hero screen returns.
     */
    public Player selectedPlayer;
    public boolean showHeroes;
    /**
     * Static and shared by every instance. It is set in onAttach, onActivityCreated and onResume,
     * and it is null before attach and after detach. The pager adapter's inflater reads it, so the
     * adapter must be built after attach.
     */
    public static Activity activity;

    public boolean fromMatch = false;
    /**
     * Cached page used for sharing. When null, shareScorecardImage falls back to a pager child,
     * and the permission result path shares only when it is non-null.
     */
    public View currentPageView;
    public View rootView;
    /**
     * Built in onClick before sharing. A non-empty value switches shareImage to the deep-link
     * message format.
     */
    public String shareLink;
    /**
     * Taken from the shared page's title view and reused when sharing resumes after a permission
     * result.
     */
    public String pageTitle;
    public boolean isTournament = false;
    public String shareTitle;

    /**
     * Shows the progress overlay before the request so the user sees loading until the callback
     * runs. The call is tagged "get_match_heroes" so onStop can cancel it, and it needs the static
     * activity to be set for the device id.
     */
    public final void loadHeroes() {

        rel_progress.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("get_match_heroes", NorviRex.apiClient.getMatchHeroes(AppUtils.getDeviceId(activity), NorviRex.getInstance().getAuthToken(), matchId), new HeroesResponseCallback(this));
    }

    /**
     * Reads the hero on the current page, so heroes must hold at least currentItem + 1 entries. A
     * count of 0 shows "LIKE", and a count of 5 shows "LIKE (5)". An isEndorsed value of 1 picks
     * the filled icon, and any other value picks the outline.
     */
    public final void updateEndorseState() {
        int gotLikes = heroes.get(viewPager.getCurrentItem()).getEndorse();
        if (heroes.get(viewPager.getCurrentItem()).getIsEndorsed() == 1) {
            btnLike.setImageResource(R.drawable.like_filled);

        } else {
            btnLike.setImageResource(R.drawable.like);
        }
        btnEndorse.setText(gotLikes == 0 ? "LIKE" : "LIKE (" + gotLikes + ")");
    }

    /**
     * Re-reads showHeroes from the host intent, starts the load, then logs a tab visit. Any
     * analytics exception is caught and printed so it cannot stop the tab from loading.
     */
    public void initHeroesTab(){
        showHeroes = activity.getIntent().getBooleanExtra("showHeroes", false);
        Logger.e("showHeroes", "= " + showHeroes);
        loadHeroes();
        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Match_Heroes_Tab_Visits", new String[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refreshes the shared host after the activity finishes creation.
        activity = getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so initViews can read the host intent through the
        // static field.
        activity = (Activity) context;
    }

    /** Another scoreboard that closed may have cleared the shared field: this host takes it back. */
    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        // Clears the field only if it still points to this fragment's host, so detaching here does
        // not wipe a different host another instance has set.
        if (activity == getActivity()) {
            activity = null;
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_heroes, container, false);
        // Binding must come before initViews, which uses the bound views immediately.
        ButterKnife.bind(this, rootView);
        initViews(rootView);
        // The colour value is opaque white, so the like image is tinted fully white.
        img_like.setColorFilter(0xFFFFFFFF);

        return rootView;
    }

    /**
     * Hides the empty state first so it cannot show before data arrives. It then reads the intent
     * extras, wires the click listener on the share, like and change-hero views, and attaches the
     * page listener. The btnLike view gets no listener here.
     */
    public final void initViews(View rootView) {
        showEmptyState(false, "");
        matchId = activity.getIntent().getIntExtra("match_id", 0);
        btnChanHero.setOnClickListener(this);
        btnEndorse.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        layShare.setOnClickListener(this);
        layEndorse.setOnClickListener(this);

        viewPager = (ViewPager) rootView.findViewById(R.id.overlap_pager);

        fromMatch = activity.getIntent().getBooleanExtra("fromMatch", false);
        showHeroes = activity.getIntent().getBooleanExtra("showHeroes", false);
        Logger.e("getActivity", "= " + showHeroes);
        viewPager.addOnPageChangeListener(new HeroesPageChangeListener(this));


    }


    @Override
    public void onClick(View view) {
        Intent intent;

        // Each group of cases shares one action: several ids map to the same share or like
        // behaviour.
        switch (view.getId()) {

            case R.id.btnChanHero:
                intent = new Intent(getActivity(), MatchTeamActivity.class);

                intent.putExtra("changeHero", true);
                intent.putExtra("matchId", matchId);
                // Request code 3 is the value onActivityResult checks to recognise the returned
                // player.
                startActivityForResult(intent, 3);
                break;

            case com.norvirex.fcl.R.id.ivShare:
            case R.id.layShare:
            case R.id.tvShare:
                // Assumes the host is a ScoreBoardActivity, otherwise the cast throws.
                String link = "https://sportsapp.example/scorecard/" + matchId + "/individual/" + ((ScoreBoardActivity) getActivity()).getTitleOrTeams();

                // Spaces become hyphens, so a title such as "Team A vs Team B" yields a path
                // ending "Team-A-vs-Team-B".
                shareLink = link.replace(" ", "-");
                shareScorecardImage();
                break;

            case R.id.btnEndorse:
            case R.id.btnLike:
            case R.id.layEndorse:
                // Logged-out users get a toast and no request. The break leaves the switch before
                // the like logic.
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast(getActivity(), getActivity().getString(R.string.please_login_msg),
                            3, false);
                    break;
                }
                // With no heroes loaded there is no current page to like, so the click is ignored.
                if (heroes.size() > 0) {
                    Logger.d("CALL CLICK");
                    btnLike.callOnClick();
                    // Toggle the like state of the hero on the current page
                    endorsePlayer(heroes.get(viewPager.getCurrentItem()).getPkPlayerId(), heroes.get(viewPager.getCurrentItem()).getIsEndorsed() == 1 ? 0 : 1);
                }
                break;
        }

    }

    /**
     * Renders the view into an ARGB_8888 bitmap of its current size and opens a share sheet with
     * that bitmap and a text message. A view with zero width or height makes createBitmap throw.
     * The exception, like any other here, is caught and printed, so no sheet appears.
     */
    public final void shareImage(View rootView, String pageTitle) {
        try {
            Bitmap b = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            rootView.draw(c);

            String title = "";
            // The title depends on the host type: a ScoreBoardActivity gives "match between <A>
            // and <B>", a TournamentMatchesActivity gives its tournament name, and any other host
            // leaves it empty.
            if (activity instanceof ScoreBoardActivity) {
                title = "match between " + ((ScoreBoardActivity) activity).teamAName + " and " + ((ScoreBoardActivity) activity).teamBName;
                Logger.d("TITLE " + title);
            } else if (activity instanceof TournamentMatchesActivity) {
                title = ((TournamentMatchesActivity) activity).tournamentName;
            }
            String shareText = "";
            // Picks the message resource with three placeholders when a share link exists,
            // otherwise the two-placeholder form without the link.
            if (!AppUtils.isEmptyString(shareLink)) {

                shareText = getString(R.string.share_crichero_msg_deep_link, pageTitle, title, shareLink);
            } else {
                shareText = getString(R.string.share_crichero_msg, pageTitle, title);
            }

            // The share options travel as fragment arguments. The sheet is shown on the host
            // activity's fragment manager, so the host must be attached.
            ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(b);
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_type", "image/*");
            bundle.putString("dialog_title", "Share via");
            bundle.putString("extra_share_text", shareText);
            bundle.putBoolean("extra_is_share", true);
            bundle.putString("extra_share_content_type", "Sportsapp share");
            bundle.putString("extra_share_content_name", title);
            shareBottomSheetFragment.setArguments(bundle);
            shareBottomSheetFragment.show(getActivity().getSupportFragmentManager(), shareBottomSheetFragment.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only a successful result for request code 3 that carries a "Selected Player" parcelable
        // opens the confirmation dialog. Cancelled or unrelated results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            if (data != null && data.hasExtra("Selected Player")) {

                Player newPlayer = data.getParcelableExtra("Selected Player");
                showChangeHeroDialog(selectedPlayer, newPlayer);
            }
        }
    }

    /**
     * Builds a custom dialog comparing the current hero with the newly picked player. Cancel
     * dismisses it through DismissDialogClickListener, and confirm passes newPlayer to
     * PlayerSelectClickListener together with the dialog.
     */
    public final void showChangeHeroDialog(Player selectedPlayer, Player newPlayer) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialogStyle);

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.raw_dialog_strike_change, null);
        alertDialogBuilder.setView(dialogView);
        final AlertDialog actionDialog = alertDialogBuilder.create();
        actionDialog.setCancelable(true);

        TextView tvTitle = (TextView) dialogView.findViewById(com.norvirex.fcl.R.id.tvTitle);
        TextView tvDesc = (TextView) dialogView.findViewById(com.norvirex.fcl.R.id.tvDesc);
        tvTitle.setText(getString(R.string.title_change_hero));
        tvDesc.setVisibility(View.VISIBLE);
        tvDesc.setText(getString(R.string.title_change_hero_desc));

        View viewPlayer1 = (View) dialogView.findViewById(com.norvirex.fcl.R.id.viewBatsman1);
        View viewPlayer2 = (View) dialogView.findViewById(com.norvirex.fcl.R.id.viewBatsman2);
        LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(R.id.layHeroTag);
        // The hero tag row is hidden in the shared dialog layout and is shown only for this use.
        linearLayout.setVisibility(View.VISIBLE);
        // Only the second card gets the toggle listener, and it receives both cards so it can act
        // on them together.
        viewPlayer2.setOnClickListener(new HeroesToggleClickListener(this, viewPlayer2, viewPlayer1));
        ImageView imgPlayer1 = (ImageView) viewPlayer1.findViewById(com.norvirex.fcl.R.id.imgPlayer);
        ImageView imgPlayer2 = (ImageView) viewPlayer2.findViewById(com.norvirex.fcl.R.id.imgPlayer);
        TextView tvPlayer1Name = (TextView) viewPlayer1.findViewById(com.norvirex.fcl.R.id.tvPlayerName);
        TextView tvPlayer2Name = (TextView) viewPlayer2.findViewById(com.norvirex.fcl.R.id.tvPlayerName);

        // The current hero's label comes from getPlayerName and the new player's from getName.
        tvPlayer1Name.setText(selectedPlayer.getPlayerName());
        tvPlayer2Name.setText(newPlayer.getName());

        AppUtils.loadImage(getContext(), selectedPlayer.getPhoto(), imgPlayer1, false,
                false, -1, false, null, "m", "user_profile/");
        AppUtils.loadImage(getContext(), newPlayer.getPhoto(), imgPlayer2, false,
                false, -1, false, null, "m", "user_profile/");
        // Fires the toggle listener attached above on the new player's card as if tapped, so the
        // dialog opens with that card in its toggled state.
        viewPlayer2.callOnClick();


        Button btnNegative = (Button) dialogView.findViewById(com.norvirex.fcl.R.id.btnNegative);
        btnNegative.setOnClickListener(new DismissDialogClickListener(this, actionDialog));
        Button btnPositive = (Button) dialogView.findViewById(com.norvirex.fcl.R.id.btnPositive);
        btnPositive.setOnClickListener(new PlayerSelectClickListener(this, actionDialog, newPlayer));
        actionDialog.show();
    }

    /**
     * When shown, the overlay gets a white background, the blank-state image and msg as its title,
     * and the detail line is hidden. When hidden, only the overlay's visibility changes.
     */
    public final void showEmptyState(boolean show, String msg) {
        if (!show) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            viewEmpty.setBackgroundResource(R.color.white);

            ivImage.setImageResource(R.drawable.matchcricheroes_blankstate);
            tvTitle.setText(msg);
            tvDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Sends matchId and the chosen player id as strings, with the last two fields fixed to "0". It
     * shows progress first and tags the call "update_match_heroes" for cancellation in onStop.
     */
    public final void updateMatchHeroes(int pPlayerId) {
        rel_progress.setVisibility(View.VISIBLE);
        UpdateNorviRexRequest request = new UpdateNorviRexRequest("" + matchId, "" + pPlayerId, "0", "0");
        Logger.d("request " + request.toString());
        ApiCallManager.enqueue("update_match_heroes", NorviRex.apiClient.updateMatchHeroes(AppUtils.getDeviceId(activity), NorviRex.getInstance().getAuthToken(), request), new UpdateHeroesCallback(this));
    }

    public final void shareScorecardImage() {
        // Without a cached page, the pager child at the current index is used. If that is also
        // null, nothing is shared.
        if (currentPageView == null) {
            currentPageView = viewPager.getChildAt(viewPager.getCurrentItem());
        }
        if (currentPageView != null) {

            // The page's own title view supplies the text used in the share message.
            pageTitle = ((TextView)currentPageView.findViewById(com.norvirex.fcl.R.id.tvTitle)).getText().toString();

            AppUtils.animateView(getActivity(), ivShare);
            // Below API 23 permissions are granted at install time, so the image is shared
            // immediately.
            if (Build.VERSION.SDK_INT < 23) {
                shareImage(currentPageView, pageTitle);
            } else {

                // Check whether has the write external storage permission or not.
                int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                    shareImage(currentPageView, pageTitle);
                } else {
                    // Stores the fragment's title before the rationale dialog. The listener
                    // decides what happens when the user accepts or declines.
                    shareTitle = tvTitle.getText().toString();
                    StoragePermissionClickListener listener = new StoragePermissionClickListener(this);
                    AppUtils.showActionDialog(getActivity(),
                            R.drawable.files_graphic, getString(R.string.permission_title),
                            getString(R.string.file_permission_msg),
                            getString(R.string.im_ok), getString(R.string.not_now),
                            listener);
                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.d("requestCode " + requestCode);
        // Only request code 102 is handled. The permission is checked again rather than trusting
        // grantResults, and other codes go straight to super.
        if (requestCode == 102) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                if (currentPageView != null) {
                    shareImage(currentPageView, pageTitle);
                }
            } else {
                AppUtils.showToast(activity, getString(R.string.permission_not_granted), 1, false);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStop() {
        // Cancels every tag this fragment may have enqueued, so no response arrives after the
        // fragment stops. Cancelling a tag with no pending call is included here as well.
        ApiCallManager.cancelCall("update_match_heroes");
        ApiCallManager.cancelCall("get_match_heroes");
        ApiCallManager.cancelCall("get_tournament_heroes");
        ApiCallManager.cancelCall("endorse-player");
        super.onStop();
    }

    /**
     * id is the hero's player id and i is the new state: the caller sends 0 when the hero is
     * already endorsed and 1 otherwise. The third field is the page index plus 4 for a tournament
     * or plus 1 otherwise, so page 0 sends "1" in a match and "4" in a tournament.
     */
    public final void endorsePlayer(int id, int i) {
        EndorsePlayerRequest request = new EndorsePlayerRequest(String.valueOf(matchId), String.valueOf(teamId), String.valueOf((viewPager.getCurrentItem() + (isTournament ? 4 : 1))), id, i);
        ApiCallManager.enqueue("endorse-player", NorviRex.apiClient.endorsePlayer(AppUtils.getDeviceId(activity), NorviRex.getInstance().getAuthToken(), request), new EndorseCallback(this));
    }


    /**
     * Inner class, so every page reads the fragment's live hero list and this fragment's context.
     */
    public class HeroesPagerAdapter extends PagerAdapter {

        /**
         * Built when the adapter is constructed, so the static host must already be set at that
         * point.
         */
        public LayoutInflater inflater = (LayoutInflater) HeroesFragment.getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        public boolean isDetailed;
        public HeroesFragment heroesFragment = HeroesFragment.this;


        /**
         * Chooses the stats format: detailed shows per-innings figures with an optional second
         * line, and summary shows the first innings' aggregate figures over two lines.
         */
        public HeroesPagerAdapter(boolean isDetailedScoreboard) {
            isDetailed = isDetailedScoreboard;
        }

        @Override
        public int getCount() {
            // Reads the list size on every call. Whenever heroes changes, the adapter must be told
            // through notifyDataSetChanged before the pager uses it again.
            return HeroesFragment.getHeroes(HeroesFragment.this).size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the inflated page view
            // itself as the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates a fresh layout and adds it to the container itself. destroyItem
            // removes that same view.
            View itemView = inflater.inflate(R.layout.raw_heroes, container, false);
            TextView tvTitle = (TextView) itemView.findViewById(com.norvirex.fcl.R.id.tvTitle);
            TextView tvTeamName = (TextView) itemView.findViewById(R.id.tvTeamName);
            TextView tvPlayerName = (TextView) itemView.findViewById(com.norvirex.fcl.R.id.tvPlayerName);
            TextView tvBatting = (TextView) itemView.findViewById(R.id.tvBatting);
            TextView tvBowling = (TextView) itemView.findViewById(R.id.tvBowling);
            TextView tvRunOut = (TextView) itemView.findViewById(R.id.tvrunout);
            TextView tvCatches = (TextView) itemView.findViewById(R.id.tvcatches);
            TextView txtBatting = (TextView) itemView.findViewById(R.id.txt_batting);
            TextView txtBowling = (TextView) itemView.findViewById(R.id.txt_bowling);
            TextView txtCatches = (TextView) itemView.findViewById(R.id.txt_catches);
            TextView txtRunOut = (TextView) itemView.findViewById(R.id.txt_runout);
            TextView tvEndorse = (TextView) itemView.findViewById(R.id.tvEndorse);
            ImageView ivDivider = (ImageView) itemView.findViewById(com.norvirex.fcl.R.id.ivDivider);
            ImageView ivProTag = (ImageView) itemView.findViewById(com.norvirex.fcl.R.id.ivProTag);
            CircleImageView ivPlayer = (CircleImageView) itemView.findViewById(R.id.ivPlayer);
            Player player = HeroesFragment.getHeroes(HeroesFragment.this).get(position);

            // The pro tag shows only when getIsPlayerPro returns exactly 1.
            ivProTag.setVisibility(player.getIsPlayerPro() == 1 ? View.VISIBLE : View.GONE);

            // An empty photo path shows the default drawable instead of starting an image load.
            if (AppUtils.isEmptyString(player.getPhoto())) {
                ivPlayer.setImageResource(R.drawable.default_player);
            } else {
                AppUtils.loadImage(HeroesFragment.this.getContext(), player.getPhoto(), ivPlayer, true,
                        true, -1, false, null, "m", "user_profile/");
            }
            // Title and team come from the first score block that is present, checked in the order
            // bat 1st, bowl 1st, bat 2nd, bowl 2nd. If all four are null, the layout's own text
            // stays.
            if (player.getScoreInfoBat1st() != null) {
                tvTitle.setText(player.getScoreInfoBat1st().getMatchTitle());
                tvTeamName.setText(player.getScoreInfoBat1st().getTeamName());
            } else if (player.getScoreInfoBowl1st() != null) {
                tvTitle.setText(player.getScoreInfoBowl1st().getMatchTitle());
                tvTeamName.setText(player.getScoreInfoBowl1st().getTeamName());
            } else if (player.getScoreInfoBat2nd() != null) {
                tvTitle.setText(player.getScoreInfoBat2nd().getMatchTitle());
                tvTeamName.setText(player.getScoreInfoBat2nd().getTeamName());
            } else if (player.getScoreInfoBowl2nd() != null) {
                tvTitle.setText(player.getScoreInfoBowl2nd().getMatchTitle());
                tvTeamName.setText(player.getScoreInfoBowl2nd().getTeamName());
            }


            tvPlayerName.setText(player.getPlayerName());
            // Type 1 can show batting, bowling or both. Type 2 shows batting only and type 3 shows
            // bowling only. Any other type leaves every row at the layout's default visibility.
            if (player.getType() == 1) {
                if (player.getScoreInfoBat1st() != null) {

                    tvBatting.setVisibility(View.VISIBLE);
                    txtBatting.setVisibility(View.VISIBLE);
                    String battingStr;
                    if (isDetailed) {
                        // Detailed batting is runs | fours | sixes | strike rate, joined by a grey
                        // pipe padded with non-breaking spaces. For example, 45 runs, 5 fours, 2
                        // sixes and 150.0 reads "45 | 5 | 2 | 150.0".
                        battingStr = player.getScoreInfoBat1st().getBatRun() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getBatFour() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getBatSix() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getStrikeRate();
                        // A second-innings line is added only when that block exists and has a
                        // fours value.
                        if (player.getScoreInfoBat2nd() != null && player.getScoreInfoBat2nd().getBatFour() != null) {
                            battingStr += "<br/>" + player.getScoreInfoBat2nd().getBatRun() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat2nd().getBatFour() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat2nd().getBatSix() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat2nd().getStrikeRate();

                        }
                    } else {
                        // The summary has two lines: innings | runs | high score | fours, then
                        // sixes | strike rate | average.
                        battingStr = player.getScoreInfoBat1st().getInnings() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getBatRun() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getBatHighScore() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getBatFour() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font><BR/>" + player.getScoreInfoBat1st().getBatSix() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getStrikeRate() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getBatAvg();

                    }
                    txtBatting.setText(Html.fromHtml(battingStr));

                    // Bowling is added below batting only when a first bowling block with overs
                    // exists. The divider is shown only when both rows are visible.
                    if (player.getScoreInfoBowl1st() != null && player.getScoreInfoBowl1st().getBowlOver() != null) {

                        tvBowling.setVisibility(View.VISIBLE);
                        txtBowling.setVisibility(View.VISIBLE);
                        ivDivider.setVisibility(View.VISIBLE);
                        String bowlingStr;

                        if (isDetailed) {
                            // Detailed bowling is overs | maidens | runs | wickets | economy, with
                            // a second line when the second block has overs.
                            bowlingStr = player.getScoreInfoBowl1st().getBowlOver() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getMaidenOvers() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlRun() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlWicket() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlEco();
                            if (player.getScoreInfoBowl2nd() != null && player.getScoreInfoBowl2nd().getBowlOver() != null) {
                                bowlingStr += "<br/>" + player.getScoreInfoBowl2nd().getBowlOver() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl2nd().getMaidenOvers() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl2nd().getBowlRun() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl2nd().getBowlWicket() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl2nd().getBowlEco();

                            }

                        } else {
                            // The summary has two lines: innings | overs | maidens | the
                            // getBowlHeighestWicket value, then wickets | economy.
                            bowlingStr = player.getScoreInfoBowl1st().getInnings() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlOver() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getMaidenOvers() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlHeighestWicket() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font><BR/>" + player.getScoreInfoBowl1st().getBowlWicket() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlEco();

                        }
                        txtBowling.setText(Html.fromHtml(bowlingStr));


                    } else {
                        tvBowling.setVisibility(View.GONE);
                        txtBowling.setVisibility(View.GONE);
                        ivDivider.setVisibility(View.GONE);

                    }

                } else {
                    // Without first-innings batting, the batting row and divider are hidden and
                    // the page falls back to bowling alone.
                    tvBatting.setVisibility(View.GONE);
                    ivDivider.setVisibility(View.GONE);
                    txtBatting.setVisibility(View.GONE);

                    // The first bowling block is read without its own null check, so a type 1 hero
                    // with no batting block must carry one.
                    if (player.getScoreInfoBowl1st().getBowlOver() != null) {

                        tvBowling.setVisibility(View.VISIBLE);
                        txtBowling.setVisibility(View.VISIBLE);

                        String bowlingStr;

                        if (isDetailed) {
                            bowlingStr = player.getScoreInfoBowl1st().getBowlOver() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getMaidenOvers() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlRun() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlWicket() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlEco();
                            if (player.getScoreInfoBowl2nd() != null && player.getScoreInfoBowl2nd().getBowlOver() != null) {
                                bowlingStr += "<br/>" + player.getScoreInfoBowl2nd().getBowlOver() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl2nd().getMaidenOvers() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl2nd().getBowlRun() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl2nd().getBowlWicket() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl2nd().getBowlEco();

                            }

                        } else {
                            bowlingStr = player.getScoreInfoBowl1st().getInnings() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlOver() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getMaidenOvers() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlHeighestWicket() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font><BR/>" + player.getScoreInfoBowl1st().getBowlWicket() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlEco();

                        }
                        txtBowling.setText(Html.fromHtml(bowlingStr));


                    } else {
                        txtBowling.setVisibility(View.GONE);
                        tvBowling.setVisibility(View.GONE);
                    }

                }
            } else if (player.getType() == 2) {

                tvBatting.setVisibility(View.VISIBLE);
                txtBatting.setVisibility(View.VISIBLE);
                String battingStr;
                if (isDetailed) {
                    // A type 2 hero must have a first batting block, which is read here without a
                    // null check.
                    battingStr = player.getScoreInfoBat1st().getBatRun() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getBatFour() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getBatSix() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getStrikeRate();
                    if (player.getScoreInfoBat2nd() != null && player.getScoreInfoBat2nd().getBatFour() != null) {
                        battingStr += "<br/>" + player.getScoreInfoBat2nd().getBatRun() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat2nd().getBatFour() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat2nd().getBatSix() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat2nd().getStrikeRate();

                    }
                } else {
                    battingStr = player.getScoreInfoBat1st().getInnings() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getBatRun() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getBatHighScore() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getBatFour() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font><BR/>" + player.getScoreInfoBat1st().getBatSix() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getStrikeRate() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBat1st().getBatAvg();

                }
                txtBatting.setText(Html.fromHtml(battingStr));

                tvBowling.setVisibility(View.GONE);
                txtBowling.setVisibility(View.GONE);
                ivDivider.setVisibility(View.GONE);
            } else if (player.getType() == 3) {

                tvBowling.setVisibility(View.VISIBLE);
                txtBowling.setVisibility(View.VISIBLE);

                String bowlingStr;
                if (isDetailed) {
                    // A type 3 hero must have a first bowling block, which is read here without a
                    // null check.
                    bowlingStr = player.getScoreInfoBowl1st().getBowlOver() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getMaidenOvers() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlRun() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlWicket() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlEco();
                    if (player.getScoreInfoBowl2nd() != null && player.getScoreInfoBowl2nd().getBowlOver() != null) {
                        bowlingStr += "<br/>" + player.getScoreInfoBowl2nd().getBowlOver() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl2nd().getMaidenOvers() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl2nd().getBowlRun() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl2nd().getBowlWicket() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl2nd().getBowlEco();

                    }

                } else {
                    bowlingStr = player.getScoreInfoBowl1st().getInnings() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlOver() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getMaidenOvers() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlHeighestWicket() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font><BR/>" + player.getScoreInfoBowl1st().getBowlWicket() + "<font color='#cccccc'>&#160&#160 | &#160&#160</font>" + player.getScoreInfoBowl1st().getBowlEco();

                }
                txtBowling.setText(Html.fromHtml(bowlingStr));

                tvBatting.setVisibility(View.GONE);
                txtBatting.setVisibility(View.GONE);
                ivDivider.setVisibility(View.GONE);
            }
            // Shows the endorse count as the model held it when this page was built. The page is
            // not rebuilt here when a like changes the count.
            tvEndorse.setText(String.valueOf(player.getEndorse()));
            // The listener receives both this adapter and the page's player.
            ivPlayer.setOnClickListener(new PlayerPhotoClickListener(this, player));
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * The view must be a CardView containing imgSelected and cvSelectedBackground. Selection uses
     * the green background, shows both markers and raises elevation to 10, while deselectCard
     * restores white, hides the markers and sets elevation 4.
     */
    public final void selectCard(View v) {
        ((CardView) v).setCardBackgroundColor(ContextCompat.getColor(HeroesFragment.this.getContext(), R.color.green_background_color));
        v.findViewById(R.id.imgSelected).setVisibility(View.VISIBLE);
        v.findViewById(R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
        ((CardView) v).setCardElevation(10);
    }

    public final void deselectCard(View v) {
        ((CardView) v).setCardBackgroundColor(ContextCompat.getColor(HeroesFragment.this.getContext(), android.R.color.white));
        v.findViewById(R.id.imgSelected).setVisibility(View.GONE);
        v.findViewById(R.id.cvSelectedBackground).setVisibility(View.GONE);
        ((CardView) v).setCardElevation(4);
    }

    /**
     * Does nothing when logged out or detached. On page 0 the change button follows the host's
     * canChangeMatchHeroes flag, which requires a ScoreBoardActivity host. On any other page the
     * button is hidden. The share row is always the opposite of the button, so exactly one of them
     * is visible.
     */
    public final void updateTabButtons(int position) {
        if (!NorviRex.getInstance().isLoggedOut()) {
            if (getActivity() != null) {
                if (position == 0) {
                    if (((ScoreBoardActivity) getActivity()).canChangeMatchHeroes) {
                        btnChanHero.setVisibility(View.VISIBLE);
                    } else {
                        btnChanHero.setVisibility(View.GONE);
                    }
                    layShare.setVisibility(btnChanHero.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                } else {
                    btnChanHero.setVisibility(View.GONE);
                    layShare.setVisibility(btnChanHero.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    // Accessors used by the page, dialog and API listeners.
    public static HeroesPagerAdapter getPagerAdapter(HeroesFragment fragment) {
        return fragment.pagerAdapter;
    }
    public static View getCurrentPageView(HeroesFragment fragment){
        return fragment.currentPageView;
    }
    public static View setCurrentPageView(HeroesFragment fragment, View currentPage){
        fragment.currentPageView = currentPage;
        return currentPage;
    }
    public static HeroesPagerAdapter setPagerAdapter(HeroesFragment fragment, HeroesPagerAdapter heroesFragmentPagerAdapter) {
        fragment.pagerAdapter = heroesFragmentPagerAdapter;
        return heroesFragmentPagerAdapter;
    }
    public static String setPageTitle(HeroesFragment fragment, String title){
        fragment.pageTitle = title;
        return title;
    }
    public static ViewPager getViewPager(HeroesFragment fragment) {
        return fragment.viewPager;
    }
    public static List<Player> getHeroes(HeroesFragment fragment) {
        return fragment.heroes;
    }
    /**
     * Starts a new tagged load, showing the progress overlay again.
     */
    public static void reloadHeroes(HeroesFragment fragment) {
        fragment.loadHeroes();
    }
    public static void updateEndorseStateOf(HeroesFragment fragment) {
        fragment.updateEndorseState();
    }
    public static void updateMatchHeroesOf(HeroesFragment fragment, int pPlayerId) {
        fragment.updateMatchHeroes(pPlayerId);
    }
    public static void updateTabButtonsOf(HeroesFragment fragment, int position) {
        fragment.updateTabButtons(position);
    }
    public static void selectCardOf(HeroesFragment fragment, View view) {
        fragment.selectCard(view);
    }
    public static void deselectCardOf(HeroesFragment fragment, View view) {
        fragment.deselectCard(view);
    }
    public static void showEmptyStateOf(HeroesFragment fragment, boolean show, String msg) {
        fragment.showEmptyState(show, msg);
    }
    /**
     * Returns null before attach and after detach.
     */
    public static Activity getHostActivity(){
        return HeroesFragment.activity;
    }
}
