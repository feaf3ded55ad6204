/*
 * Reacts to picking an item in the high-rating list by making it the only selection, clearing and
 * hiding the feedback box, and relabelling the confirm button.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.RateNorvirexFragment;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

// on high rating
public class RatingItemClickListener extends OnItemClickListener {

  public final RateNorvirexFragment fragment;

  public RatingItemClickListener(final RateNorvirexFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    fragment.highRatingAdapter.setSelectedPosition(position);
    // Setting -1 clears the low-rating list, so only one rating across both lists is selected at a
    // time.
    fragment.lowRatingAdapter.setSelectedPosition(-1);

    fragment.edtMsg.setVisibility(View.GONE);
    // Typed feedback is dropped, so it is not sent with a high rating.
    fragment.edtMsg.setText("");

    fragment.btnOk.setText(fragment.getString(R.string.btn_love_it));
  }
}
