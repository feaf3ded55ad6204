/*
 * Opens a slideshow dialog when an item in a moments list is tapped. The adapter's whole data list
 * and the tapped position go in as arguments. The dialog is shown through a transaction from the
 * host's activity fragment manager.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import app.scorecard.listeners.SlideshowDialogFragment;

import java.util.ArrayList;

public class SlideshowItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {

    public final MomentsListCallback hostFragment;

    public SlideshowItemClickListener(MomentsListCallback fragment) {
        hostFragment = fragment;
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Nothing is shown for a null adapter, an empty data list or a negative position.
        if (adapter != null) {
            if (adapter.getData().size() > 0) {
                if (position >= 0) {
                    Bundle bundle = new Bundle();
                    // The data list is cast to a Parcelable list, so each item must be Parcelable
                    // for the bundle to hold it.
                    bundle.putParcelableArrayList("images", (ArrayList<? extends Parcelable>) adapter.getData());
                    bundle.putInt("position", position);

                    androidx.fragment.app.FragmentTransaction transaction = hostFragment.activity.getSupportFragmentManager().beginTransaction();

                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(transaction, "slideshow");
                }
            }
        }
    }
}
