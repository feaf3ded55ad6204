/*
 * Binds Content items to one of two layouts, chosen by the item type each Content reports. Type 1
 * maps to the right layout and type 2 to the left layout. Each row shows a numbered title, detail
 * text and a round logo image.
 */
package app.premium.feature;

import android.content.Context;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.model.Content;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class ContentMultiTypeAdapter extends BaseMultiItemQuickAdapter<Content, BaseViewHolder> {
    public Context context;
    public List<Content> contents;

    public ContentMultiTypeAdapter(Context context, List<Content> contents) {


        super(contents);
        addItemType(1, R.layout.raw_premium_feature_right);
        addItemType(2, R.layout.raw_premium_feature_left);
        this.contents = contents;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Content item) {
        // Numbering is 1-based with a leading zero, so the row at layout position 0 shows "01. "
        // before the header.
        helper.setText(R.id.tvTitle, "0" + String.valueOf(helper.getLayoutPosition() + 1) + ". " + item.header);
        helper.setText(R.id.tvDetail, item.content);

        AppUtils.loadImage(mContext, item.image,(CircleImageView) helper.getView(R.id.ivLogo),true,true,-1,false,null,"","");
    }
}
