/*
 * Renders a player's recent matches as numbered rows: the fixture line with the player's own team
 * tinted, an optional date, overs, and either the bowling spell or the score with dismissal types.
 * showSpell is fixed at construction and picks which columns show. showDate and reverseNumbering
 * are public flags read on every bind. joinLines turns the list fields into newline-separated
 * text.
 */
package app.insights.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.norvirex.norvirex.model.LastMatch;
import com.norvirex.fcl.R;

import java.util.ArrayList;
import java.util.List;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PlayerLastMatchAdapter extends BaseQuickAdapter<LastMatch, BaseViewHolder> {
    public List<LastMatch> matches;
    public boolean showSpell = false, showDate = true, reverseNumbering = false;

    public PlayerLastMatchAdapter(Context context, int layoutResId, List<LastMatch> data, boolean showSpell) {
        super(layoutResId, data);
        this.matches = data;
        this.showSpell = showSpell;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, LastMatch lastMatch) {
        TextView tvMatch = (com.norvirex.android.view.TextView) viewHolder.getView(R.id.tvMatch);
        SpannableStringBuilder builderA = new SpannableStringBuilder();

        // getPlayerTeamName must be non-null. The comparison ignores case, and when the name does
        // not match team A the tint goes to team B, whatever name it holds.
        if (lastMatch.getPlayerTeamName().equalsIgnoreCase(lastMatch.getTeamAName())) {
            builderA.clear();
            SpannableString spannableString1 = new SpannableString(lastMatch.getTeamAName());
            // The span covers the whole team name, so only that name takes the tint while " vs "
            // and the opponent keep the default color.
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#14b393")), 0, lastMatch.getTeamAName().length(), 0);
            builderA.append(spannableString1);
            builderA.append(" vs " + lastMatch.getTeamBName());
            tvMatch.setText(builderA, TextView.BufferType.SPANNABLE);
        } else {
            builderA.clear();
            SpannableString spannableString1 = new SpannableString(lastMatch.getTeamBName());
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#14b393")), 0, lastMatch.getTeamBName().length(), 0);
            builderA.append(lastMatch.getTeamAName() + " vs ");
            builderA.append(spannableString1);
            tvMatch.setText(builderA, TextView.BufferType.SPANNABLE);
        }
        // The date is visible while showDate is true, which is the default, and gone when it is
        // false.
        viewHolder.setGone(R.id.tvDate, showDate);
        // Default numbering is one-based, so the first row reads "1"; with reverseNumbering the
        // raw position is shown and the first row reads "0".
        viewHolder.setText(R.id.tvSrNo, "" + (reverseNumbering ? viewHolder.getAdapterPosition() : (viewHolder.getAdapterPosition() + 1)));
        viewHolder.setText(R.id.tvDate, AppUtils.formatDate(lastMatch.getMatchDateTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yy"));

        TextView tvOvers = (com.norvirex.android.view.TextView) viewHolder.getView(R.id.tvOvers);
        viewHolder.addOnClickListener(new int[]{R.id.tvOvers});
        String overs = null;
        // An overs value of "-1" is replaced by "T" and also makes tvEconomy clickable; getOvers
        // must not return null.
        if (lastMatch.getOvers().equalsIgnoreCase("-1")) {
            viewHolder.addOnClickListener(new int[]{R.id.tvEconomy});
            overs = "T";
        } else {
            overs = lastMatch.getOvers() + "";
        }

        // In spell mode the spell lines go into tvOvers, with tvEconomy shown and tvOutType and
        // tvScore gone. Otherwise tvOvers is gone and the spell goes to tvScore beside the
        // dismissal types.
        if (showSpell) {
            viewHolder.setGone(R.id.tvOutType, false);
            viewHolder.setGone(R.id.tvEconomy, true);
            viewHolder.setGone(R.id.tvScore, false);
            viewHolder.setText(R.id.tvEconomy, AppUtils.formatOvers(mContext, overs, "T"));
            viewHolder.setText(R.id.tvOvers, joinLines(lastMatch.getSpell()));
        } else {
            viewHolder.setText(R.id.tvEconomy, AppUtils.formatOvers(mContext, overs, "T"));
            viewHolder.setGone(R.id.tvOvers, false);
            viewHolder.setGone(R.id.tvEconomy, true);
            viewHolder.setGone(R.id.tvOutType, true);
            viewHolder.setText(R.id.tvScore, joinLines(lastMatch.getSpell()));
            viewHolder.setText(R.id.tvOutType, joinLines(lastMatch.getOutTypeList()));
        }
    }

    /**
     * Returns "" for null or empty input; otherwise it joins the items with newlines, so ["a",
     * "b"] becomes "a\nb" with no trailing newline.
     */
    public final String joinLines(ArrayList<String> currentList) {

        String text = "";
        if (currentList != null && currentList.size() > 0) {
            text = currentList.get(0);
            for (int i = 1; i < currentList.size(); i++) {
                text += "\n" + currentList.get(i);
            }
        }
        return text;
    }
}
