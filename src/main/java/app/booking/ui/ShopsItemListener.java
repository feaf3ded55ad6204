/*
 * Touch listener for the shops list, added by ShopsListCallback when it first builds the adapter,
 * and reaching the fragment through that callback. A row tap opens CricketShopDetailActivity with
 * the shop's id, name and the fragment's coordinates. A tap on the contact button shows a
 * logged-in user a call-confirm dialog handled by ShopActionDialogListener.
 */
package app.booking.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.booking.CricketShopDetailActivity;
import com.norvirex.norvirex.booking.ShopsFragment;
import com.norvirex.norvirex.model.CricketShopsModel;
import com.norvirex.fcl.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ShopsItemListener extends OnItemClickListener {
    public final ShopsListCallback parent;

    public ShopsItemListener(ShopsListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The emptiness check is made on the adapter argument, but the shop is read from the
        // fragment's adapter, so position must be valid there.
        if (adapter != null && adapter.getData().size() > 0 && position >= 0 && parent.fragment.getActivity() != null) {
            Intent intent = new Intent(parent.fragment.getActivity(), CricketShopDetailActivity.class);
            intent.putExtra("extra_shop_id", ShopsFragment.getAdapter(parent.fragment).getData().get(position).getShopId());
            // The shop name is passed as the detail screen's title under activity_title.
            intent.putExtra("activity_title", ShopsFragment.getAdapter(parent.fragment).getData().get(position).getShopName());
            intent.putExtra("key_eco_latitude", parent.fragment.latitude);
            intent.putExtra("key_eco_longitude", parent.fragment.longitude);
            parent.fragment.startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The base class handling runs first, and the shop-specific handling follows it.
        super.onItemChildClick(adapter, view, position);
        if (ShopsFragment.getAdapter(parent.fragment) == null)
            return;
        // Without a fragment adapter the tap is ignored; otherwise position must index its data.
        CricketShopsModel model = ShopsFragment.getAdapter(parent.fragment).getData().get(position);
        if (view.getId() == R.id.btn_contact) {
            // A logged-out user sees only the login prompt and no dialog.
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showMessage(parent.fragment.getActivity(), parent.fragment.getResources().getString(R.string.please_login_msg), 3, false);
            } else {
                // A new listener is built on each tap and bound to the tapped shop, so YES acts on
                // that shop.
                ShopActionDialogListener listener = new ShopActionDialogListener(this, model);
                AppUtils.showConfirmDialog(parent.fragment.getActivity(), parent.fragment.getString(R.string.title_call_ground, model.getContactPersonName()), parent.fragment.getString(R.string.msg_call_shop), "YES", "NO", listener, true);
            }
        }
    }
}
