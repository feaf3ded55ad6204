package app.tournament.ui;

import android.widget.ImageView;

import b.i.b.b_2;

import com.norvirex.norvirex.model.TopMenu;
import com.norvirex.fcl.R;

import d.g.a.a.a.g_2;
import d.g.a.a.a.j_2;

import java.util.List;

public class TopMenuAdapter extends g_2<TopMenu, j_2> {
	public List<TopMenu> menus;

	public TopMenuAdapter(List<TopMenu> menus) {
		super(R.layout.raw_dashboard_top_menu_item, menus);
		this.menus = menus;
	}

	@Override
	public void a(j_2 baseViewHolder, TopMenu item) {

		baseViewHolder.a(R.id.tvName, item.getName());

		ImageView ivLogo = (ImageView) baseViewHolder.a(R.id.ivLogo);
		ivLogo.setImageResource(item.getResImageId());

		if (baseViewHolder.getLayoutPosition() > 0) {
			// Every item but the first gets a white name and a white icon tint. The first keeps
			// the layout's colours.
			baseViewHolder.f(R.id.tvName, b_2.a(w, com.paytm.pgsdk.R.color.white));
			ivLogo.setColorFilter(b_2.a(w, com.paytm.pgsdk.R.color.white));
		}
	}
}
