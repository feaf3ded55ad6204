/*
 * Shows Media items as banner tiles with a title and lets the rows be toggled on and off. The
 * selection is kept on each Media object, and getSelectedIds gathers the chosen ones into a
 * comma-separated id string. The caller supplies the layout.
 */
package app.premium.feature;

import android.content.Context;
import android.widget.ImageView;

import com.norvirex.norvirex.model.Media;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class MediaAdapter extends BaseQuickAdapter<Media, BaseViewHolder> {
    public Context context;
    public List<Media> mediaList;

    public MediaAdapter(Context context, int layoutResId, List<Media> data) {
        super(layoutResId, data);
        this.mediaList = data;
        this.context = context;
    }

    public void toggleSelection(int pos) {

        // Flips the item's flag and redraws only that row, so its selection overlay follows.
        if (getData().get(pos).isSelected()) {
            getData().get(pos).setSelected(false);
        } else {
            getData().get(pos).setSelected(true);
        }

        notifyItemChanged(pos);
    }

    public String getSelectedIds() {
        String ids = "";
        for (Media mediaModel : getData()) {
            if (mediaModel.isSelected()) {
                // The empty string marks that no id has been added yet, so commas go only between
                // ids. Selected ids 3 and 7 give "3,7", and no selection gives "".
                if (ids.equalsIgnoreCase("")) {
                    ids = String.valueOf(mediaModel.getMediaId());
                } else {
                    ids = ids + "," + String.valueOf(mediaModel.getMediaId());
                }
            }
        }
        return ids;
    }

    @Override
    public void convert(final BaseViewHolder helper, final Media item) {

        AppUtils.loadImage(mContext, item.getMediaUrl(), (ImageView) helper.getView(R.id.ivBanner), true, true,-1,false,null,"","");
        helper.setText(R.id.tvTitle, item.getTitle());

        if (item.isSelected()) {
            // Selected items show the selection icon and its background, while unselected items
            // have both set to GONE.
            helper.setGone(R.id.ivSelection, true);
            helper.setGone(R.id.ivBg, true);
        } else {
            helper.setGone(R.id.ivSelection, false);
            helper.setGone(R.id.ivBg, false);
        }
    }
}
