/*
 * Fills the summary fragment and its ScoreBoardActivity from the match summary reply of a finished
 * match. An error stops the refresh spinner and shows the message. With data, it re-parses the
 * reply into org.json, then copies match, tournament, team and timing fields onto the activity. It
 * binds innings, best performances, close of play, officials, player of the match, streaming and
 * grouped match notes, then passes tournament and match details back to the activity. Last, unless
 * the call was a background one, it connects to or subscribes to the match's MQTT topic.
 */
package app.scorecard.listeners;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirex.android.view.SquaredImageView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MatchInning;
import com.norvirex.norvirex.model.MatchNotesModel;
import com.norvirex.norvirex.model.MatchOfficials;
import com.norvirex.norvirex.scorecard.FloatingViewService;
import com.norvirex.norvirex.scorecard.MatchScoreNotificationService;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.SummaryFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class SummaryResponseCallback extends CallbackAdapter {
    public final SummaryFragment fragment;
    public final boolean isBackground;

    public SummaryResponseCallback(SummaryFragment fragment, boolean isBackground) {
        this.fragment = fragment;
        this.isBackground = isBackground;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // The progress bar is hidden on every path, before the reply is examined.
        fragment.progressBar.setVisibility(View.GONE);
        if (errorResponse != null) {
            // On error the swipe spinner is stopped here; on success it is stopped only after
            // binding.
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            com.orhanobut.logger.Logger.d("err " + errorResponse);
            fragment.txt_error.setVisibility(View.VISIBLE);
            fragment.txt_error.setText(errorResponse.getMessage());
        } else {
            // On success the error layout is hidden; the error path sets only txt_error and leaves
            // relError as it was.
            fragment.relError.setVisibility(View.GONE);
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            // Null data skips all binding and the later spinner stop.
            if (jsonObject != null) {
                // A detached fragment returns before any view work, because getActivity is cast
                // and used throughout.
                if (fragment.getActivity() == null) {
                    return;
                }
                com.orhanobut.logger.Logger.d("jsonObject " + jsonObject.toString());
                try {
                    // The Gson tree is serialised and parsed into org.json so the opt* reads give
                    // 0, an empty string or null for missing keys instead of throwing.
                    JSONObject json = new JSONObject(jsonObject.toString());
                    ((ScoreBoardActivity) fragment.getActivity()).showLiveUpdate(json);
                    ((ScoreBoardActivity) fragment.getActivity()).groundId = json.optInt("ground_id");
                    SummaryFragment.setStreamingUrls(fragment, json.optString("streaming_multiple_url"));
                    SummaryFragment.setDisplayViews(fragment, json.optInt("is_display_view"));
                    fragment.tournamentName = json.optString("tournament_name");
                    fragment.tournamentRoundName = json.optString("tournament_round_name");
                    String ballType = json.optString("ball_type");
                    // Capitalises only the first letter, so "TENNIS" or "tennis" both become
                    // "Tennis". An empty ball type hides the ball type label instead.
                    if (!AppUtils.isEmpty(ballType)) {
                        ballType = ballType.toLowerCase();
                        ballType = ballType.substring(0, 1).toUpperCase() + ballType.substring(1);
                    } else
                        fragment.txtBallType.setVisibility(View.GONE);

                    ((ScoreBoardActivity) fragment.getActivity()).tournamentRoundId = json.optInt("tournament_round_id");
                    SummaryFragment.setCurrentInning(fragment, json.optInt("current_inning"));
                    String eventName = json.optString("match_event");

                    // The title is the tournament name plus the round in brackets when present, so
                    // "City Cup" with round "Final" gives "City Cup (Final)". Without a tournament
                    // name it reads "Individual match".
                    if (!AppUtils.isEmpty(fragment.tournamentName)) {
                        String matchTitle = fragment.tournamentName;
                        matchTitle += AppUtils.isEmpty(fragment.tournamentRoundName) ? "" : " (" + fragment.tournamentRoundName + ")";
                        fragment.txt_tournament.setText(matchTitle);
                    } else {
                        fragment.txt_tournament.setText("Individual match");
                    }
                    String sdate = json.optString("start_datetime");
                    // Reformats the server timestamp into a short day-month-year with 12-hour
                    // time, so a time part of 16:30:00 shows as 04:30 PM. The activity's
                    // tournament title is then copied from the label set above.
                    sdate = AppUtils.formatDateString(sdate, "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy hh:mm aa");
                    ((ScoreBoardActivity) fragment.getActivity()).matchStartTime = sdate;
                    ((ScoreBoardActivity) fragment.getActivity()).tournamentTitle = fragment.txt_tournament.getText().toString();
                    JSONObject summaryObj = json.optJSONObject("match_summary");
                    if (summaryObj != null) {
                        // A non-blank summary is shown with the match event in brackets when
                        // present, so "Team A won by 5 wickets" with event "League" gives "Team A
                        // won by 5 wickets (League)". A missing or blank summary hides the win
                        // line.
                        if (!AppUtils.isEmpty(summaryObj.optString("summary").trim())) {
                            String text = summaryObj.optString("summary").trim();
                            text += !AppUtils.isEmpty(eventName) ? " (" + eventName + ")" : "";

                            fragment.txtWinBy.setText(text);
                            ((ScoreBoardActivity) fragment.getActivity()).setMatchSummary(text);
                        } else {
                            fragment.txtWinBy.setVisibility(View.GONE);
                        }
                    } else {
                        fragment.txtWinBy.setVisibility(View.GONE);
                    }

                    SummaryFragment.setInningsCount(fragment, json.optInt("match_inning"));
                    // match_inning of 1 is shown as an overs match: overs 20 gives "Match of 20
                    // overs" and overs text "20 overs". Any other value is shown as "Test Match".
                    // The overs text is what the streaming connection puts into the stream title.
                    if (SummaryFragment.getInningsCount(fragment) == 1) {
                        fragment.txtMatchOver.setText("Match of " + json.optInt("overs") + " overs");
                        ((ScoreBoardActivity) fragment.getActivity()).matchOversText = json.optInt("overs") + " overs";
                    } else {
                        fragment.txtMatchOver.setText("Test Match");
                        ((ScoreBoardActivity) fragment.getActivity()).matchOversText = "Test Match";
                    }

                    fragment.txtBallType.setText("(" + ballType + " ball)");
                    fragment.matchResult = json.optString("match_result");
                    // This path always styles the status card as a result, and below it marks the
                    // activity as showing a past match.
                    fragment.cvMatchStatus.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.getActivity(), R.color.dark_gray));
                    fragment.tvMatchType.setText("RESULT");

                    fragment.shareMessage = json.optString("share_message");

                    // teams
                    JSONObject homeTeam = json.optJSONObject("team_a");
                    JSONObject awayTeam = json.optJSONObject("team_b");

                    // Team names and ids use getString and getInt rather than opt*, so a missing
                    // team field throws JSONException. The catch then skips every section after
                    // that point.
                    String HomeTeamName = homeTeam.getString("name").trim();
                    String AwayTeamName = awayTeam.getString("name").trim();

                    ((ScoreBoardActivity) fragment.getActivity()).teamAName = HomeTeamName;
                    ((ScoreBoardActivity) fragment.getActivity()).teamBName = AwayTeamName;
                    ((ScoreBoardActivity) fragment.getActivity()).setTitle(HomeTeamName + " vs " + AwayTeamName);
                    ((ScoreBoardActivity) fragment.getActivity()).setPastMatch(true);
                    fragment.nestedScrollView.setPadding(0, 0, 0, 0);


                    //team info
                    int homeTeamId = homeTeam.getInt("id");
                    // Both team ids are kept to title grouped match notes and for setMatchDetails
                    // at the end.
                    int awayTeamId = awayTeam.getInt("id");


                    // Each innings is built with its team's name. A missing or empty innings array
                    // leaves that team's list empty, and the empty list is still passed to the
                    // bind call.
                    ArrayList<MatchInning> listHomeInnings = new ArrayList<>();
                    ArrayList<MatchInning> listAwayInnings = new ArrayList<>();

                    JSONArray arrayHomeTeamInnings = homeTeam.optJSONArray("innings");
                    JSONArray arrayAwayTeamInnings = awayTeam.optJSONArray("innings");

                    if (arrayHomeTeamInnings != null && arrayHomeTeamInnings.length() > 0) {
                        for (int i = 0; i < arrayHomeTeamInnings.length(); i++) {
                            JSONObject inningsObject = arrayHomeTeamInnings.getJSONObject(i);
                            MatchInning inning = new MatchInning(inningsObject, HomeTeamName);
                            listHomeInnings.add(inning);
                        }
                    }

                    if (arrayAwayTeamInnings != null && arrayAwayTeamInnings.length() > 0) {
                        for (int i = 0; i < arrayAwayTeamInnings.length(); i++) {
                            JSONObject inningsObject = arrayAwayTeamInnings.getJSONObject(i);
                            MatchInning inning = new MatchInning(inningsObject, AwayTeamName);
                            listAwayInnings.add(inning);
                        }
                    }

                    // Rows from an earlier response are removed first, so a refresh does not add
                    // duplicate best performer rows.
                    fragment.layBestBatsman.removeAllViews();
                    fragment.layBestBowler.removeAllViews();

                    SummaryFragment.bindTeamAFor(fragment, homeTeam, listHomeInnings);
                    SummaryFragment.bindTeamBFor(fragment, awayTeam, listAwayInnings);

                    // The best performance card is shown, and the batting-bowling and run-rate
                    // layouts are hidden on this path.
                    fragment.cardBestPerform.setVisibility(View.VISIBLE);

                    fragment.layBatBowl.setVisibility(View.GONE);
                    fragment.lnrRunRate.setVisibility(View.GONE);

                    JSONObject obj = json.optJSONObject("best_performances");

                    if (obj != null) {
                        JSONArray arrayBatsman = obj.optJSONArray("batting");
                        if (arrayBatsman != null) {
                            // Row positions start at 1, so the first batting entry is passed as
                            // row 1; bowling rows below are numbered the same way.
                            for (int i = 0; i < arrayBatsman.length(); i++) {
                                JSONObject batsmanStatsObj = arrayBatsman.getJSONObject(i);
                                SummaryFragment.addBatsmanRowFor(fragment, (i + 1), batsmanStatsObj, false);
                            }
                        }
                        JSONArray arrayBowler = obj.optJSONArray("bowling");
                        if (arrayBowler != null) {
                            for (int i = 0; i < arrayBowler.length(); i++) {
                                JSONObject bowlerStatsObj = arrayBowler.getJSONObject(i);
                                SummaryFragment.addBowlerRowFor(fragment, (i + 1), bowlerStatsObj, false);
                            }
                        }
                    }

                    // Last wicket and partnership labels and their titles are hidden on this path.
                    fragment.txtLastWkt.setVisibility(View.GONE);
                    fragment.txtLastWktTitle.setVisibility(View.GONE);
                    fragment.txtPtnr.setVisibility(View.GONE);
                    fragment.txtPtnrTitle.setVisibility(View.GONE);

                    //set Close of play
                    JSONArray closePlayArray = json.optJSONArray("match_close_of_play");
                    SummaryFragment.bindCloseOfPlayFor(fragment, closePlayArray);


                    //Add officials
                    SummaryFragment.getOfficials(fragment).clear();
                    // Like the other opt* reads, this returns null when match_official is
                    // absent, and the officials are then skipped.
                    JSONArray arrayOfficials = json.optJSONArray("match_official");
                    // The officials list was cleared above, so a refresh starts empty.
                    // populateOfficials runs only when at least one official was parsed.
                    if (arrayOfficials != null) {
                        if (arrayOfficials.length() > 0) {
                            for (int i = 0; i < arrayOfficials.length(); i++) {
                                MatchOfficials officials = new MatchOfficials(arrayOfficials.getJSONObject(i));
                                SummaryFragment.getOfficials(fragment).add(officials);
                            }

                            if (SummaryFragment.getOfficials(fragment).size() > 0) {
                                SummaryFragment.populateOfficials(fragment);
                            }

                        }
                    }

                    fragment.rltTeamBDetails.setVisibility(View.VISIBLE);

                    //set player of the match
                    JSONObject potmObj = json.optJSONObject("player_of_the_match");
                    // The player of the match card is shown only when the object has player_name;
                    // otherwise its visibility is left unchanged.
                    if (potmObj != null && potmObj.has("player_name")) {
                        com.orhanobut.logger.Logger.d(potmObj);
                        fragment.cardPlayerOfMatch.setVisibility(View.VISIBLE);
                        // Each view is looked up inside the card and cast to the app's own view
                        // classes.
                        ImageView ivPlayer = (SquaredImageView) fragment.cardPlayerOfMatch.findViewById(R.id.ivPlayer);
                        TextView tvTitle = (com.norvirex.android.view.TextView) fragment.cardPlayerOfMatch.findViewById(R.id.tvTitle);
                        TextView tvDetial = (com.norvirex.android.view.TextView) fragment.cardPlayerOfMatch.findViewById(R.id.tvDetail);
                        TextView tvTeamName = (com.norvirex.android.view.TextView) fragment.cardPlayerOfMatch.findViewById(R.id.tvTeamNameOfPlayer);
                        TextView tvWagonWheel = (com.norvirex.android.view.TextView) fragment.cardPlayerOfMatch.findViewById(R.id.tvWagonWheel);

                        String playerName = potmObj.optString("player_name");
                        String photo = potmObj.optString("profile_photo");
                        tvTitle.setText("Player of the match");
                        tvDetial.setText(playerName);
                        tvTeamName.setText(" (" + potmObj.optString("team_name") + ")");

                        int playerId = potmObj.optInt("player_id");
                        AppUtils.loadImage(fragment.getActivity(), photo, ivPlayer, true, true, -1, false, null, "s", "user_profile/");


                        // Both click listeners get this callback and the player id, so the wagon
                        // wheel and the profile open for this player.
                        tvWagonWheel.setOnClickListener(new WagonWheelClickListener(this, playerId, playerName));

                        ivPlayer.setOnClickListener(new PlayerProfileClickListener(this, playerId));
                    }

                    // The streaming row and play icon appear only when a non-empty
                    // streaming_multiple_url was stored above.
                    if (!AppUtils.isEmpty(SummaryFragment.getStreamingUrls(fragment))) {
                        fragment.layStreaming.setVisibility(View.VISIBLE);
                        fragment.ivPlay.setVisibility(View.VISIBLE);
                        fragment.ivPlay.setImageResource(R.drawable.watch_recording);
                    } else {
                        fragment.layStreaming.setVisibility(View.GONE);
                        fragment.ivPlay.setVisibility(View.GONE);
                    }

                    ArrayList<MatchNotesModel> arrayListMatchNotes = new ArrayList<>();
                    JSONArray matchNoteArray = json.optJSONArray("match_notes");
                    // The null check sits in the loop condition, so a missing match_notes array
                    // gives an empty list.
                    for (int i = 0; matchNoteArray != null && i < matchNoteArray.length(); i++) {
                        arrayListMatchNotes.add(new MatchNotesModel(matchNoteArray.getJSONObject(i)));
                    }

                    ArrayList<MatchNotesModel> modifiedMatchNotesList = new ArrayList<>();

                    // group notes by team when match_inning is 1, by day when it is 2
                    for (int i = 0; i < arrayListMatchNotes.size(); i++) {

                        MatchNotesModel matchNotesModel = arrayListMatchNotes.get(i);

                        // The first note starts the grouped list, titled with its team name or
                        // "Day N".
                        if (modifiedMatchNotesList.size() == 0) {
                            matchNotesModel.setMatchNoteTitle(json.optInt("match_inning") == 1 ? (matchNotesModel.getTeamId() == homeTeamId ? HomeTeamName : AwayTeamName) : "Day " + matchNotesModel.getDay());
                            modifiedMatchNotesList.add(matchNotesModel);
                        } else {
                            boolean isMatch = false;
                            boolean isTeamMatch = false;

                            // Looks for a group with the same team when match_inning is 1, or the
                            // same day otherwise. A hit appends the new text after an HTML break
                            // and rule, so "A" and then "B" for one team become "A<br/> <hr>B".
                            for (int j = 0; j < modifiedMatchNotesList.size(); j++) {
                                MatchNotesModel existingModel = modifiedMatchNotesList.get(j);

                                if (json.optInt("match_inning") == 1) {
                                    if (existingModel.getTeamId() == matchNotesModel.getTeamId()) {
                                        existingModel.setMatchNoteTitle(existingModel.getTeamId() == homeTeamId ? HomeTeamName : AwayTeamName);
                                        existingModel.setMatchNote(existingModel.getMatchNote() + "<br/> <hr>" + matchNotesModel.getMatchNote());
                                        modifiedMatchNotesList.set(j, existingModel);
                                        isTeamMatch = true;
                                        break;
                                    }
                                } else {
                                    if (existingModel.getDay() == matchNotesModel.getDay()) {
                                        existingModel.setMatchNoteTitle("Day " + existingModel.getDay());
                                        existingModel.setMatchNote(existingModel.getMatchNote() + "<br/> <hr>" + matchNotesModel.getMatchNote());
                                        modifiedMatchNotesList.set(j, existingModel);
                                        isMatch = true;
                                        break;
                                    }
                                }
                            }

                            // A note with no matching group starts a new one, judged by
                            // isTeamMatch for 1 and isMatch for 2. For home, away, home notes this
                            // gives two groups: home with two texts and away with one. Any other
                            // match_inning value merges by day but adds no new group.
                            if (!isTeamMatch && json.optInt("match_inning") == 1) {
                                matchNotesModel.setMatchNoteTitle(matchNotesModel.getTeamId() == homeTeamId ? HomeTeamName : AwayTeamName);
                                modifiedMatchNotesList.add(matchNotesModel);
                            }

                            if (!isMatch && json.optInt("match_inning") == 2) {
                                matchNotesModel.setMatchNoteTitle("Day " + matchNotesModel.getDay());
                                modifiedMatchNotesList.add(matchNotesModel);
                            }

                        }
                    }

                    // Notes are bound only when at least one group exists.
                    if (modifiedMatchNotesList.size() > 0) {
                        SummaryFragment.bindMatchNotesFor(fragment, modifiedMatchNotesList);
                    }

                    ((ScoreBoardActivity) fragment.getActivity()).setStreamingOptions(json.optInt("is_enable_tournament_streaming"), json.optInt("is_video_analyst"));

                    fragment.tournamentId = json.optInt("tournament_id");
                    int tournamentRoundId = json.optInt("tournament_round_id");
                    String tournamentCategory = json.optString("tournament_category");
                    // Only a "PREMIUM" category, matched in any case and with a positive
                    // tournament id, sets the tournament on the activity. Anything else, including
                    // an individual match with id 0, loads sponsors by tournament and city.
                    if (!TextUtils.isEmpty(tournamentCategory) && fragment.tournamentId > 0 && tournamentCategory.equalsIgnoreCase("PREMIUM")) {
                        ((ScoreBoardActivity) fragment.getActivity()).setTournamentId(fragment.tournamentId);
                    } else {
                        ((ScoreBoardActivity) fragment.getActivity()).loadTournamentSponsor(fragment.tournamentId, json.optInt("city_id"));
                    }

                    // Match settings are fetched only for a logged-in user, passing -1 when the
                    // tournament id is not positive.
                    if (!NorviRex.getInstance().isLoggedOut()) {
                        ((ScoreBoardActivity) fragment.getActivity()).fetchMatchSettings(fragment.tournamentId > 0 ? fragment.tournamentId : -1);
                    }

                    ((ScoreBoardActivity) fragment.getActivity()).setMatchDetails(homeTeamId, awayTeamId, fragment.tournamentId, tournamentRoundId, json);

                } catch (JSONException e) {
                    // Parse errors are printed. Fields already set keep their values and the
                    // remaining sections are skipped.
                    e.printStackTrace();
                }

                // The spinner stop sits after the try, so it also runs after a parse error.
                fragment.mSwipeRefreshLayout.setRefreshing(false);

                // Background calls skip the live topic step.
                if (fragment.getActivity() != null && !isBackground) {
                    //subscribe to match topic
                    Activity activity = fragment.getActivity();
                    // If the floating or notification service is running, an open MQTT connection
                    // is reused by subscribing to this match, and a closed one is opened. With
                    // neither service running, connectMqtt is always called, even when already
                    // connected.
                    if (AppUtils.isServiceRunning(activity, FloatingViewService.class) || AppUtils.isServiceRunning(activity, MatchScoreNotificationService.class)) {
                        if (!NorviRex.getInstance().isMqttConnected()) {
                            NorviRex.getInstance().connectMqtt(NorviRex.TopicType.MATCH, SummaryFragment.getMatchId(fragment), false, -1);
                        } else {
                            NorviRex.getInstance().subscribeMatchTopicsById(SummaryFragment.getMatchId(fragment));
                        }
                    } else {
                        NorviRex.getInstance().connectMqtt(NorviRex.TopicType.MATCH, SummaryFragment.getMatchId(fragment), false, -1);
                    }
                }
            }
        }
    }
}
