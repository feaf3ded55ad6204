/*
 * Handles taps in the ground list that GroundListCallback builds. Tapping a row opens
 * BookGroundDetailActivity with that ground's id and name plus the fragment's current coordinates.
 * Tapping a row's contact button opens that ground's sponsored URL. Both look up the ground by its
 * position in the adapter's data.
 */
package app.booking.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.booking.BookGroundDetailActivity;
import com.norvirex.norvirex.booking.BookGroundFragment;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class GroundItemClickListener extends OnItemClickListener {
    public final GroundListCallback parent;

    public GroundItemClickListener(GroundListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The base class handling runs first; this override only adds the contact-button case.
        super.onItemChildClick(adapter, view, position);
        // Before the first non-empty page has been handled, the fragment has no adapter, so child
        // clicks are ignored.
        if (BookGroundFragment.getAdapter(parent.fragment) == null)
            return;
        BookGroundModel ground = BookGroundFragment.getAdapter(parent.fragment).getData().get(position);
        if (view.getId() == R.id.btn_contact) {
            AppUtils.openUrl(parent.fragment.getActivity(), ground.getSponsoredUrl());
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early for an empty list, a negative position, or a fragment with no activity,
        // because the lookups and the Intent below need all three to be valid.
        if (adapter == null || adapter.getData().size() <= 0 || position < 0 || parent.fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(parent.fragment.getActivity(), BookGroundDetailActivity.class);
        intent.putExtra("groundId", ((BookGroundModel) ((ArrayList) adapter.getData()).get(position)).getGroundId());
        intent.putExtra("title", ((BookGroundModel) ((ArrayList) adapter.getData()).get(position)).getName());
        // These coordinates come from the fragment's current location, not from the tapped ground.
        intent.putExtra("key_eco_latitude", parent.fragment.latitude);
        intent.putExtra("key_eco_longitude", parent.fragment.longitude);
        parent.fragment.startActivity(intent);
    }
}
