/*
 * Binds Media items into grid tiles. If showAddTile is set, an item with media id -1 becomes an
 * add tile with its own background. Any other item becomes a media tile: its thumbnail loads from
 * a remote URL or a local file, and it gets a play icon, a camera or video badge, and a delete
 * icon. The delete icon depends on login state, the uploader and isAdmin. Each setGone call passes
 * true to show a view and false to hide it.
 */
package app.scorecard.listeners;

import androidx.cardview.widget.CardView;

import com.norvirex.android.util.AppUtils;

import com.norvirex.android.view.SquaredImageView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Media;
import com.norvirex.fcl.R;

import java.io.File;
import java.util.List;

public class MediaAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Media, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * Read at the end of every bind. True shows the media-type badge on every tile, add tiles
     * included; false hides it.
     */
    public boolean isSingleSelect;
    public boolean isEditable;
    public final int maxSelection = 5;
    public final int initialPosition = 0;
    public boolean isUploading = false;
    /**
     * Overwritten with "match_media/" by the constructor. It is passed to loadImage, along with
     * "m", only for remote URLs.
     */
    public String uploadPath = "";
    public boolean isAdmin = false;
    public boolean showAddTile = false;

    public MediaAdapter(int i, List list) {
        super(i, list);

        uploadPath = "match_media/";
    }

    /**
     * A position at or past the end of the list is ignored. Otherwise only that one item is
     * removed and announced, so the grid animates the removal instead of rebinding everything.
     */
    public void removeItem(int position) {
        if (getData().size() > position) {
            getData().remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, Media item) {
        SquaredImageView imgTeamLogo = holder.getView(R.id.imgTeamLogo);
        // The -1 id marks the add tile only while showAddTile is true. With the flag off, such an
        // item is drawn as an ordinary media tile.
        if (showAddTile && item.getMediaId() == -1) {
            holder.setGone(R.id.linearLayoutGrid, false);
            holder.setGone(R.id.rltAdd, true);
            CardView cardView = holder.getView(R.id.card_top);
            cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.background_color_old));
        } else {
            holder.setGone(R.id.linearLayoutGrid, true);
            holder.setGone(R.id.rltAdd, false);
            // If there is no URL, a fixed drawable is shown instead of loading anything.
            if (AppUtils.isEmpty(item.getMediaUrl())) {
                holder.setImageResource(R.id.imgTeamLogo, R.drawable.about);
            } else {
                // Any URL containing "http" is loaded as remote. Anything else is treated as a
                // local path and passed again as a File.
                if (item.getMediaUrl().contains("http")) {

                    AppUtils.loadImage(mContext, item.getMediaUrl(), imgTeamLogo, true, false, -1, false, null, "m", uploadPath);
                } else {

                    AppUtils.loadImage(mContext, item.getMediaUrl(), imgTeamLogo, true, false, -1, true, new File(item.getMediaUrl()), "", "");
                }
            }

            com.orhanobut.logger.Logger.d("is photo " + item.getIsPhoto());
            // The play icon is shown when isPhoto is 0 and hidden for any other value.
            holder.setGone(R.id.ivPlay, item.getIsPhoto() == 0);
            // This is the same as testing contains directly: a media type with "image" in it gets
            // the camera badge, and every other type gets the video badge.
            if (toBoolean(item.getMediaType().contains("image") ? 1 : 0)) {
                holder.setImageResource(R.id.imMedia, R.drawable.ic_share_camera);
            } else {
                holder.setImageResource(R.id.imMedia, R.drawable.ic_share_video);
            }

            // The delete icon is registered as a child click, so taps on it reach the adapter's
            // child-click listener and not the item-click listener.
            holder.addOnClickListener(new int[]{R.id.ivDelete});
            if (NorviRex.getInstance().isLoggedOut()) {
                holder.setGone(R.id.ivDelete, false);
            } else {
                // If a session exists but there is no current user object, the delete icon keeps
                // whatever visibility the recycled view had.
                if (NorviRex.getInstance().getCurrentUser() != null) {
                    if (NorviRex.getInstance().getCurrentUser().getUserId() == item.getUploadedById() || isAdmin) {
                        holder.setGone(R.id.ivDelete, true);
                    } else {
                        holder.setGone(R.id.ivDelete, false);
                    }
                }
            }
        }
        if (isSingleSelect) {
            holder.setGone(R.id.imMedia, toBoolean(1));
        } else {
            holder.setGone(R.id.imMedia, toBoolean(0));
        }
    }

    public boolean toBoolean(int value) {
        return value != 0;
    }
}
