/*
 * A sectioned standings table. Group headers and team rows share one list of StandingSection
 * entries: the base adapter calls convertHead for headers and convert for rows, and each casts and
 * forwards to a typed binder. standingType selects which columns are filled and which header
 * titles are swapped, and tournamentId turns on a colour for the top rows of one tournament. A row
 * underlines its net-run-rate cell only when more info exists, and registers that cell as a
 * clickable child.
 */
package app.tournament.ui;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.StandingSection;
import com.norvirex.fcl.R;

import java.util.List;

import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StandingSectionAdapter extends BaseSectionQuickAdapter {
    public int tournamentId;
    /**
     * A value of 2 selects the draw and quotient columns for headers and rows. Any other value
     * uses the tied and net-run-rate columns.
     */
    public int standingType;

    public StandingSectionAdapter(int layoutResId, int sectionHeadResId, List<StandingSection> standingSectionList, int tournId, int standingType) {
        super(layoutResId, sectionHeadResId, standingSectionList);
        tournamentId = tournId;
        this.standingType = standingType;
    }

    // Item rows are bound by bindTeamRow
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every item row is a StandingSection, which the constructor's list type
        // ensures.
        bindTeamRow(helper, (StandingSection) item);
    }

    /**
     * Besides the group text, only type 2 rewrites the two column titles. Other types keep the
     * titles defined in the layout.
     */
    public void bindHeader(BaseViewHolder helper, StandingSection section) {
        helper.setText(R.id.txtStandingGroup, section.header);
        if (standingType == 2) {
            helper.setText(R.id.tvTiedDrawn, mContext.getString(R.string.draw_title));
            helper.setText(R.id.tvNRR, mContext.getString(R.string.quotient_title));

        }
    }

    // Section headers are bound by bindHeader
    @Override
    public void convertHead(BaseViewHolder helper, com.chad.library.adapter.base.entity.SectionEntity section) {
        bindHeader(helper, (StandingSection) section);
    }

    public void bindTeamRow(BaseViewHolder helper, StandingSection item) {
        // Both branches fill the same view ids. Only the tied/drawn cell and the last cell change
        // source: drawn and quotient for type 2, tied and net run rate otherwise.
        if (standingType == 2) {
            helper.setText(R.id.txtStandingTeam, item.t.getTeamName());
            helper.setText(R.id.tvMatches, String.valueOf(item.t.getMatches()));
            helper.setText(R.id.tvWon, item.t.getWon());
            helper.setText(R.id.tvLost, item.t.getLost());
            helper.setText(R.id.tvTied, item.t.getDrawn());
            helper.setText(R.id.tvNR, item.t.getNoResult());
            helper.setText(R.id.tvPoints, item.t.getPoints());
            helper.setText(R.id.tvNetRR, item.t.getQuotient());
        } else {
            helper.setText(R.id.txtStandingTeam, item.t.getTeamName());
            helper.setText(R.id.tvMatches, String.valueOf(item.t.getMatches()));
            helper.setText(R.id.tvWon, item.t.getWon());
            helper.setText(R.id.tvLost, item.t.getLost());
            helper.setText(R.id.tvTied, item.t.getTied());
            helper.setText(R.id.tvNR, item.t.getNoResult());
            helper.setText(R.id.tvPoints, item.t.getPoints());
            helper.setText(R.id.tvNetRR, item.t.getNetRr());
        }

        // The underline is cleared first because row views are recycled. Without this, a row with
        // no more info could keep the underline from an earlier binding.
        TextView tv = (TextView) helper.getView(R.id.tvNetRR);
        tv.setPaintFlags(tv.getPaintFlags() & ~android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        try {
            // The match count is parsed as an integer. A non-numeric value throws into the catch
            // below, which leaves the underline off and the cell unregistered.
            if (Integer.parseInt(item.t.getMatches()) > 0 && item.t.getMoreInfo() != null) {
                tv.setPaintFlags(tv.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            }
            // The cell becomes a clickable child whenever parsing succeeds, even without more
            // info. The click handler checks the same condition again before acting.
            helper.addOnClickListener(new int[]{R.id.tvNetRR});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Layout position counts section headers as well as rows. With a header at 0, rows at 1
        // and 2 get white and then white_50_opacity.
        helper.itemView.setBackgroundResource(helper.getLayoutPosition() % 2 == 0 ? R.color.white_50_opacity : R.color.white);

        // For this one tournament id, positions 0 to 4 get the winning colour. Since the header
        // takes position 0, a single-group table highlights its first four team rows.
        if (tournamentId == 60214) {
            if (helper.getLayoutPosition() <= 4) {
                helper.setTextColor(R.id.txtStandingTeam, ContextCompat.getColor(mContext, R.color.win_team));
            } else {
                helper.setTextColor(R.id.txtStandingTeam, ContextCompat.getColor(mContext, R.color.black_text));
            }
        } else {
            // The colour is set on every bind so recycled views never keep a highlight from
            // another row.
            helper.setTextColor(R.id.txtStandingTeam, ContextCompat.getColor(mContext, R.color.black_text));
        }
    }
}
