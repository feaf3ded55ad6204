/*
 * Binds team players to cards that show name, skills and photo. In read-only mode each card is
 * sized to 90% of the screen width and the delete and edit icons are hidden. Otherwise the icons
 * are shown and registered as child click targets, so the adapter's child-click listener receives
 * taps on them. removeItem drops one row and notifies the RecyclerView of that single removal.
 */
package app.booking.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlayerCardAdapter extends BaseQuickAdapter<TeamPlayers, BaseViewHolder> {
    public Context context;
    public int cardWidth;
    public boolean readOnly;

    public PlayerCardAdapter(Context context, int layoutResId, List<TeamPlayers> data, boolean readOnly) {
        super(layoutResId, data);
        this.context = context;
        // Integer math multiplies before dividing, so a 1080-pixel-wide screen gives 1080*90/100 =
        // 972 pixels.
        this.cardWidth = (context.getResources().getDisplayMetrics().widthPixels * 90) / 100;
        this.readOnly = readOnly;
    }

    public void removeItem(int pos) {
        // Positions at or past the end are ignored; pos must not be negative.
        if (getData().size() > pos) {
            getData().remove(pos);
            notifyItemRemoved(pos);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, TeamPlayers data) {
        if (readOnly) {
            ((CardView) holder.getView(R.id.card_view)).getLayoutParams().width = cardWidth;
        }
        holder.setText(R.id.tvPlayerName, data.getName());
        holder.setText(R.id.tvSkills, data.getPlayerSkills());
        ImageView imageViewLogo = holder.getView(R.id.imgPlayer);
        // A null photo uses the bundled default image; any non-null value, even an empty one, goes
        // to AppUtils.loadImage with mContext from BaseQuickAdapter.
        if (data.getProfilePhoto() == null) {
            holder.setImageResource(R.id.imgPlayer, R.drawable.default_player);
        } else {
            AppUtils.loadImage(mContext, data.getProfilePhoto(), imageViewLogo, true, true, -1, false, null, "m", "services_media/");
        }

        if (readOnly) {
            // The boolean passed to setGone means visible, so false hides the icons in read-only
            // mode and true shows them below.
            holder.setGone(R.id.ivDelete, false);
            holder.setGone(R.id.ivEdit, false);
        } else {
            holder.setGone(R.id.ivDelete, true);
            holder.setGone(R.id.ivEdit, true);
            holder.addOnClickListener(new int[]{R.id.ivDelete});
            holder.addOnClickListener(new int[]{R.id.ivEdit});
        }
    }
}
