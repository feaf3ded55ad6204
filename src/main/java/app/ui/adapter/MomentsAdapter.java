package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;
import com.norvirex.fcl.R;
import com.norvirex.norvirex.model.Media;

import java.util.List;

/**
 * Moments of matches: one card per photo or video, with its match (team A vs team B), tournament
 * and uploader. fromMatch hides the match line when the list already belongs to one match.
 */
public class MomentsAdapter extends BaseQuickAdapter<Media, BaseViewHolder> {
    public Context context;
    public boolean fromMatch;

    public MomentsAdapter(Context context, List<Media> data, boolean fromMatch) {
        super(R.layout.raw_media, data);
        this.context = context;
        this.fromMatch = fromMatch;
    }

    @Override
    public void convert(BaseViewHolder holder, Media item) {
        if (AppUtils.isEmpty(item.getMediaUrl())) {
            holder.setImageResource(R.id.imgTeamLogo, R.drawable.about);
        } else {
            AppUtils.loadImage(context, item.getMediaUrl(), (ImageView) holder.getView(R.id.imgTeamLogo), true, false, -1, false, null, "m", "match_media/");
        }
        // Videos (isPhoto 0) show the play icon.
        holder.setGone(R.id.ivPlay, item.getIsPhoto() == 0);
        holder.setText(R.id.tvTeamAName, item.getTeamA());
        holder.setText(R.id.tvTeamBName, item.getTeamB());
        holder.setGone(R.id.tvTeamAName, !fromMatch);
        holder.setGone(R.id.tvTeamBName, !fromMatch);
        holder.setGone(R.id.tvVs, !fromMatch);
        holder.setText(R.id.tvTournamentTitle, item.getTournamentName());
        holder.setGone(R.id.tvTournamentTitle, !AppUtils.isEmpty(item.getTournamentName()));
        holder.setText(R.id.tvSummary, item.getUploadedBy());
        holder.setText(R.id.tvMatchInfo, item.getUploadedDate());
    }
}
