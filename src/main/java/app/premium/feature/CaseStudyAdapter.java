/*
 * Binds case-study Content items to rows with detail text, an action button label and a logo
 * loaded through AppUtils.loadImage. The action button is registered as a child click target. Taps
 * on it therefore reach the adapter's child click listener with the row position, instead of
 * counting as a row click.
 */
package app.premium.feature;

import android.content.Context;

import com.norvirex.android.view.SquaredImageView;
import com.norvirex.norvirex.model.Content;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class CaseStudyAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Content, BaseViewHolder> {
    public Context context;
    public List<Content> contents;

    public CaseStudyAdapter(Context context, List<Content> contents) {

        super(R.layout.raw_premium_feature_case_studies, contents);
        this.contents = contents;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Content item) {
        helper.setText(R.id.tvDetail, item.content);
        helper.setText(R.id.btnAction, item.buttonText);

        AppUtils.loadImage(mContext, item.image,(SquaredImageView)helper.getView(R.id.ivLogo),true, true,-1,false,null,"","");

        helper.addOnClickListener(new int[]{R.id.btnAction});
    }
}
