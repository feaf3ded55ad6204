package com.norvirex.standin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * ButterKnife's click debounce keeps a static flag that its main-looper post sets again; a test that ends on a click
 * leaves the post in the looper that Robolectric clears, and every ButterKnife click of the later tests in that
 * sandbox was lost. Here each click goes through, as separate taps of a person do (robolectric.properties).
 */
@Implements(DebouncingOnClickListener.class)
public class ShadowDebouncingOnClickListener {
    @RealObject
    private DebouncingOnClickListener real;

    @Implementation
    public void onClick(View view) {
        real.doClick(view);
    }
}
