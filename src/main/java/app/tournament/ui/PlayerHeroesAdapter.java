/*
 * Binds Player items to rows of a BaseQuickAdapter list of tournament heroes. The convert method
 * fills one row's badge, title, names, photo and like state. It calls bindBattingInfo and
 * bindBowlingInfo when the player has score lines and hides those sections otherwise. Each bind
 * method writes every ScoreInfo entry as one line of pipe-separated figures into a single
 * TextView. Share and like taps are registered as child clicks, so they reach whatever item-child
 * click listener is set on the adapter.
 */
package app.tournament.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.ScoreInfo;
import com.norvirex.fcl.R;

import java.util.ArrayList;
import java.util.List;

import com.norvirex.android.util.AppUtils;

public class PlayerHeroesAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Player, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * This is the same list object that is passed to the superclass as its data.
     */
    public List<Player> players;
    public int selectedPosition = -1;
    /**
     * Context used for image loading and colour lookups in the bind methods.
     */
    public Context mContext;

    public PlayerHeroesAdapter(Context mContext, int layoutResId, List<Player> data) {
        super(layoutResId, data);
        this.players = data;
        this.mContext = mContext;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Player player) {
        ImageView ivBadgeIcon = (ImageView) helper.getView(R.id.ivBadgeIcon);
        ImageView imgLike = (ImageView) helper.getView(R.id.imgLike);

        // An empty badge URL falls back to the about drawable, so a recycled row never keeps the
        // previous player's badge.
        if (AppUtils.isEmptyString(player.getBadgeIcon())) {
            ivBadgeIcon.setImageResource(R.drawable.about);
        } else {
            AppUtils.loadImage(mContext, player.getBadgeIcon(), ivBadgeIcon, true, true, -1, false, null, "", "");
        }

        TextView tvTitle = (TextView) helper.getView(R.id.tournamentHeroesName);
        // On the first bind of a view, its original text colours are cached in the view's tag.
        // Later rows without a title colour restore them, which undoes a custom colour left on a
        // recycled view by an earlier player.
        if (tvTitle.getTag() == null)
            tvTitle.setTag(tvTitle.getTextColors());
        if (!AppUtils.isEmptyString(player.getTitleColor()))
            helper.setTextColor(R.id.tournamentHeroesName, Color.parseColor(player.getTitleColor()));
        else
            tvTitle.setTextColor((android.content.res.ColorStateList) tvTitle.getTag());

        helper.setText(R.id.tournamentHeroesName, player.getHeroesType());
        helper.setText(R.id.txtPlayerName, player.getPlayerName());
        helper.setText(R.id.txtTeamName, player.getTeamName());

        ImageView imgTournamentHero = (android.widget.ImageView) helper.getView(R.id.imgTournamentHero);
        // The player photo uses the same fallback as the badge, so recycled rows never show a
        // stale photo.
        if (AppUtils.isEmptyString(player.getPhoto())) {
            imgTournamentHero.setImageResource(R.drawable.about);
        } else {
            AppUtils.loadImage(mContext, player.getPhoto(), imgTournamentHero, false, false, -1, false, null, "m", "user_profile/");
        }

        if (player.getHeroesBattingInfo() != null && player.getHeroesBattingInfo().size() > 0) {
            bindBattingInfo(helper, player.getHeroesBattingInfo());
        } else {
            // In BaseViewHolder, the boolean passed to setGone means visible, so false hides both
            // the batting label and its stats.
            helper.setGone(R.id.tvBattingStates, false);
            helper.setGone(R.id.txtBatting, false);
        }

        if (player.getHeroesBowlingInfo() != null && player.getHeroesBowlingInfo().size() > 0) {
            bindBowlingInfo(helper, player.getHeroesBowlingInfo());
        } else {
            helper.setGone(R.id.tvBowlingStates, false);
            helper.setGone(R.id.txtBowling, false);
            // The padding values are in pixels.
            helper.getView(R.id.likeOrShare).setPadding(0, 6, 0, 6);
        }

        int isEndorsed = player.getIsEndorsed();
        // Registering these ids as child clicks makes taps on the share and like areas report the
        // view id, not a whole-row click.
        helper.addOnClickListener(new int[]{R.id.llShare});
        helper.addOnClickListener(new int[]{R.id.llLike});

        com.norvirex.android.view.TextView tvLikeText = (com.norvirex.android.view.TextView) helper.getView(R.id.tvLikeText);

        int like = player.getEndorse();
        // Only a value of exactly 1 shows the filled like icon. Any other value shows the outline
        // icon.
        if (isEndorsed == 1) {
            imgLike.setImageResource(R.drawable.like_filled_news_feed);
        } else {
            imgLike.setImageResource(R.drawable.like_newsfeed);
        }

        // Example: 0 endorsements show "Like", and 3 show "Like (3)".
        if (like == 0) {
            tvLikeText.setText("Like");
        } else {
            tvLikeText.setText("Like (" + like + ")");
        }

        ((com.norvirex.android.view.TextView) helper.getView(R.id.txtPlayerName)).setCompoundDrawablesWithIntrinsicBounds(0, 0, player.getIsPlayerPro() == 1 ? R.drawable.pro_badge_green_without_shadow : 0, 0);
    }


    /**
     * Shows the bowling label and stats, then writes one line per ScoreInfo as overs | maidens |
     * runs | wickets | economy. Each piece before the economy goes through
     * AppUtils.getSpannableText with "|" and the header_color_light colour. Runs are left out when
     * empty, so such a line reads overs | maidens | wickets | economy.
     */
    public final void bindBowlingInfo(com.chad.library.adapter.base.BaseViewHolder helper, ArrayList<ScoreInfo> infoList) {
        helper.setGone(R.id.txtBowling, true);
        helper.setGone(R.id.tvBowlingStates, true);
        TextView tvScoreSmall = (com.norvirex.android.view.TextView) helper.getView(R.id.tvBowlingStates);
        // The text is cleared first because every later call appends, and text from a recycled row
        // would otherwise accumulate.
        tvScoreSmall.setText("");
        for (int ii = 0; ii < infoList.size(); ii++) {
            // A newline goes before every entry except the first, so two entries give two lines
            // with no trailing blank line.
            if (ii > 0)
                tvScoreSmall.append("\n");

            tvScoreSmall.append(AppUtils.getSpannableText(mContext, infoList.get(ii).getBowlOver() + " | ", "|", androidx.core.content.ContextCompat.getColor(mContext, R.color.header_color_light), 1.0F));
            tvScoreSmall.append(AppUtils.getSpannableText(mContext, infoList.get(ii).getMaidenOvers() + " | ", "|", androidx.core.content.ContextCompat.getColor(mContext, R.color.header_color_light), 1.0F));
            if (!AppUtils.isEmptyString(infoList.get(ii).getBowlRun()))
                tvScoreSmall.append(AppUtils.getSpannableText(mContext, infoList.get(ii).getBowlRun() + " | ", "|", androidx.core.content.ContextCompat.getColor(mContext, R.color.header_color_light), 1.0F));

            tvScoreSmall.append(AppUtils.getSpannableText(mContext, infoList.get(ii).getBowlWicket() + " | ", "|", androidx.core.content.ContextCompat.getColor(mContext, R.color.header_color_light), 1.0F));
            tvScoreSmall.append(infoList.get(ii).getBowlEco());
        }
    }

    /**
     * Shows the batting label and stats, then writes one line per ScoreInfo as runs | fours |
     * sixes | strike rate. The text is cleared first, and lines are separated in the same way as
     * in bindBowlingInfo.
     */
    public final void bindBattingInfo(com.chad.library.adapter.base.BaseViewHolder helper, ArrayList<ScoreInfo> infoList) {
        helper.setGone(R.id.tvBattingStates, true);
        helper.setGone(R.id.txtBatting, true);
        TextView tvScoreSmall = (com.norvirex.android.view.TextView) helper.getView(R.id.tvBattingStates);
        tvScoreSmall.setText("");
        for (int ii = 0; ii < infoList.size(); ii++) {
            if (ii > 0)
                tvScoreSmall.append("\n");
            tvScoreSmall.append(AppUtils.getSpannableText(mContext, infoList.get(ii).getBatRun()+ " | ", "|", androidx.core.content.ContextCompat.getColor(mContext, R.color.header_color_light), 1.0F));
            tvScoreSmall.append(AppUtils.getSpannableText(mContext, infoList.get(ii).getBatFour()+ " | ", "|", androidx.core.content.ContextCompat.getColor(mContext, R.color.header_color_light), 1.0F));
            tvScoreSmall.append(AppUtils.getSpannableText(mContext, infoList.get(ii).getBatSix()+ " | ", "|", androidx.core.content.ContextCompat.getColor(mContext, R.color.header_color_light), 1.0F));
            tvScoreSmall.append(infoList.get(ii).getStrikeRate());
        }
    }

}
