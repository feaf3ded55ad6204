/*
 * Binds each match item into a raw_match_card row, with the layout chosen by the item's type code:
 * 1 for live, 2 for upcoming and 3 for finished. The constructor hands the list and layout to
 * BaseQuickAdapter, which calls convert for each row it binds. convert builds the text every type
 * shares, fills the branch for the type, and then applies three flags held in public fields: title
 * hiding, the info icon and the notification icon. Rows are reused, so each branch resets the
 * colors, fonts and texts it touches.
 */
package app.ui.handlers;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.cardview.widget.CardView;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

/**
 * The type Multiple match adapter.
 */
public class MatchCardAdapter extends BaseQuickAdapter<MultipleMatchItem, BaseViewHolder> {
    /**
     * Used for colors, fonts, string resources and animation loading during every bind.
     */
    public Context context;
    /**
     * Set from the constructor flag. When true, convert hides the tournament title on every row.
     */
    public boolean hideTournamentTitle = false;
    /**
     * HTML fragment placed between parts of the match info line. It only renders as a grey pipe
     * because the info text is passed through Html.fromHtml. It is assigned in the constructor.
     */
    public String separator = "";
    /**
     * The same list object that the constructor passes to the base adapter.
     */
    public ArrayList<MultipleMatchItem> matches;
    /**
     * Nothing in this class sets it to true, so callers turn it on. When true, convert shows the
     * info icon and registers it for child clicks.
     */
    public boolean showInfoIcon = false;
    /**
     * Works like showInfoIcon, but for the notification icon.
     */
    public boolean showNotificationIcon = false;

    /**
     * Instantiates a new Match adapter.
     *
     * @param context                the context
     * @param myMultipleMatches      the my matches
     * @param isForMyMatchesFragment hides the tournament title when true
     */
    public MatchCardAdapter(Context context, ArrayList<MultipleMatchItem> myMultipleMatches, boolean isForMyMatchesFragment) {
        // Registers raw_match_card as the row layout and the given list as the data the base
        // adapter binds.
        super(R.layout.raw_match_card, myMultipleMatches);
        this.context = context;
        this.matches = myMultipleMatches;
        // Non-breaking space entities pad each side of the pipe, and a font tag colors it grey.
        separator = "<font color='#a1a6aa'>&#160&#160 | &#160&#160</font>";
        hideTournamentTitle = isForMyMatchesFragment;
    }

    /**
     * Passes row view creation through to the base adapter unchanged.
     */
    @Override
    public View getItemView(int viewType, ViewGroup parent) {

        return super.getItemView(viewType, parent);
    }

    /**
     * Start blink animation
     *
     * @param view the view to animate
     */
    public final void startBlinkAnimation(View view) {
        // Loads a new Animation from R.anim.blink on each call and attaches it to the view.
        // convert uses it only for a live match whose watch-live flag is 1.
        Animation animBlink = AnimationUtils.loadAnimation(context, R.anim.blink);
        view.setAnimation(animBlink);
    }

    @Override
    public void convert(BaseViewHolder helper, MultipleMatchItem item) {
        // matchStatus is filled only in the upcoming and finished branches.
        String matchStatus = "";
        String matchInfo = "";
        CardView cardMatchStatus = (CardView) helper.getView(R.id.cvMatchStatus);
        // An empty round name stays blank, which hides the round row below.
        String roundName = "";
        if (!AppUtils.isEmptyString(item.getTournamentRoundName())) {
            roundName = item.getTournamentRoundName();
        }
        String matchSummary;
        // An empty summary gets a placeholder. Otherwise the event is appended in parentheses when
        // present: summary "Team X won by 5 runs" with event "Rain" gives "Team X won by 5 runs
        // (Rain)". Only the live and finished branches show this text.
        if (AppUtils.isEmptyString(item.getMatchSummary())) {
            matchSummary = "Match summary will be here";
        } else {
            matchSummary = item.getMatchSummary() + (AppUtils.isEmptyString(item.getMatchEvent()) ? "" : " (" + item.getMatchEvent() + ")");
        }
        // Ground and city, then the separator, then the start time. The time is parsed from
        // yyyy-MM-dd'T'HH:mm:ss and rewritten as dd-MMM-yy. Branches may append overs before
        // rendering it as HTML.
        matchInfo = item.getGroundName() + ", " + item.getCityName() + separator + AppUtils.formatDateTime(item.getMatchStartTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy");

        // The round row is shown only when there is a round name, and the name is rendered as
        // HTML.
        if (!AppUtils.isEmptyString(roundName)) {
            helper.setGone(R.id.tvRoundName, true);
            helper.setText(R.id.tvRoundName, Html.fromHtml(roundName));
        } else {
            helper.setGone(R.id.tvRoundName, false);
        }
        // The dot is hidden before the switch, so only a live match with watch-live set to 1 shows
        // it. Type codes with no case below leave it hidden.
        helper.setGone(R.id.ivDot, false);
        switch (item.getType()) {
            // live match
            case 1: {
                if (item.getIsWatchLive() == 1) {
                    helper.setGone(R.id.ivDot, true);
                    startBlinkAnimation(helper.getView(R.id.ivDot));
                } else {
                    helper.setGone(R.id.ivDot, false);
                }

                // Resets score and name colors and name fonts, because a reused row may still
                // carry the winner styling from the finished branch.
                helper.setTextColor(R.id.tvTeamAScore, ContextCompat.getColor(context, R.color.dark_bold_text));
                helper.setTextColor(R.id.tvTeamBScore, ContextCompat.getColor(context, R.color.dark_bold_text));
                helper.setTextColor(R.id.tvTeamAName, ContextCompat.getColor(context, R.color.dark_bold_text));
                helper.setTextColor(R.id.tvTeamBName, ContextCompat.getColor(context, R.color.dark_bold_text));
                AppUtils.applyFont(context, (TextView) helper.getView(R.id.tvTeamBName), context.getString(R.string.font_sourcesans_pro_regular));
                AppUtils.applyFont(context, (TextView) helper.getView(R.id.tvTeamAName), context.getString(R.string.font_sourcesans_pro_regular));
                // A match with no tournament name is titled "Individual Match"; the other two
                // branches use the same rule.
                if (!AppUtils.isEmptyString(item.getTournamentName())) {
                    helper.setText(R.id.tvTournamentTitle, item.getTournamentName());
                } else {
                    helper.setText(R.id.tvTournamentTitle, "Individual Match");
                }
                // A STUMPS or HOLD event type, compared ignoring case, is shown as-is on a grey
                // badge. Any other live state shows LIVE on red.
                if (!AppUtils.isEmptyString(item.getMatchEventType()) && (item.getMatchEventType().equalsIgnoreCase("STUMPS") || item.getMatchEventType().equalsIgnoreCase("HOLD"))) {

                    helper.setText(R.id.tvMatchStatus, item.getMatchEventType());
                    cardMatchStatus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.gray_sub_title));
                } else {
                    helper.setText(R.id.tvMatchStatus, "LIVE");
                    cardMatchStatus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.red_text));
                }


                helper.setText(R.id.tvTeamAName, item.getTeamA());
                helper.setText(R.id.tvTeamBName, item.getTeamB());
                helper.setText(R.id.tvSummary, matchSummary);

                // An innings value of 1 appends the overs to the info line, so overs 20 gives "...
                // | 20 Ov.". Each team's overs and highlight then come from the first entry of its
                // innings list.
                if (item.getMatchInning() == 1) {
                    helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo + separator + item.getOvers() + " Ov."));

                    helper.setText(R.id.tvTeamAScore, item.getTeamASummary());
                    // "Yet To Bat", compared ignoring case, clears the overs even when an innings
                    // entry exists.
                    if (item.getTeamASummary().equalsIgnoreCase("Yet To Bat")) {
                        helper.setText(R.id.tvTeamAOvers, "");
                    } else if (item.getTeamAInnings() != null && item.getTeamAInnings().size() > 0) {
                        helper.setText(R.id.tvTeamAOvers, item.getTeamAInnings().get(0).getOverSummary());
                    } else {
                        helper.setText(R.id.tvTeamAOvers, "");
                    }

                    if (item.getTeamAInnings() != null && item.getTeamAInnings().size() > 0) {
                        // The score turns green when the team's first innings entry is the current
                        // inning; otherwise it is dark. With no entries, the color stays as reset
                        // at the top of the branch.
                        if (item.getTeamAInnings().get(0).getInning() == item.getCurrentInning()) {
                            helper.setTextColor(R.id.tvTeamAScore, ContextCompat.getColor(context, R.color.green_background_color));
                        } else {
                            helper.setTextColor(R.id.tvTeamAScore, ContextCompat.getColor(context, R.color.dark_bold_text));
                        }
                    }

                    helper.setText(R.id.tvTeamBScore, item.getTeamBSummary());
                    if (item.getTeamBSummary().equalsIgnoreCase("Yet To Bat")) {
                        helper.setText(R.id.tvTeamBOvers, "");
                    } else if (item.getTeamBInnings() != null && item.getTeamBInnings().size() > 0) {
                        helper.setText(R.id.tvTeamBOvers, item.getTeamBInnings().get(0).getOverSummary());
                    } else {
                        helper.setText(R.id.tvTeamBOvers, "");
                    }

                    if (item.getTeamBInnings() != null && item.getTeamBInnings().size() > 0) {
                        if (item.getTeamBInnings().get(0).getInning() == item.getCurrentInning()) {
                            helper.setTextColor(R.id.tvTeamBScore, ContextCompat.getColor(context, R.color.green_background_color));
                        } else {
                            helper.setTextColor(R.id.tvTeamBScore, ContextCompat.getColor(context, R.color.dark_bold_text));
                        }
                    }
                } else {
                    // For any other innings value, the summaries are set and the overs cleared
                    // first. The loops below read the score back from the view, so these lines
                    // must come first.
                    helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo));
                    helper.setText(R.id.tvTeamAScore, item.getTeamASummary());
                    helper.setText(R.id.tvTeamAOvers, "");
                    helper.setText(R.id.tvTeamBScore, item.getTeamBSummary());
                    helper.setText(R.id.tvTeamBOvers, "");

                    // Scans team A's innings for the entry matching the current inning. Entries
                    // before it clear the overs and reset the score color. break stops at the
                    // first match, so later entries cannot clear its overs.
                    if (item.getTeamAInnings() != null) {
                        for (int i = 0; i < item.getTeamAInnings().size(); i++) {

                            if (item.getTeamAInnings().get(i).getInning() == item.getCurrentInning()) {
                                Logger.d("TEAM A");
                                helper.setText(R.id.tvTeamAOvers, item.getTeamAInnings().get(i).getOverSummary());
                                // Reads back the summary set at the top of this branch and
                                // replaces it with the AppUtils.formatLiveScore version. This
                                // depends on that setText having run first.
                                helper.setText(R.id.tvTeamAScore, AppUtils.formatLiveScore(((TextView) helper.getView(R.id.tvTeamAScore)).getText().toString()));
                                break;
                            } else {
                                helper.setTextColor(R.id.tvTeamAScore, ContextCompat.getColor(context, R.color.dark_bold_text));
                                helper.setText(R.id.tvTeamAOvers, "");
                            }
                        }
                    }

                    // Runs the same scan for team B, stopping at its first entry for the current
                    // inning.
                    if (item.getTeamBInnings() != null) {
                        for (int i = 0; i < item.getTeamBInnings().size(); i++) {
                            if (item.getTeamBInnings().get(i).getInning() == item.getCurrentInning()) {
                                Logger.d("TEAM B");
                                helper.setText(R.id.tvTeamBOvers, item.getTeamBInnings().get(i).getOverSummary());
                                helper.setText(R.id.tvTeamBScore, AppUtils.formatLiveScore(((TextView) helper.getView(R.id.tvTeamBScore)).getText().toString()));
                                break;
                            } else {
                                helper.setTextColor(R.id.tvTeamAScore, ContextCompat.getColor(context, R.color.dark_bold_text));
                                helper.setText(R.id.tvTeamBOvers, "");
                            }
                        }
                    }


                }
            }
            break;

            // upcoming match
            case 2: {

                // Upcoming cards show no scores. Colors and fonts are reset here, and every score
                // and overs text is cleared below.
                helper.setTextColor(R.id.tvTeamAScore, ContextCompat.getColor(context, R.color.dark_bold_text));
                helper.setTextColor(R.id.tvTeamBScore, ContextCompat.getColor(context, R.color.dark_bold_text));
                helper.setTextColor(R.id.tvTeamAName, ContextCompat.getColor(context, R.color.dark_bold_text));
                helper.setTextColor(R.id.tvTeamBName, ContextCompat.getColor(context, R.color.dark_bold_text));
                AppUtils.applyFont(context, (TextView) helper.getView(R.id.tvTeamBName), context.getString(R.string.font_sourcesans_pro_regular));
                AppUtils.applyFont(context, (TextView) helper.getView(R.id.tvTeamAName), context.getString(R.string.font_sourcesans_pro_regular));

                if (!AppUtils.isEmptyString(item.getTournamentName())) {
                    helper.setText(R.id.tvTournamentTitle, item.getTournamentName());
                } else {
                    helper.setText(R.id.tvTournamentTitle, "Individual Match");
                }
                matchStatus = "UPCOMING";
                helper.setText(R.id.tvMatchStatus, matchStatus);
                Logger.d("MATCH TIME " + item.getMatchStartTime());
                // Without a match event, the summary is the upcoming_match_time_msg string filled
                // with the start time as weekday, day, month and 12-hour time. The same formatted
                // time is also passed to AppUtils.highlightText. An event text replaces the
                // message.
                if (AppUtils.isEmptyString(item.getMatchEvent())) {
                    helper.setText(R.id.tvSummary, AppUtils.highlightText(context, context.getString(R.string.upcoming_match_time_msg, AppUtils.formatDateTime(item.getMatchStartTime(), "yyyy-MM-dd'T'HH:mm:ss", "E, dd MMM, hh:mm a")), AppUtils.formatDateTime(item.getMatchStartTime(), "yyyy-MM-dd'T'HH:mm:ss", "E, dd MMM, hh:mm a")));
                } else {
                    helper.setText(R.id.tvSummary, item.getMatchEvent());
                }
                CardView cardView = cardMatchStatus;
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange_light));

                // Uses the same rule as the live branch: overs are appended to the info line only
                // for innings value 1.
                if (item.getMatchInning() == 1) {
                    helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo + separator + item.getOvers() + " Ov."));
                } else {
                    helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo));
                }

                helper.setText(R.id.tvTeamAName, item.getTeamA());
                helper.setText(R.id.tvTeamBName, item.getTeamB());
                helper.setText(R.id.tvTeamAScore, "");
                helper.setText(R.id.tvTeamAOvers, "");
                helper.setText(R.id.tvTeamBScore, "");
                helper.setText(R.id.tvTeamBOvers, "");
                helper.setTextColor(R.id.tvTeamBScore, ContextCompat.getColor(context, R.color.dark_bold_text));
                helper.setTextColor(R.id.tvTeamAScore, ContextCompat.getColor(context, R.color.dark_bold_text));
            }
            break;


            // finished match
            case 3: {

                // Dark colors and regular fonts are set first; the winner styling at the end of
                // this branch then overrides the name colors.
                helper.setTextColor(R.id.tvTeamAScore, ContextCompat.getColor(context, R.color.dark_bold_text));
                helper.setTextColor(R.id.tvTeamBScore, ContextCompat.getColor(context, R.color.dark_bold_text));

                helper.setTextColor(R.id.tvTeamAName, ContextCompat.getColor(context, R.color.dark_bold_text));
                helper.setTextColor(R.id.tvTeamBName, ContextCompat.getColor(context, R.color.dark_bold_text));
                AppUtils.applyFont(context, (TextView) helper.getView(R.id.tvTeamBName), context.getString(R.string.font_sourcesans_pro_regular));
                AppUtils.applyFont(context, (TextView) helper.getView(R.id.tvTeamAName), context.getString(R.string.font_sourcesans_pro_regular));


                if (!AppUtils.isEmptyString(item.getTournamentName())) {
                    helper.setText(R.id.tvTournamentTitle, item.getTournamentName());

                } else {
                    helper.setText(R.id.tvTournamentTitle, "Individual Match");
                }
                matchStatus = "RESULT";
                CardView cardView = cardMatchStatus;
                // RESULT badges use the match_team_b_bg_color background.
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.match_team_b_bg_color));
                helper.setText(R.id.tvMatchStatus, matchStatus);

                helper.setText(R.id.tvTeamAName, item.getTeamA());
                helper.setText(R.id.tvTeamBName, item.getTeamB());
                helper.setText(R.id.tvSummary, matchSummary);

                // For innings value 1, each team shows its first innings entry's score and overs.
                // For other values it shows the team summary without overs. A null or empty
                // innings list blanks both in either case.
                if (item.getMatchInning() == 1) {
                    helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo + separator + item.getOvers() + " Ov."));

                    if (item.getTeamAInnings() != null && item.getTeamAInnings().size() > 0) {

                        helper.setText(R.id.tvTeamAScore, item.getTeamAInnings().get(0).getScoreSummary());
                        helper.setText(R.id.tvTeamAOvers, item.getTeamAInnings().get(0).getOverSummary());
                    } else {
                        helper.setText(R.id.tvTeamAScore, "");
                        helper.setText(R.id.tvTeamAOvers, "");
                    }


                    if (item.getTeamBInnings() != null && item.getTeamBInnings().size() > 0) {
                        helper.setText(R.id.tvTeamBScore, item.getTeamBInnings().get(0).getScoreSummary());
                        helper.setText(R.id.tvTeamBOvers, item.getTeamBInnings().get(0).getOverSummary());
                    } else {
                        helper.setText(R.id.tvTeamBScore, "");
                        helper.setText(R.id.tvTeamBOvers, "");
                    }
                } else {
                    helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo));

                    // Here the innings list only decides whether the summary appears; its entries
                    // are not read.
                    if (item.getTeamAInnings() != null && item.getTeamAInnings().size() > 0) {
                        helper.setText(R.id.tvTeamAScore, item.getTeamASummary());
                        helper.setText(R.id.tvTeamAOvers, "");
                    } else {
                        helper.setText(R.id.tvTeamAScore, "");
                        helper.setText(R.id.tvTeamAOvers, "");
                    }

                    if (item.getTeamBInnings() != null && item.getTeamBInnings().size() > 0) {
                        helper.setText(R.id.tvTeamBScore, item.getTeamBSummary());
                        helper.setText(R.id.tvTeamBOvers, "");
                    } else {
                        helper.setText(R.id.tvTeamBScore, "");
                        helper.setText(R.id.tvTeamBOvers, "");
                    }
                }

                // The winner, matched to a team name ignoring case, gets green semibold text and
                // the other team black regular text. When the winning team equals neither name,
                // both teams are black regular.
                if (item.getWinningTeam().equalsIgnoreCase(item.getTeamA())) {
                    helper.setTextColor(R.id.tvTeamAName, ContextCompat.getColor(context, R.color.green_background_color));
                    AppUtils.applyFont(context, (TextView) helper.getView(R.id.tvTeamAName), context.getString(R.string.font_sourcesans_pro_semibold));

                    helper.setTextColor(R.id.tvTeamBName, ContextCompat.getColor(context, R.color.black_text));
                    AppUtils.applyFont(context, (TextView) helper.getView(R.id.tvTeamBName), context.getString(R.string.font_sourcesans_pro_regular));

                } else if (item.getWinningTeam().equalsIgnoreCase(item.getTeamB())) {
                    helper.setTextColor(R.id.tvTeamBName, ContextCompat.getColor(context, R.color.green_background_color));
                    AppUtils.applyFont(context, (TextView) helper.getView(R.id.tvTeamBName), context.getString(R.string.font_sourcesans_pro_semibold));

                    helper.setTextColor(R.id.tvTeamAName, ContextCompat.getColor(context, R.color.black_text));
                    AppUtils.applyFont(context, (TextView) helper.getView(R.id.tvTeamAName), context.getString(R.string.font_sourcesans_pro_regular));
                } else {
                    helper.setTextColor(R.id.tvTeamAName, ContextCompat.getColor(context, R.color.black_text));
                    helper.setTextColor(R.id.tvTeamBName, ContextCompat.getColor(context, R.color.black_text));
                    AppUtils.applyFont(context, (TextView) helper.getView(R.id.tvTeamBName), context.getString(R.string.font_sourcesans_pro_regular));
                    AppUtils.applyFont(context, (TextView) helper.getView(R.id.tvTeamAName), context.getString(R.string.font_sourcesans_pro_regular));
                }
            }
            break;
        }
        // Visibility is set both ways on every bind, so a reused row never keeps the other state.
        if (hideTournamentTitle) {
            helper.getView(R.id.tvTournamentTitle).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvTournamentTitle).setVisibility(View.VISIBLE);
        }

        // addOnClickListener routes taps on the icon to the adapter's item child click handling.
        // When the flag is off, the icon is removed from the layout.
        if (showInfoIcon) {
            helper.setGone(R.id.ivInfo, true);
            helper.addOnClickListener(new int[]{R.id.ivInfo});
        } else {
            helper.setGone(R.id.ivInfo, false);
        }

        // The notification icon follows the same show-and-register or remove pattern.
        if (showNotificationIcon) {
            helper.setGone(R.id.imgNotification, true);
            helper.addOnClickListener(new int[]{R.id.imgNotification});
        } else {
            helper.setGone(R.id.imgNotification, false);
        }
    }
}
