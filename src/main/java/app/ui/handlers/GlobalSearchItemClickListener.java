/*
 * Turns a tap on a suggested search key into a new search. The key at the tapped position fills
 * the search box and the cursor moves to its end. The type-selected flag is cleared and the global
 * search runs.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.GlobalSearchActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GlobalSearchItemClickListener extends OnItemClickListener {
    public final GlobalSearchActivity activity;

    public GlobalSearchItemClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With no adapter there are no keys to read, so the tap is ignored.
        if (activity.searchKeyAdapter == null) return;

        activity.edtSearch.setText((CharSequence) activity.searchKeyAdapter.getData().get(position));
        activity.edtSearch.setSelection(activity.edtSearch.getText().length());
        GlobalSearchActivity.setTypeSelected(activity, false);
        GlobalSearchActivity.callGlobalSearch(activity);
    }
}
