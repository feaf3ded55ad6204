/*
 * Binds association models to the dashboard media item layout, filling the name, zone or cities
 * text, the label visibility and a cover image. A card width is worked out once from the screen
 * width, and each row uses it only when card mode is on.
 */
package app.association.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.norvirex.norvirex.model.AssociationModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class AssociationAdapter extends BaseQuickAdapter<AssociationModel, BaseViewHolder> {
    public Context context;
    public boolean cardMode;
    public int cardWidth;
    public int viewType;

    public AssociationAdapter(Context context, List<AssociationModel> associationModels,
                              boolean cardMode, int viewType) {
        super(R.layout.fragment_dashboard_media_item, associationModels);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // cardWidth has not been assigned yet when this runs, so this logs its default of 0.
        Logger.e("width", "= " + cardWidth);
        this.cardMode = cardMode;
        this.context = context;
        this.viewType = viewType;
        int margin = 3;
        // This is 97% of the screen width using integer division. For example, a width of 1080
        // gives 1080 * 97 / 100 = 1047.
        cardWidth = ((displayMetrics.widthPixels * (100 - margin)) / 100);
    }

    @Override
    public void convert(BaseViewHolder holder, AssociationModel model) {
        holder.setGone(R.id.tvZone, true);
        holder.setGone(R.id.tvTitle, false);

        // Only the card width is overridden here. The list callback builds this adapter with
        // cardMode set to false, so there rows keep their layout width.
        if (cardMode)
            ((CardView) holder.getView(R.id.main_card))
                    .getLayoutParams().width = cardWidth;

        // The label view is toggled on whether getIsUnderBCCI() equals exactly 1.
        holder.setGone(R.id.cvLabel, model.getIsUnderBCCI() == 1);
        holder.setText(R.id.tvDescription, model.getName());

        // View type 4 shows the model's cities in the zone slot, and every other type shows its
        // zone.
        if (viewType == 4)
            holder.setText(R.id.tvZone, model.getCities());
        else
            holder.setText(R.id.tvZone, model.getZone());

        // When the cover URL is empty the bundled drawable is shown instead. This call uses the
        // base adapter's mContext, not the context field.
        if (!AppUtils.isEmptyString(model.getCoverPic()))
            AppUtils.setImageFromUrl(mContext, model.getCoverPic(),
                    (ImageView) holder.getView(R.id.imgMedia), true,
                    true, -1, false, null,
                    "l", "association_cover/");
        else
            holder.setImageResource(R.id.imgMedia, R.drawable.about);
    }
}
