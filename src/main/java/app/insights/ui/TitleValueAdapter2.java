/*
 * Binds title-value rows with an extra clickable sample label whose visibility is set by the
 * constructor argument.
 */
package app.insights.ui;

import android.view.View;

import com.norvirex.norvirex.model.TitleValueModel;
import com.norvirex.fcl.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TitleValueAdapter2 extends BaseQuickAdapter<TitleValueModel, BaseViewHolder> {
    public int sampleVisibility;

    public TitleValueAdapter2(int layoutResId, List<TitleValueModel> data, int sampleVisibility) {
        super(layoutResId, data);
        this.sampleVisibility=sampleVisibility;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, TitleValueModel matchInfoModal) {
        viewHolder.setText(R.id.tvTitle, matchInfoModal.getTitle());
        viewHolder.setText(R.id.tvValue, matchInfoModal.getValue());
        viewHolder.setText(R.id.tvSample, matchInfoModal.getButtonText());
        // The label shows only when sampleVisibility equals View.VISIBLE (0); any other value,
        // such as View.INVISIBLE or View.GONE, removes it from the layout.
        if (sampleVisibility == View.VISIBLE)
            viewHolder.setGone(R.id.tvSample, sampleVisibility==0);
        else
            viewHolder.setGone(R.id.tvSample, false);
        // Taps on the label reach the base adapter's child click listener.
        viewHolder.addOnClickListener(new int[]{R.id.tvSample});
    }
}
