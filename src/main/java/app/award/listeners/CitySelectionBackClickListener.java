/*
 * Routes a back-button tap to the city selection fragment, with the debouncing base class deciding
 * when doClick runs; the binding reference is stored but never read here.
 */
package app.award.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.login.CitySelectionFragment;
import com.norvirex.norvirex.login.CitySelectionFragment_ViewBinding;

/**
 * Butter Knife click binding: DebouncingOnClickListener drops rapid repeat clicks before
 * forwarding to btnBack.
 */
public class CitySelectionBackClickListener extends DebouncingOnClickListener {
    public final CitySelectionFragment_ViewBinding binding;
    public final CitySelectionFragment fragment;

    public CitySelectionBackClickListener(CitySelectionFragment_ViewBinding binding, CitySelectionFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed through unchanged, so btnBack gets the view that was tapped.
        fragment.btnBack(view);
    }
}
