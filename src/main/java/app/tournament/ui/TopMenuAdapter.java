/*
 * Binds dashboard top menu items, each a name and an icon, to rows. The first row keeps the
 * layout's own text colours and an untinted icon, while every later row is drawn white.
 */
package app.tournament.ui;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvirex.norvirex.model.TopMenu;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopMenuAdapter extends BaseQuickAdapter<TopMenu, BaseViewHolder> {
	public List<TopMenu> menus;

	public TopMenuAdapter(List<TopMenu> menus) {
		super(R.layout.raw_dashboard_top_menu_item, menus);
		this.menus = menus;
	}

	@Override
	public void convert(BaseViewHolder baseViewHolder, TopMenu item) {

		baseViewHolder.setText(R.id.tvName, item.getName());
		TextView tvName = (TextView) baseViewHolder.getView(R.id.tvName);
		// The layout's original text colours are saved on the view once, before any tint, so a
		// recycled view can get them back when it lands at position 0.
		if (tvName.getTag(R.id.tvName) == null) {
			tvName.setTag(R.id.tvName, tvName.getTextColors());
		}

		ImageView ivLogo = (ImageView) baseViewHolder.getView(R.id.ivLogo);
		ivLogo.setImageResource(item.getResImageId());

		// Both branches set the text colour and the icon filter, since a recycled holder may still
		// carry the look of the other branch.
		if (baseViewHolder.getLayoutPosition() > 0) {
			baseViewHolder.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
			ivLogo.setColorFilter(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
		} else {
			tvName.setTextColor((ColorStateList) tvName.getTag(R.id.tvName));
			ivLogo.clearColorFilter();
		}
	}
}
