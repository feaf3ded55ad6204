/*
 * Binds each player into a list row with the name, a pro tag shown only when the player reports 1,
 * and the profile photo or a placeholder.
 */
package app.insights.ui;

import android.widget.ImageView;

import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PlayerAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {
    public boolean selectable = false;
    public boolean multiSelect = false;
    public ArrayList<Player> players = new ArrayList<>();

    public PlayerAdapter(int layoutResId, ArrayList<Player> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Player item) {
        helper.setGone(R.id.ivProTag, item.getIsPlayerPro() == 1);
        helper.setText(R.id.tvPlayerName, item.getName());

        // A null photo shows the bundled placeholder; any other value is passed to
        // AppUtils.loadImage with the "user_profile/" path argument.
        if (item.getPhoto() == null)
            helper.setImageResource(R.id.imgPlayer, R.drawable.ic_placeholder_player);
        else
            AppUtils.loadImage(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.imgPlayer), true, true, -1, false, null, "m", "user_profile/");
    }

}
