/*
 * Binds one row per video id. Each row gets a numbered description and a visible play icon, plus a
 * thumbnail loaded from a URL built from the id, or a fixed drawable when the id is empty.
 */
package app.scorecard.listeners;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

import java.util.List;

public class DashboardMediaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Context context;

    public DashboardMediaAdapter(Context context, List<String> arrayList, boolean fromCommentry) {
        super(R.layout.fragment_dashboard_media_item, arrayList);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String s) {

        // Cleared on every bind so a recycled row never keeps an old title.
        baseViewHolder.setText(R.id.tvTitle, "");
        // Numbering is one-based: the row at layout position 0 passes "1" into the video_stream
        // string.
        baseViewHolder.setText(R.id.tvDescription, context.getString(R.string.video_stream, String.valueOf(baseViewHolder.getLayoutPosition() + 1)));

        if (!AppUtils.isNullOrEmpty(s)) {
            AppUtils.loadImage(context, context.getString(R.string.youtube_thumb_url, s),
                    (ImageView) baseViewHolder.getView(R.id.imgMedia), true, true, -1, false, null,
                    "", "");
        } else {
            baseViewHolder.setImageResource(R.id.imgMedia, R.drawable.about);
        }

        baseViewHolder.setVisible(R.id.ivPlay, true);
    }
}
