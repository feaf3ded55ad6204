/*
 * Shows a player's photo in each row, loading it from the "user_profile/" folder at the "m" size.
 * A placeholder is used when the player has no photo.
 */
package app.insights.ui;

import android.widget.ImageView;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class PlayerPhotoAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {

    public boolean isLoading = false;
    public boolean isEmptyState = false;
    public ArrayList<Player> players = new ArrayList<>();


    public PlayerPhotoAdapter(int resId, ArrayList<Player> list) {
        super(resId, list);
    }


    @Override
    public void convert(BaseViewHolder helper, Player item) {
        // A null photo gets the placeholder; any non-null value, including an empty one, is passed
        // to the image loader.
        if (item.getPhoto() == null) {
            helper.setImageResource(R.id.imgPlayer, R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImage(mContext, item.getPhoto(), ((ImageView) helper.getView(R.id.imgPlayer)), true, true, -1, false, null, "m", "user_profile/");
        }
    }
}
