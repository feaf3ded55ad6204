/*
 * Binds ball-by-ball cricket commentary to a RecyclerView using two layouts: one for each delivery
 * and one for each end-of-over summary. The constructor maps item types 11 and 22 to their
 * layouts, and convert branches on those same two numbers. A delivery row gets its ball number,
 * outcome badge, commentary text and play icon. A summary row gets the over line, two batsmen and
 * two bowlers. Both branches of each check write the same views, so a recycled row does not keep
 * values from an earlier item.
 */
package app.match.ui;

import android.content.Context;

import com.norvirex.norvirex.model.CommentaryModel;
import com.norvirex.fcl.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class CommentaryAdapter extends BaseMultiItemQuickAdapter<CommentaryModel, BaseViewHolder> {
    public Context context;

    public CommentaryAdapter(List<CommentaryModel> data, Context ctx) {
        super(data);
        // Each CommentaryModel's item type picks its layout here. convert checks getItemViewType
        // against these same numbers, so a new type needs both a layout mapping and a branch.
        addItemType(11, R.layout.raw_commentary);
        addItemType(22, R.layout.raw_commentary_summary);
        context = ctx;
    }

    @Override
    public void convert(BaseViewHolder helper, CommentaryModel item) {
        if (helper.getItemViewType() == 11) {
            // The ball number passes through formatOvers, so "12.0" is shown as "11.6".
            helper.setText(R.id.tvBall, formatOvers(item.getBall()));
            helper.setText(R.id.tvOutDetail, item.getHowOut());

            // The badge follows a fixed order: a wicket beats a boundary, a boundary beats an
            // extra code, and anything else shows plain runs. A wicket shows its dismissal code,
            // or "W" when that code is empty.
            if (item.getIsOut() == 1) {
                helper.setText(R.id.tvBallLabel, AppUtils.isEmptyString(item.getDismissTypeCode()) ? "W" : item.getDismissTypeCode());
                helper.setTextColor(R.id.tvBallLabel, mContext.getResources().getColor(R.color.start_match_bg_overlay_color));
                helper.setBackgroundRes(R.id.tvBallLabel, R.drawable.commentary_wicket_background);
            } else if (item.getIsBoundry() == 1) {
                // A boundary is styled as a four when either runs or extra runs equals 4; every
                // other boundary gets the six styling. The number shown is runs when positive,
                // else extra runs, so run 0 with extra run 4 shows "4".
                if (item.getRun() == 4 || item.getExtraRun() == 4) {
                    helper.setText(R.id.tvBallLabel, "" + (item.getRun() > 0 ? item.getRun() : item.getExtraRun()));
                    helper.setTextColor(R.id.tvBallLabel, mContext.getResources().getColor(R.color.ball_four));
                    helper.setBackgroundRes(R.id.tvBallLabel, R.drawable.commentary_four_background);
                } else {
                    helper.setText(R.id.tvBallLabel, "" + (item.getRun() > 0 ? item.getRun() : item.getExtraRun()));
                    helper.setTextColor(R.id.tvBallLabel, mContext.getResources().getColor(R.color.ball_six));
                    helper.setBackgroundRes(R.id.tvBallLabel, R.drawable.commentary_six_background);
                }
            } else if (!AppUtils.isEmptyString(item.getExtraTypeCode())) {
                helper.setText(R.id.tvBallLabel, item.getExtraTypeCode());
                helper.setTextColor(R.id.tvBallLabel, mContext.getResources().getColor(R.color.ball_wide_no));
                helper.setBackgroundRes(R.id.tvBallLabel, R.drawable.commentary_extra_background);
            } else {
                // A delivery with 0 runs shows its extra runs instead, so a dot ball with no
                // extras shows "0".
                helper.setText(R.id.tvBallLabel, "" + (item.getRun() > 0 ? item.getRun() : item.getExtraRun()));
                helper.setTextColor(R.id.tvBallLabel, mContext.getResources().getColor(R.color.gray_text));
                helper.setBackgroundRes(R.id.tvBallLabel, R.drawable.commentary_run_background);
            }

            // Wicket and boundary commentary goes into the second text view and the first is
            // blanked; other deliveries do the reverse.
            if (item.getIsOut() == 1 || item.getIsBoundry() == 1) {
                item.getCommentry().split(",");
                helper.setText(R.id.tvBallDetail, "");
                helper.setText(R.id.tvBallDetailExtra, item.getCommentry());
            } else {
                helper.setText(R.id.tvBallDetail, item.getCommentry());
                helper.setText(R.id.tvBallDetailExtra, "");
            }

            // setGone(id, visible) shows the view on true and removes it on false, so the play
            // icon appears only when there is a video URL. Registering the child click passes taps
            // on the icon to the adapter's item-child-click listener.
            if (AppUtils.isEmptyString(item.getVideoUrl())) {
                helper.setGone(R.id.ivPlay, false);
            } else {
                helper.setGone(R.id.ivPlay, true);
                helper.addOnClickListener(new int[]{R.id.ivPlay});
            }
        } else if (helper.getItemViewType() == 22) {
            // Summary rows read everything from getCommentaryMatchOverSummaryModel, which must be
            // non-null for type 22 items. Over 5, run 8 and wicket 1 give "End of over: 5 | 8 Runs
            // 1 Wkt  | " followed by the team name, a colon and the score.
            helper.setText(R.id.tvEndOfOver, "End of over: " + item.getCommentaryMatchOverSummaryModel().getOver() + " | " + item.getCommentaryMatchOverSummaryModel().getRun() + " Runs " + item.getCommentaryMatchOverSummaryModel().getWicket() + " Wkt  | " + item.getCommentaryMatchOverSummaryModel().getTeamName() + ": " + item.getCommentaryMatchOverSummaryModel().getScore());

            // A batsman pair is shown only when the name is non-empty, with figures as
            // runs(balls), e.g. 23(17).
            if (!AppUtils.isEmptyString(item.getCommentaryMatchOverSummaryModel().getBatsMan1Name())) {
                helper.setGone(R.id.tvPlayerName1, true);
                helper.setGone(R.id.tvRunWicket1, true);

                helper.setText(R.id.tvPlayerName1, item.getCommentaryMatchOverSummaryModel().getBatsMan1Name());
                helper.setText(R.id.tvRunWicket1, item.getCommentaryMatchOverSummaryModel().getBat1DataRun() + "(" + item.getCommentaryMatchOverSummaryModel().getBat1DataBall() + ")");
            } else {
                helper.setGone(R.id.tvPlayerName1, false);
                helper.setGone(R.id.tvRunWicket1, false);
            }

            if (!AppUtils.isEmptyString(item.getCommentaryMatchOverSummaryModel().getBatsMan2Name())) {
                helper.setGone(R.id.tvPlayerName2, true);
                helper.setGone(R.id.tvRunWicket2, true);


                helper.setText(R.id.tvPlayerName2, item.getCommentaryMatchOverSummaryModel().getBatsMan2Name());
                helper.setText(R.id.tvRunWicket2, item.getCommentaryMatchOverSummaryModel().getBat2DataRun() + "(" + item.getCommentaryMatchOverSummaryModel().getBat2DataBall() + ")");
            } else {
                helper.setGone(R.id.tvPlayerName2, false);
                helper.setGone(R.id.tvRunWicket2, false);
            }

            // The first bowler row is never hidden here; with no name, its two texts are blanked
            // instead. Figures read over-maiden-run-wicket, e.g. 4-0-28-2.
            if (!AppUtils.isEmptyString(item.getCommentaryMatchOverSummaryModel().getBowl1Name())) {
                helper.setText(R.id.tvPlayerName3, item.getCommentaryMatchOverSummaryModel().getBowl1Name());
                helper.setText(R.id.tvRunWicket3, item.getCommentaryMatchOverSummaryModel().getBowl1DataOver() + "-" + item.getCommentaryMatchOverSummaryModel().getBowl1DataMaiden() + "-" + item.getCommentaryMatchOverSummaryModel().getBowl1DataRun() + "-" + item.getCommentaryMatchOverSummaryModel().getBowl1DataWicket());
            } else {
                helper.setText(R.id.tvPlayerName3, "");
                helper.setText(R.id.tvRunWicket3, "");
            }

            if (!AppUtils.isEmptyString(item.getCommentaryMatchOverSummaryModel().getBowl2Name())) {
                helper.setText(R.id.tvPlayerName4, item.getCommentaryMatchOverSummaryModel().getBowl2Name());
                helper.setText(R.id.tvRunWicket4, item.getCommentaryMatchOverSummaryModel().getBowl2DataOver() + "-" + item.getCommentaryMatchOverSummaryModel().getBowl2DataMaiden() + "-" + item.getCommentaryMatchOverSummaryModel().getBowl2DataRun() + "-" + item.getCommentaryMatchOverSummaryModel().getBowl2DataWicket());
                helper.setGone(R.id.tvPlayerName4, true);
                helper.setGone(R.id.tvRunWicket4, true);
            } else {
                helper.setGone(R.id.tvPlayerName4, false);
                helper.setGone(R.id.tvRunWicket4, false);
            }
        }
    }

    /**
     * Turns an over string whose part after the dot is "0" into the previous over's sixth ball:
     * "12.0" splits to ["12","0"] and returns "11.6". Any other fraction ("12.3") or no dot at all
     * ("12") returns the input unchanged. The input must be non-null. When the fraction is "0",
     * the part before the dot must parse as an int, or NumberFormatException is thrown.
     */
    public final String formatOvers(String overs) {
        String[] ballStr = overs.split("\\.");
        int ball = 0;

        if (ballStr.length > 1) {
            if (ballStr[1].equalsIgnoreCase("0")) {
                ball = Integer.parseInt(ballStr[0]) - 1;
                return ball + ".6";
            } else {
                return overs;
            }
        } else {
            return overs;
        }
    }
}
