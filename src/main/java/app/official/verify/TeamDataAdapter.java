/*
 * Adapter that binds each TeamData row to a team-name label and a circular logo. The logo is
 * loaded through AppUtils.loadImage with the "team_logo/" argument, or a fixed drawable is shown
 * when no logo is set.
 */
package app.official.verify;

import android.content.Context;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.model.TeamData;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class TeamDataAdapter extends BaseQuickAdapter<TeamData, BaseViewHolder> {
   public Context context;

   public TeamDataAdapter(Context context, int layoutResId, ArrayList<TeamData> data) {
      super(layoutResId, data);
      this.context = context;
   }

   @Override
   public void convert(BaseViewHolder helper, TeamData item) {
      helper.setText(R.id.tvTeamName, item.getTeamName());
      CircleImageView ivTeam = (CircleImageView) helper.getView(R.id.ivTeam);
      // isNullOrEmpty covers both a missing and an empty logo, so neither one reaches the image
      // loader.
      if (AppUtils.isNullOrEmpty(item.getLogo())) {
         ivTeam.setImageResource(R.drawable.about);
      } else {
         AppUtils.loadImage(context, item.getLogo(), ivTeam, true, true, -1, false, null, "m", "team_logo/");
      }
   }
}
