/*
 * Sends a click to ShopsFragment.registerClicked() after butterknife's DebouncingOnClickListener
 * has filtered out rapid repeat clicks.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.ShopsFragment;
import com.norvirex.norvirex.booking.ShopsFragment_ViewBinding;

public class ShopsRegisterClickListener extends DebouncingOnClickListener {
    public final ShopsFragment_ViewBinding binding;
    public final ShopsFragment fragment;

    public ShopsRegisterClickListener(ShopsFragment_ViewBinding binding, ShopsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // The fragment is used without a check, so the constructor must be given a non-null one.
        fragment.registerClicked();
    }
}
