/*
 * Binds dashboard top-menu items, each showing the item's name and a drawable whose resource id
 * comes from the TopMenu.
 */
package app.ui.adapter;

import android.widget.ImageView;

import com.norvirex.norvirex.model.TopMenu;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopMenuAdapter extends BaseQuickAdapter<TopMenu, BaseViewHolder> {

    public List<TopMenu> menus;

    public TopMenuAdapter(List<TopMenu> menuList) {
        super(R.layout.raw_dashboard_top_menu_item, menuList);
        this.menus = menuList;
    }

    @Override
    public void convert(BaseViewHolder helper, TopMenu topMenu) {
        helper.setText(R.id.tvName, topMenu.getName());
        ImageView imgLogo = helper.getView(R.id.ivLogo);
        // getResImageId must return a valid drawable resource id, since setImageResource resolves
        // it directly.
        imgLogo.setImageResource(topMenu.getResImageId());
    }
}
