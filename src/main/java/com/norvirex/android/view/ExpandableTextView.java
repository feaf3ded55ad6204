package com.norvirex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvirex.fcl.R;

/**
 * A text that shows its first maxCollapsedLines lines (3 unless set) with a "More" toggle under it that
 * opens it whole (then "Less" closes it). In a list, the open state of each row is kept in the adapter's
 * SparseBooleanArray under the row's position.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private final android.widget.TextView textView;
    private final android.widget.TextView toggle;
    private final int maxCollapsedLines;
    private boolean collapsed = true;
    private SparseBooleanArray states;
    private int position;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 3);
        a.recycle();
        textView = new TextView(context, attrs);
        textView.setId(NO_ID);
        textView.setBackground(null);
        textView.setPadding(0, 0, 0, 0);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextColor(textView.getLinkTextColors());
        toggle.setOnClickListener(this);
        addView(textView);
        addView(toggle);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        apply();
    }

    /** sets the text of the list row at position, open or closed as states holds for it */
    public void setText(CharSequence text, SparseBooleanArray states, int position) {
        this.states = states;
        this.position = position;
        this.collapsed = states.get(position, true);
        setText(text);
    }

    boolean isCollapsed() {
        return collapsed;
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        if (states != null) {
            states.put(position, collapsed);
        }
        apply();
    }

    private void apply() {
        textView.setMaxLines(collapsed ? maxCollapsedLines : Integer.MAX_VALUE);
        toggle.setText(collapsed ? R.string.read_more : R.string.read_less);
        // the toggle shows once the layout knows the text is longer than the closed lines
        toggle.setVisibility(GONE);
        textView.post(() -> {
            android.text.Layout layout = textView.getLayout();
            boolean longer = layout != null && (layout.getLineCount() > maxCollapsedLines
                    || layout.getEllipsisCount(layout.getLineCount() - 1) > 0);
            toggle.setVisibility(longer || !collapsed ? VISIBLE : GONE);
        });
    }
}
