/*
 * A text view that keeps its own item list and a selected index, and shows the selected item's
 * String.valueOf text. Each tap builds a new ListPopupWindow anchored to the view. Clicking an
 * item closes the popup and calls pick, which updates the index and text through setSelectedIndex
 * and then tells the listener.
 */
package com.norvirex.android.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.norvirex.android.view.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A spinner drawn as a text view: it shows the selected item's text and, when tapped, a drop-down of all
 * items; picking one selects it and tells the listener. Items come from setItems or android:entries; the
 * first is selected until another is.
 */
public class MaterialSpinner extends TextView {

    /** told of each item the user picks */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    private final List<Object> items = new ArrayList<>();
    private int selectedIndex;
    private OnItemSelectedListener listener;
    private ListPopupWindow popup;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:entries from the XML attributes. The array is null when the attribute is
        // absent, and the spinner then starts empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) {
            setItems(Arrays.asList(entries));
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    public <T> void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        // Every setItems resets the selection to the first item without telling the listener. An
        // empty list shows empty text.
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    /** the items shown, in order */
    public List<Object> getItems() {
        // Returns the live list, not a copy. Changes made through it do not update the shown text
        // until the next setItems or selection.
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        // An index out of range leaves the selection and the text as they were.
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            setText(String.valueOf(items.get(index)));
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    void pick(int position) {
        setSelectedIndex(position);
        if (listener != null) {
            // The position is passed as the id too.
            listener.onItemSelected(this, position, position, items.get(position));
        }
    }

    private void showDropDown() {
        if (items.isEmpty()) {
            return;
        }
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        // The adapter reads the same items list and shows each item's toString.
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                pick(position);
            }
        });
        popup.show();
    }
}
