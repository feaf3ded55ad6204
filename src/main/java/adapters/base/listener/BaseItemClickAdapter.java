package adapters.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

/**
 * A touch listener for a list whose taps on items come to onItemClick; taps on an item's child
 * views and long presses do nothing unless a subclass handles them.
 */
public abstract class BaseItemClickAdapter extends SimpleClickListener {

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
