/*
 * Binds PlayerSection items; the section base class sends header items to convertHead and player
 * items to convert. Header rows show the section's header text. Player rows unwrap the Player from
 * item.t and fill in the name, pro tag and photo the same way as the plain player card, with no
 * selection styling and no click handling.
 */
package app.match.ui;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerSection;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

import java.util.List;

/**
 * A team's players in titled groups (a header row names each group, for example the heroes of a
 * match); a player row shows the photo and, where asked, the name.
 */
public class PlayerSectionAdapter extends BaseSectionQuickAdapter<PlayerSection, BaseViewHolder> {
    public Activity activity;
    public boolean enableLoadMore;
    public boolean upFetchEnable;
    public boolean showLoadMore;
    public boolean changeHero;
    public boolean showPlayerName = true;

    public PlayerSectionAdapter(int layoutResId, int sectionHeadResId, List<PlayerSection> data, Activity activity) {
        super(layoutResId, sectionHeadResId, data);
        this.activity = activity;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PlayerSection item) {
        helper.setText(R.id.txtSponsors, item.header);
    }

    @Override
    public void convert(BaseViewHolder helper, PlayerSection item) {
        // Only non-header items reach this method, so item.t holds the player.
        Player player = item.t;
        helper.setText(R.id.tvPlayerName, player.getName());
        helper.setGone(R.id.tvPlayerName, showPlayerName);
        helper.setGone(R.id.ivProTag, player.getIsPlayerPro() == 1);
        // A null photo uses the placeholder; otherwise the image is loaded with the activity as
        // the context.
        if (player.getPhoto() == null) {
            helper.setImageResource(R.id.imgPlayer, R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImage(activity, player.getPhoto(), (ImageView) helper.getView(R.id.imgPlayer), true, true, -1, false, null, "m", "user_profile/");
        }
    }
}
