package app.tournament.ui;

import android.widget.ImageView;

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

		ImageView ivLogo = (ImageView) baseViewHolder.getView(R.id.ivLogo);
		ivLogo.setImageResource(item.getResImageId());

		if (baseViewHolder.getLayoutPosition() > 0) {
			// Every item but the first gets a white name and a white icon tint. The first keeps
			// the layout's colours.
			baseViewHolder.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
			ivLogo.setColorFilter(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
		}
	}
}
