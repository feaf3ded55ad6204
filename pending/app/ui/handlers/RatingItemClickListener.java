package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.RateNorvirexFragment;
import com.norvirex.fcl.R;

import d.g.a.a.a.g_2;
import d.g.a.a.a.c.a_2;

// on high rating
public class RatingItemClickListener extends a_2 {

  public final RateNorvirexFragment fragment;

  public RatingItemClickListener(final RateNorvirexFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void e(g_2 adapter, View view, int position) {
    // Picking a high rating clears the low-rating list (-1 means none), so only one list shows a
    // choice.
    fragment.highRatingAdapter.setSelectedPosition(position);
    fragment.lowRatingAdapter.setSelectedPosition(-1);

    fragment.edtMsg.setVisibility(View.GONE);
    // Emptied as well as hidden, so text typed for a low rating is not carried over.
    fragment.edtMsg.setText("");

    fragment.btnOk.setText(fragment.getString(R.string.btn_love_it));
  }
}
