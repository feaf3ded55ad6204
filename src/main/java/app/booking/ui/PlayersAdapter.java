/*
 * Binds team players to list rows that show name, skills and photo, and makes the photo tappable.
 * The photo is registered as a child click target, and it also gets its own
 * PlayerPhotoClickListener that carries that row's player. checkedPositions starts empty, and the
 * static getContext returns the stored context.
 */
package app.booking.ui;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ImageView;

import com.norvirex.android.util.AppUtils;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlayersAdapter extends BaseQuickAdapter<TeamPlayers, BaseViewHolder> {
    public final SparseBooleanArray checkedPositions;
    public Context context;

    public PlayersAdapter(Context context, int layoutResId, List<TeamPlayers> data) {
        super(layoutResId, data);
        this.context = context;
        checkedPositions = new SparseBooleanArray();
    }

    @Override
    public void convert(BaseViewHolder holder, TeamPlayers data) {
        holder.setText(R.id.tvPlayerName, data.getName());

        ImageView imageViewLogo = holder.getView(R.id.imgPlayer);

        TextView roll = holder.getView(R.id.tvplayerRoll);
        roll.setText(data.getPlayerSkills());

        // A null photo uses the bundled default image; any non-null value goes to
        // AppUtils.loadImage with mContext from BaseQuickAdapter.
        if (data.getProfilePhoto() == null) {
            holder.setImageResource(R.id.imgPlayer, R.drawable.default_player);
        } else {
            AppUtils.loadImage(mContext, data.getProfilePhoto(), imageViewLogo, true, true, -1, false, null, "m", "services_media/");
        }
        holder.addOnClickListener(new int[]{R.id.imgPlayer});
        // The listener is set on every bind, so a recycled row's photo always carries the player
        // it currently shows.
        imageViewLogo.setOnClickListener(new PlayerPhotoClickListener(this, data));
    }

    public static Context getContext(PlayersAdapter adapter) {
        return adapter.context;
    }
}
