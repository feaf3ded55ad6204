package com.norvirex.android.chipcloud;

/** Told when a chip of a ChipCloud is selected or deselected (by its index). */
public interface ChipListener {
    void chipSelected(int index);

    void chipDeselected(int index);
}
