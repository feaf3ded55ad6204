/*
 * Shows one innings of a cricket scorecard: the batting card, the players still to bat, extras,
 * the total with run rate, the bowling card and the fall of wickets. onCreateView binds the views
 * with ButterKnife and then calls initViews, which reads the arguments bundle (a MatchInning
 * parcelable plus the innings JSON) and hands them to bindInningData. bindInningData picks an
 * empty, yet-to-bat or full layout and calls the populate methods, each of which turns one JSON
 * array into model objects and a fresh adapter. Tapping the header row animates the detail block
 * open or shut, turning the arrow and swapping the header colours. The host activity must
 * implement RefreshScoreBoard; it is held from onAttach to onDetach, and the listener classes are
 * handed this fragment and read its state through the static accessors.
 */
package com.norvirex.norvirex.scorecard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.InningBattingDetail;
import com.norvirex.norvirex.model.InningBowlingDetail;
import com.norvirex.norvirex.model.MatchInning;

import widget.popup.ShowcaseView;
import app.main.common.utils.AppConstants;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.android.util.AppUtils;
import app.cricket.main.RefreshScoreBoard;
import app.scorecard.listeners.TeamFullScoreClickListener;
import app.scorecard.listeners.BattingItemClickListener;
import app.scorecard.listeners.BowlingItemClickListener;
import app.scorecard.listeners.BowlingDetailClickListener;
import app.scorecard.listeners.BattingDetailAdapter;
import app.scorecard.listeners.MatchBowlingAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamFullScoreFragment extends Fragment implements View.OnClickListener {


    /**
     * Set to the teamB argument only when an innings has been played, and read through
     * getTeamName.
     */
    public String teamName = "";
    @BindView(com.norvirex.fcl.R.id.ivArrow)
    public ImageView ivArrow;

    @BindView(com.norvirex.fcl.R.id.rel_score_name)
    public RelativeLayout relTop;

    @BindView(com.norvirex.fcl.R.id.recycle_batting)
    public RecyclerView recyclerBatting;

    @BindView(com.norvirex.fcl.R.id.recycle_bowling)
    public RecyclerView recyclerBowling;

    @BindView(com.norvirex.fcl.R.id.recycle_wkt)
    public RecyclerView recyclerWkt;

    @BindView(com.norvirex.fcl.R.id.layExpand)
    public RelativeLayout layExpand;

    @BindView(com.norvirex.fcl.R.id.img_score_land)
    public ImageView imgScoreLand;


    /**
     * The host activity, cast in onAttach; it stays null if the activity does not implement
     * RefreshScoreBoard, and it is cleared in onDetach.
     */
    public RefreshScoreBoard callback;

    @BindView(com.norvirex.fcl.R.id.txt_extras)
    public TextView txtExtras;

    @BindView(com.norvirex.fcl.R.id.txt_score_name)
    public TextView txtTeamName;

    @BindView(com.norvirex.fcl.R.id.txt_team_rr)
    public TextView txt_team_rr;

    @BindView(com.norvirex.fcl.R.id.txt_score)
    public TextView txtScore;

    @BindView(R.id.txt_to_bat)
    public TextView txtToBat;

    @BindView(com.norvirex.fcl.R.id.rel_to_bat)
    public LinearLayout lnrToBat;

    @BindView(com.norvirex.fcl.R.id.lnr_wkt)
    public LinearLayout lnrWkt;

    @BindView(com.norvirex.fcl.R.id.tvDetail)
    public TextView tvDetail;

    @BindView(com.norvirex.fcl.R.id.tvTitle)
    public TextView tvTitle;
    @BindView(com.norvirex.fcl.R.id.ivImage)
    public ImageView ivImage;

    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(com.norvirex.fcl.R.id.rltExtras)
    public RelativeLayout rltExtras;
    @BindView(com.norvirex.fcl.R.id.rltTotal)
    public RelativeLayout rltTotal;

    @BindView(R.id.card_bowl)
    public LinearLayout cardBowl;

    @BindView(com.norvirex.fcl.R.id.viewEmpty)
    public View viewEmpty;

    @BindView(R.id.txt_runRate)
    public TextView txtRunRate;

    @BindView(R.id.layData)
    public RelativeLayout layData;

    @BindView(R.id.txt_penalty_run)
    public TextView txtPenaltyRun;

    @BindView(com.norvirex.fcl.R.id.tvInningName)
    public TextView tvInningName;
    /**
     * Read from the "match_id" argument in initViews.
     */
    public int matchId;
    public int inningNumber;
    /**
     * Set to true only in bindInningData's no-balls-bowled branch; nothing in this class sets it
     * back to false.
     */
    public boolean yetToBat = false;
    public ArrayList<InningBattingDetail> battingList;
    public ArrayList<InningBowlingDetail> bowlingList;
    /**
     * Fall-of-wicket entries, stored in the bowling model type so they can use
     * MatchBowlingAdapter.
     */
    public ArrayList<InningBowlingDetail> wicketList;
    public BattingDetailAdapter battingAdapter;
    public MatchBowlingAdapter bowlingAdapter;
    public MatchBowlingAdapter wicketAdapter;
    public String teamNameA = "";
    public String teamNameB = "";
    public boolean attached;
    /**
     * The tutorial overlay on screen, if any. It is replaced by each showAnalysisShowcase call and
     * hidden by dismissTutorial.
     */
    public ShowcaseView showcase;


    /**
     * Only logged in initViews; it keeps its default of 0 unless a caller sets it.
     */
    public int position = 0;
    /**
     * The raw bowling array as text, set by populateBowling and exposed through getBowlingJson; it
     * stays empty until a non-null bowling array arrives.
     */
    public String bowlingJson = "";
    /**
     * Inflated once in initViews with no parent and handed to each new batting adapter, so the
     * headers of the previous adapter are cleared before a new one is built.
     */
    public View battingHeaderView;


    public TeamFullScoreFragment() {
        // Required empty public constructor

    }

    /**
     * Shows the player-analysis tutorial at most once per install. The flag is saved right away,
     * before the delayed runnable runs, so the tutorial is not tried again even if the target row
     * is missing at that point.
     */
    public void showPlayerAnalysisHelp() {
        if (PrefsHelper.getInstance(getActivity(), AppConstants.APP_PREF).getBoolean("pref_key_player_analysis_help", false)) {
            return;
        }
        Handler handler = new Handler();
        // The 1.5 s delay gives the batting list time to lay out; getChildAt(0) is null if it has
        // no rows yet, and showAnalysisShowcase then returns without showing anything.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnalysisShowcase(recyclerBatting.getChildAt(0));
            }
        }, 1500L);
        PrefsHelper.getInstance(getActivity(), AppConstants.APP_PREF).putBoolean("pref_key_player_analysis_help", true);

    }

    /**
     * These static accessors let the listener classes, which only receive this fragment, read its
     * adapters, ids, team name and bowling JSON, and drive the tutorial.
     */
    public static BattingDetailAdapter getBattingAdapter(TeamFullScoreFragment fragment) {
        return fragment.battingAdapter;
    }

    public static MatchBowlingAdapter getBowlingAdapter(TeamFullScoreFragment fragment) {
        return fragment.bowlingAdapter;
    }

    public static int getMatchId(TeamFullScoreFragment fragment) {
        return fragment.matchId;
    }

    public static int getInningNumber(TeamFullScoreFragment fragment) {
        return fragment.inningNumber;
    }

    public static String getBowlingJson(TeamFullScoreFragment fragment) {
        return fragment.bowlingJson;
    }

    public static String getTeamName(TeamFullScoreFragment fragment) {
        return fragment.teamName;
    }

    public static void dismissTutorialOf(TeamFullScoreFragment fragment) {
        fragment.dismissTutorial();
    }

    public static void showAnalysisShowcaseOf(TeamFullScoreFragment fragment, View v) {
        fragment.showAnalysisShowcase(v);
    }

    /**
     * Hides the overlay but keeps the reference, so calling this again just hides it again.
     */
    public final void dismissTutorial() {
        if (showcase != null) {
            showcase.hide();
        }
    }

    /**
     * Runs from onCreateView after ButterKnife.bind, so every bound view field is already set. It
     * needs an arguments bundle, because getArguments() is dereferenced without a check.
     */
    public final void initViews() {
        battingList = new ArrayList<>();
        recyclerBatting.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerBowling.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerWkt.setLayoutManager(new LinearLayoutManager(getActivity()));

        // With nested scrolling off, the three lists move with their scrolling container instead
        // of scrolling on their own.
        recyclerBatting.setNestedScrollingEnabled(false);
        recyclerBowling.setNestedScrollingEnabled(false);
        recyclerWkt.setNestedScrollingEnabled(false);

        // Both the arrow and the whole header row go to onClick, which toggles the detail block.
        ivArrow.setOnClickListener(this);
        relTop.setOnClickListener(this);

        Logger.e("INIT ", "position " + position);

        // Inflated with a null root so the adapter can attach it later.
        battingHeaderView = getActivity().getLayoutInflater().inflate(R.layout.raw_battin_score_card_header, null);

        imgScoreLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.showOfflineScoreCard();

            }
        });


        // The argument keys must match the ones the creator of this fragment writes. An
        // "extra_match_innings" value of 2 turns on the minutes column and the innings label
        // further down.
        MatchInning matchInning = getArguments().getParcelable("match_inning");
        String jsonData = getArguments().getString("json_data");
        String teamA = getArguments().getString("team_A");
        String teamB = getArguments().getString("team_B");
        int matchInnings = getArguments().getInt("extra_match_innings");
        matchId = getArguments().getInt("match_id");
        // A side yet to bat comes without an innings, which bindInningData shows as such.
        inningNumber = matchInning == null ? 0 : matchInning.getInning();

        bindInningData(matchInning, jsonData, teamA, teamB, matchInnings);

    }

    /**
     * Opens the detail block with the full animation: height, arrow rotation and dark colours.
     */
    public void expandScore() {
        Logger.d("SET EXPAND");
        expandView(layExpand);
    }

    /**
     * Shows the detail block at once, with no height animation and no arrow rotation, and only
     * switches the header to dark colours.
     */
    public void showScoreHeader() {
        layExpand.setVisibility(View.VISIBLE);
        setDarkHeaderColors(1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context activity) {
        // Set before super.onAttach; nothing in this class sets it back to false.
        attached = true;
        super.onAttach(activity);

        try {
            callback = (RefreshScoreBoard) activity;
        } catch (ClassCastException e) {
            // A failed cast is only logged, and callback then stays null.
            Logger.e("TAG", "must implement RefreshScroreBoard");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.norvirex.fcl.R.id.ivArrow || id == com.norvirex.fcl.R.id.rel_score_name) {
            // Any state other than VISIBLE counts as collapsed, so a GONE or INVISIBLE block is
            // expanded.
            if (layExpand.getVisibility() == View.VISIBLE) {
                collapseView(layExpand);
            } else {
                expandView(layExpand);

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_team_full_scorecard, container, false);
        ButterKnife.bind(this, rootView);

        initViews();
        return rootView;
    }


    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();

    }


    @Override
    public void onStop() {
        // Cancels the request tagged "get_score_card" whenever the fragment stops.
        ApiCallManager.cancelCall("get_score_card");
        super.onStop();
    }


    /**
     * Turns each entry's dismiss_player_name, run, wicket and over fields into one row. An entry
     * that is not a JSON object is skipped, and the rest still load.
     */
    public final void populateWickets(JSONArray response) {
        JSONObject result;
        wicketList = new ArrayList<>();

        // With a null array, wicketList is left empty, the old adapter stays on the list and the
        // section is hidden below.
        if (response != null) {
            for (int i = 0; i < response.length(); i++) {
                try {
                    result = response.getJSONObject(i);

                    InningBowlingDetail objWickets = new InningBowlingDetail();

                    objWickets.setPlayerName(result.optString("dismiss_player_name"));
                    objWickets.setTotalRun(result.optInt("run"));
                    objWickets.setTotalWkt(result.optInt("wicket"));
                    objWickets.setTotalOver(result.optString("over"));

                    wicketList.add(objWickets);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            wicketAdapter = new MatchBowlingAdapter(R.layout.raw_wicket, wicketList, getActivity(), false);
            recyclerWkt.setAdapter(wicketAdapter);
        }
        // The section is hidden both for a null array and for an array whose entries were all
        // skipped.
        if (wicketList.size() == 0) {
            lnrWkt.setVisibility(View.GONE);
        } else {
            lnrWkt.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Returns quietly if there is no target view or the fragment is no longer attached to an
     * activity.
     */
    public final void showAnalysisShowcase(View v) {
        if (v == null)
            return;

        if (getActivity() == null) {
            return;
        }

        // Hides any earlier overlay first, so only one is on screen.
        dismissTutorial();

        // One listener serves both the language link inside the overlay and the highlighted view
        // itself.
        TeamFullScoreClickListener clickListener = new TeamFullScoreClickListener(this, v);

        showcase = new ShowcaseView(getActivity(), v);
        showcase.setShape(1)
                .setTitle(AppUtils.getLocalizedString(getActivity(), R.string.player_analysis_help_title))
                .setDescription(AppUtils.getLocalizedString(getActivity(), R.string.player_analysis_help_detail))
                .setLanguageText(AppUtils.getLocalizedString(getActivity(), R.string.guide_language))
                .addClickListenerOnView(R.id.tvShowCaseLanguage, clickListener)
                .addClickListenerOnView(v.getId(), clickListener)
                .setHideOnTouchOutside(true)
                .setCancelable(true)
                .setShowcaseMargin(AppUtils.convertDpToPixel(getActivity(), -4));

        showcase.show();

    }

    /**
     * Any click on a view that has this listener hides the current tutorial overlay.
     */
    class ShowcaseClickListener implements View.OnClickListener {
        private View v;

        public ShowcaseClickListener(View v) {
            this.v = v;
        }

        @Override
        public void onClick(View v) {
            dismissTutorial();
        }
    }

    /**
     * White text on dark gray marks the expanded state; setLightHeaderColors undoes it when the
     * block collapses.
     */
    public final void setDarkHeaderColors(int duration) {
        txtTeamName.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        txt_team_rr.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        txtScore.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        tvInningName.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        relTop.setBackgroundResource(R.color.dark_gray);
    }

    public final void setLightHeaderColors(int duration) {
        txtTeamName.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        txt_team_rr.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_text));
        txtScore.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        tvInningName.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));

        relTop.setBackgroundResource(R.color.white);
    }

    /**
     * A null array leaves battingList and battingAdapter as they were. Otherwise each entry
     * becomes one row, and an entry that is not an object is skipped.
     */
    public final void populateBatting(JSONArray battingResponse, final int matchInnings, final boolean yetToBat) {
        JSONObject result;
        if (battingResponse != null) {
            battingList = new ArrayList<>();
            for (int i = 0; i < battingResponse.length(); i++) {
                try {
                    result = battingResponse.getJSONObject(i);
                    InningBattingDetail objBat = new InningBattingDetail();
                    objBat.setPlyearId(result.optInt("player_id"));
                    objBat.setPlayerName(result.optString("name"));
                    objBat.setOutType(result.optString("how_to_out"));
                    objBat.setTotalRun(result.optInt("runs"));
                    objBat.setTotalBall(result.optInt("balls"));
                    objBat.setFourRun(result.optInt("4s"));
                    objBat.setSixRun(result.optInt("6s"));
                    objBat.setMinutes(result.optInt("minutes"));
                    try {
                        // optString returns "" for a missing key, so a missing strike rate falls
                        // to the else branch and becomes 0.
                        if (result.optString("SR") != null && result.optString("SR").length() > 0) {
                            if (result.optString("SR").equalsIgnoreCase("0.00")) {
                                // a zero strike rate from the server is recalculated from runs and balls
                                if (objBat.getTotalRun() == 0 || objBat.getTotalBall() == 0) {
                                    objBat.setStrick(0);
                                } else {
                                    // For example, 45 runs off 30 balls gives 45 * 100 / 30 = 150.
                                    objBat.setStrick(objBat.getTotalRun() * 100 / objBat.getTotalBall());
                                }
                            } else

                                objBat.setStrick(Float.parseFloat(result.optString("SR").replace(",", "")));
                        } else {
                            objBat.setStrick(0);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        objBat.setStrick(0);
                    }

                    battingList.add(objBat);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Clears the previous adapter's headers so the single shared header view can be
            // attached to the new adapter.
            if (battingAdapter != null) {
                battingAdapter.removeAllHeaderView();
            }


            battingAdapter = new BattingDetailAdapter(R.layout.raw_score,
                    battingList, getActivity(), matchInnings, yetToBat);

            // A side that is yet to bat gets a plain list of names with no column header.
            if (!yetToBat)
                battingAdapter.addHeaderView(battingHeaderView);


            TextView tvMinutes = battingHeaderView.findViewById(R.id.tvMinutes);
            LinearLayout lnrTop = battingHeaderView.findViewById(R.id.lnr_top);

            // With matchInnings of 2 the minutes column is shown, and the weight sum grows from 1
            // to 1.12 to make room for it.
            if (tvMinutes != null)
                tvMinutes.setVisibility(matchInnings == 2 ? View.VISIBLE : View.GONE);

            if (lnrTop != null)
                lnrTop.setWeightSum(matchInnings == 2 ? 1.12f : 1);

            recyclerBatting.setAdapter(battingAdapter);
            // Each call adds another click listener to the same RecyclerView, carrying this call's
            // yetToBat value.
            recyclerBatting.addOnItemTouchListener(new BattingItemClickListener(this, yetToBat));

            recyclerBatting.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                }

                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                    return false;
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            });
        }
    }

    /**
     * Joins the names with ", ", so three entries A, B, C give "A, B, C". The text is cleared
     * first so that repeated calls do not pile up.
     */
    public final void populateToBat(JSONArray toBatResponse) {
        lnrToBat.setVisibility(View.VISIBLE);
        txtToBat.setText("");

        if (toBatResponse != null) {
            for (int i = 0; i < toBatResponse.length(); i++) {
                try {
                    JSONObject result = toBatResponse.getJSONObject(i);
                    if (i == (toBatResponse.length() - 1)) {
                        txtToBat.setText(txtToBat.getText().toString() + result.optString("name"));
                    } else {
                        txtToBat.setText(txtToBat.getText().toString() + result.optString("name") + ", ");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed entry hides the row, but later names are still appended to the
                    // text.
                    lnrToBat.setVisibility(View.GONE);
                }
            }

            // The row is hidden for an empty array as well as for a null one.
            if (toBatResponse.length() == 0)
                lnrToBat.setVisibility(View.GONE);
        } else
            lnrToBat.setVisibility(View.GONE);


    }

    /**
     * Measures at the parent's exact width with unbounded height to find the full height even
     * while the view is GONE.
     */
    public final void expandView(final View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targtetHeight = v.getMeasuredHeight();

        // Starts at 1 px before the view is made visible, so it does not show at full size for a
        // frame before the animation starts.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);

        // grows the view from 1px up to its measured height
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // For example, a 300 px target is 150 px tall halfway through. At the end the
                // height goes to WRAP_CONTENT, so later content changes still resize the view.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targtetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the framework that the animation changes the view's bounds,
                // so layout is redone on each frame.
                return true;
            }
        };

        animation.setDuration(200);
        v.startAnimation(animation);


        // The arrow turns from 0 to 180 degrees over the same 200 ms as the height change.
        rotateArrow(200, 0, 180);
        setDarkHeaderColors(200);

    }

    /**
     * A null array leaves bowlingList, bowlingAdapter and bowlingJson unchanged. bowlingJson is
     * saved before parsing, so it holds every entry, including ones skipped below.
     */
    public final void populateBowling(JSONArray bowlingResponse) {
        JSONObject result;
        if (bowlingResponse != null) {
            bowlingJson = bowlingResponse.toString();
            bowlingList = new ArrayList<>();
            for (int i = 0; i < bowlingResponse.length(); i++) {
                try {
                    result = bowlingResponse.getJSONObject(i);
                    InningBowlingDetail objBowl = new InningBowlingDetail();
                    objBowl.setPlyearId(result.optInt("player_id"));
                    objBowl.setPlayerName(result.optString("name"));
                    objBowl.setTotalRun(result.optInt("runs"));
                    objBowl.setTotalWkt(result.optInt("wickets", 0));
                    objBowl.setTotalOver(result.optString("overs"));
                    objBowl.setMaiden(result.optInt("maidens"));

                    // Economy follows the same rule as strike rate. An exact "0.00" is recomputed
                    // with AppUtils.calculateEconomy from runs and the overs string unless the overs
                    // parse to 0. Commas are stripped before parsing, and a missing, empty or
                    // unreadable economy (such as "-") gives 0.
                    if (result.optString("economy_rate") != null
                            && result.optString("economy_rate").length() > 0) {
                        if (result.optString("economy_rate").equalsIgnoreCase("0.00")) {
                            // a zero economy from the server is recalculated from runs and overs
                            if (objBowl.getTotalOver().length() > 0) {
                                float totalOver = Float.valueOf(objBowl.getTotalOver());
                                if (totalOver == 0) {
                                    objBowl.setEconomy(0);
                                } else {
                                    objBowl.setEconomy(AppUtils.calculateEconomy(objBowl.getTotalRun(), objBowl.getTotalOver()));
                                }

                            } else {
                                objBowl.setEconomy(AppUtils.calculateEconomy(objBowl.getTotalRun(), objBowl.getTotalOver()));
                            }
                        } else
                            objBowl.setEconomy(AppUtils.toFloatSafe(result.optString("economy_rate").replace(",", "")));
                    } else
                        objBowl.setEconomy(0);

                    bowlingList.add(objBowl);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Each call builds a new adapter and adds another set of item and card listeners, all
            // of them bound to this fragment.
            bowlingAdapter = new MatchBowlingAdapter(R.layout.raw_bowling, bowlingList, getActivity(), true);
            recyclerBowling.setAdapter(bowlingAdapter);
            recyclerBowling.addOnItemTouchListener(new BowlingItemClickListener(this));
            cardBowl.setOnClickListener(new BowlingDetailClickListener(this));

            recyclerBowling.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                }

                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                    return false;
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            });
        }


    }

    /**
     * The empty view shows only the title; its image and detail text are always hidden.
     */
    public final void showEmptyState(boolean isDisplay, String title) {
        if (!isDisplay) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.GONE);
            tvTitle.setText(title);
            tvDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Starts in a loading state, with the data hidden and the progress bar shown; each successful
     * branch below reverses this.
     */
    public final void bindInningData(MatchInning matchInning, String jsonData, String teamA, String teamB, int matchInnings) {
        layData.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        JSONObject result = null;
        try {
            result = new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unparseable JSON of an innings returns here with the progress bar still showing and the
        // data layout hidden. A side yet to bat comes with neither, and is shown below.
        if (result == null && matchInning != null) {
            return;
        }
        if (matchInning != null) {
            // Both "0" and "0.0" overs count as no balls bowled, but only when the run total is
            // also 0.
            if ((matchInning.getOverPlayed().equalsIgnoreCase("0") || matchInning.getOverPlayed().equalsIgnoreCase("0.0")) && matchInning.getTotalRun() == 0) {
                progressBar.setVisibility(View.GONE);
                layData.setVisibility(View.VISIBLE);
                txtTeamName.setText(teamA);
                txtScore.setText(matchInning.getIsForfeited() == 1 ? "Forfeited" : "Yet To Bat");
                txt_team_rr.setText("");
                // The to_be_bat names go into the batting list in yet-to-bat mode, with no header,
                // and the totals, bowling and wicket sections are hidden.
                populateBatting(result.optJSONArray("to_be_bat"), matchInnings, true);
                yetToBat = true;
                rltTotal.setVisibility(View.GONE);
                cardBowl.setVisibility(View.GONE);
                lnrWkt.setVisibility(View.GONE);

                return;
            }

            txtScore.setText(matchInning.getScoreSummary());
            txt_team_rr.setText(matchInning.getOverSummary());
            if (matchInnings == 2) {
                tvInningName.setVisibility(View.VISIBLE);
                tvInningName.setText(AppUtils.getInningName(matchInning.getInning()));
            } else
                tvInningName.setVisibility(View.GONE);
            txtTeamName.setText(teamA);

            // The row is only shown when the penalty is positive. For example, 5 gives the label
            // text followed by a bold 5.
            if (matchInning.getPenaltyRun() > 0) {
                txtPenaltyRun.setVisibility(View.VISIBLE);
                String score = getString(R.string.mnu_title_penalty_runs)
                        + " <b>" + matchInning.getPenaltyRun() + "</b> ";
                txtPenaltyRun.setText(Html.fromHtml(score));
            }


            // teamName, which getTeamName reads, gets teamB rather than the teamA name shown in
            // the header.
            teamName = teamB;

            populateBatting(result.optJSONArray("batting"), matchInnings, false);
            populateToBat(result.optJSONArray("to_be_bat"));

            // The extras row is shown only when the JSON has an "extras" object.
            if (result.optJSONObject("extras") != null) {
                txtExtras.setVisibility(View.VISIBLE);
                rltExtras.setVisibility(View.VISIBLE);
                // "Extras", then the extras total bold in the header colour, followed by the plain
                // breakdown text.
                String scoreWithMutliFont = getString(R.string.extras) + " <b> <font color='#303c44'> " + result.optJSONObject("extras").optString("total") + "</font></b> " + result.optJSONObject("extras").optString("summary");
                txtExtras.setText(Html.fromHtml(scoreWithMutliFont));
            }

            // The total line says CRR when this innings is the match's current one and a run-rate
            // summary exists, and RR otherwise. For example, with current inning 2 and this inning
            // 2 it says CRR. Both branches show the totals row.
            if (!TextUtils.isEmpty(matchInning.getRunRateSummary()) && matchInning.getCurrentInning() == matchInning.getInning()) {
                txtRunRate.setVisibility(View.VISIBLE);
                rltTotal.setVisibility(View.VISIBLE);
                String scoreWithMutliFont = "<b><font color='#303c44'>" + matchInning.getScoreSummary() + ""
                        + (matchInning.getIsAllOut() == 1 ? getString(R.string.all_out) : "")
                        + "</font></b>  "
                        + matchInning.getOverSummary() + "<font color='#303c44'><b>&nbsp;&nbsp;&nbsp;&nbsp;CRR "
                        + matchInning.getRunRateSummary() + "</b></font>";
                txtRunRate.setText(Html.fromHtml(scoreWithMutliFont));
            } else {
                rltTotal.setVisibility(View.VISIBLE);
                txtRunRate.setVisibility(View.VISIBLE);
                String scoreWithMutliFont = "<b><font color='#303c44'>" + matchInning.getScoreSummary() + ""
                        + (matchInning.getIsAllOut() == 1 ? getString(R.string.all_out) : "")
                        + "</font></b>  "
                        + matchInning.getOverSummary() + "<font color='#303c44'><b>&nbsp;&nbsp;&nbsp;&nbsp;RR "
                        + matchInning.getRunRateSummary() + "</b></font>";
                txtRunRate.setText(Html.fromHtml(scoreWithMutliFont));
            }


            populateBowling(result.optJSONArray("bowling"));
            // The wickets section is hidden unless there is a fall_of_wicket object with a "data"
            // array; populateWickets then decides visibility from how many entries parse.
            JSONObject objFOV = result.optJSONObject("fall_of_wicket");
            if (objFOV != null) {
                JSONArray fovJsonArray = objFOV.optJSONArray("data");
                if (fovJsonArray != null) {
                    populateWickets(fovJsonArray);
                } else {
                    lnrWkt.setVisibility(View.GONE);
                }
            } else {
                lnrWkt.setVisibility(View.GONE);
            }

            // The data and header are revealed only after every section has been filled, and the
            // empty state is cleared.
            layData.setVisibility(View.VISIBLE);
            relTop.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            showEmptyState(false, "");

        } else {
            // With no innings, the header shows teamB and the empty state uses teamA as its title.
            progressBar.setVisibility(View.GONE);
            layData.setVisibility(View.GONE);
            txtTeamName.setText(teamB);
            showEmptyState(true, teamA);
        }

    }

    /**
     * Starts from the last measured height; for a 300 px view, a quarter of the way through gives
     * 300 - 75 = 225 px.
     */
    public final void collapseView(View v) {
        final int initialHeight = v.getMeasuredHeight();

        // shrinks the view to zero height and hides it at the end
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Stays VISIBLE during the animation and becomes GONE only on the final frame. The
                // height is left at 0, and expandView measures again before reopening.
                v.setVisibility(interpolatedTime == 1 ? View.GONE : View.VISIBLE);

                v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(200);
        v.startAnimation(animation);

        // The arrow turns back from 180 to 0 degrees, reversing expandView.
        rotateArrow(200, 180, 0);
        setLightHeaderColors(200);
    }

    /**
     * Rotates about the arrow's own centre. fillAfter keeps the final angle after the animation
     * ends; without it the arrow would snap back to its starting angle.
     */
    public final void rotateArrow(int duration, int fromDegree, int toDegree) {
        RotateAnimation rotate = new RotateAnimation(fromDegree, toDegree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setDuration(duration);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
        ivArrow.startAnimation(rotate);
    }
}
