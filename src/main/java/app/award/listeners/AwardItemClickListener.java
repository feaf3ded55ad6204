/*
 * Handles a tap on the endorse control of one award row. When the app singleton reports the user
 * as logged out, it shows a login-prompt toast through the adapter's context. Otherwise it asks
 * the adapter to endorse, passing the model's match, tournament and award type and the row's image
 * view.
 */
package app.award.listeners;

import android.view.View;
import android.widget.ImageView;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.AwardModel;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class AwardItemClickListener implements View.OnClickListener {
    public final AwardAdapter adapter;
    public final int position;
    public final AwardModel model;
    public final BaseViewHolder holder;
    public final ImageView imageView;

  public AwardItemClickListener(AwardAdapter awardAdapter, int position, AwardModel model,
      BaseViewHolder holder, ImageView imageView) {
    this.adapter = awardAdapter;
    this.position = position;
    this.model = model;
    this.holder = holder;
    this.imageView = imageView;
  }

  @Override
    public void onClick(View v) {
        if (NorviRex.getInstance().isLoggedOut())
            AppUtils.showToast(adapter.context, adapter.context.getString(R.string.please_login_msg), 3, false);
        else {
            // The first argument is 0 when the stored position is 1, and 1 for every other value
            // (position 0 gives 1). The row index is read from holder.getLayoutPosition() at click
            // time, not taken from the stored position.
            adapter.endorsePlayer(position == 1 ? 0 : 1, model.getMatchId(), model.getTournamentId(), adapter.getAwardType(model),
                    holder.getLayoutPosition(), imageView);
        }
    }
}
