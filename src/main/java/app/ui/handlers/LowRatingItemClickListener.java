/*
 * Item click handler for the low-rating options list that selects the tapped option, shows the
 * message field and relabels the OK button.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.RateNorvirexFragment;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class LowRatingItemClickListener extends OnItemClickListener {
    public final RateNorvirexFragment fragment;

    public LowRatingItemClickListener(RateNorvirexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.lowRatingAdapter.setSelectedPosition(position);
        // Passing -1 to the high-rating adapter clears its selection, so only one of the two
        // rating lists has a selected item.
        fragment.highRatingAdapter.setSelectedPosition(-1);
        fragment.edtMsg.setVisibility(View.VISIBLE);
        fragment.btnOk.setText(fragment.getString(R.string.btn_whatsapp_now));
    }
}
