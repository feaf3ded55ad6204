/*
 * Binds each Gamification badge to a list row built from the given layout, setting its name text
 * and badge image. An item with no icon gets a placeholder drawable. Otherwise the icon is loaded
 * through AppUtils.loadImage with the arguments "m" and "gamification_icon/".
 */
package app.badge.ui;

import android.content.Context;
import android.widget.ImageView;

import com.norvirex.norvirex.model.Gamification;
import com.norvirex.fcl.R;

import java.util.List;

import com.norvirex.android.util.AppUtils;

public class GamificationBadgeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Gamification, com.chad.library.adapter.base.BaseViewHolder> {
	public List<Gamification> items;
	public Context context;

	public GamificationBadgeAdapter(Context context, int layoutResId, List<Gamification> items) {
		super(layoutResId, items);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		// The count comes from the list reference kept by the constructor, the same list that was
		// handed to the base adapter.
		return items.size();
	}

	@Override
	public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Gamification item) {
		helper.setText(R.id.tvName, item.getName());
		if (item.getIcon() == null) {
			helper.setImageResource(R.id.ivBadge, R.drawable.ic_placeholder_player);
		} else {
			AppUtils.loadImage(context, item.getIcon(), (ImageView) helper.getView(R.id.ivBadge), true, true, -1, false,
					null, "m", "gamification_icon/");
		}
	}
}
