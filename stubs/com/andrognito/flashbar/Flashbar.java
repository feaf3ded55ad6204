// Replacement for the Flashbar snackbar library (not served): a bar with title, message and actions shown at the top or bottom of an activity, dismissed after its duration or by an action.
package com.andrognito.flashbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Flashbar {
    public static final long DURATION_SHORT = 1000L;
    public static final long DURATION_LONG = 2500L;
    public static final long DURATION_INDEFINITE = -1L;

    public enum Gravity {
        TOP, BOTTOM
    }

    public interface OnActionTapListener {
        void onActionTapped(Flashbar bar);
    }

    private final Builder builder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout barView;

    private Flashbar(Builder builder) {
        this.builder = builder;
    }

    public boolean isShown() {
        return barView != null && barView.getParent() != null;
    }

    public boolean isShowing() {
        return isShown();
    }

    public void show() {
        if (isShown()) {
            return;
        }
        Activity activity = builder.activity;
        ViewGroup content = activity.findViewById(android.R.id.content);
        barView = buildView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                builder.gravity == Gravity.TOP ? android.view.Gravity.TOP : android.view.Gravity.BOTTOM);
        // The bar is added at once with no enter animation, whereas Flashbar animates it in.
        content.addView(barView, params);
        if (builder.duration > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, builder.duration);
        }
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        // The bar is removed at once with no exit animation, whereas Flashbar animates it out.
        if (barView != null && barView.getParent() instanceof ViewGroup) {
            ((ViewGroup) barView.getParent()).removeView(barView);
        }
    }

    private LinearLayout buildView(Activity activity) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        if (builder.backgroundColorRes != 0) {
            bar.setBackgroundColor(activity.getResources().getColor(builder.backgroundColorRes));
        } else {
            bar.setBackgroundColor(builder.backgroundColor);
        }
        bar.setClickable(true);
        if (!TextUtils.isEmpty(builder.title)) {
            bar.addView(text(activity, builder.title, builder.titleColorRes, true));
        }
        if (!TextUtils.isEmpty(builder.message)) {
            TextView message = text(activity, builder.message, builder.messageColorRes, false);
            if (builder.messageTypeface != null) {
                message.setTypeface(builder.messageTypeface);
            }
            if (builder.messageSizeInPx > 0) {
                message.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, builder.messageSizeInPx);
            }
            bar.addView(message);
        }
        LinearLayout actions = new LinearLayout(activity);
        actions.setGravity(android.view.Gravity.END);
        addAction(activity, actions, builder.negativeActionText, builder.negativeActionTapListener);
        addAction(activity, actions, builder.positiveActionText, builder.positiveActionTapListener);
        addAction(activity, actions, builder.primaryActionText, builder.primaryActionTapListener);
        if (actions.getChildCount() > 0) {
            bar.addView(actions);
        }
        return bar;
    }

    private TextView text(Activity activity, CharSequence value, int colorRes, boolean bold) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(colorRes != 0 ? activity.getResources().getColor(colorRes) : Color.WHITE);
        if (bold) {
            view.setTypeface(view.getTypeface(), android.graphics.Typeface.BOLD);
        }
        return view;
    }

    private void addAction(Activity activity, LinearLayout actions, CharSequence label, final OnActionTapListener listener) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionTapped(Flashbar.this);
                } else {
                    dismiss();
                }
            }
        });
        actions.addView(button);
    }

    public static class Builder {
        private final Activity activity;
        private Gravity gravity = Gravity.BOTTOM;
        private long duration = DURATION_INDEFINITE;
        private CharSequence title;
        private CharSequence message;
        private int titleColorRes;
        private int messageColorRes;
        private android.graphics.Typeface messageTypeface;
        private float messageSizeInPx;
        private int backgroundColorRes;
        private int backgroundColor = Color.rgb(0x33, 0x33, 0x33);
        private CharSequence primaryActionText;
        private OnActionTapListener primaryActionTapListener;
        private CharSequence positiveActionText;
        private OnActionTapListener positiveActionTapListener;
        private CharSequence negativeActionText;
        private OnActionTapListener negativeActionTapListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder gravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder message(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            this.titleColorRes = colorRes;
            return this;
        }

        public Builder messageTypeface(android.graphics.Typeface typeface) {
            this.messageTypeface = typeface;
            return this;
        }

        public Builder messageSizeInPx(float size) {
            this.messageSizeInPx = size;
            return this;
        }

        public Builder messageColorRes(int colorRes) {
            this.messageColorRes = colorRes;
            return this;
        }

        public Builder backgroundColorRes(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder primaryActionText(CharSequence text) {
            this.primaryActionText = text;
            return this;
        }

        public Builder primaryActionTapListener(OnActionTapListener listener) {
            this.primaryActionTapListener = listener;
            return this;
        }

        public Builder positiveActionText(CharSequence text) {
            this.positiveActionText = text;
            return this;
        }

        public Builder positiveActionTapListener(OnActionTapListener listener) {
            this.positiveActionTapListener = listener;
            return this;
        }

        public Builder negativeActionText(CharSequence text) {
            this.negativeActionText = text;
            return this;
        }

        public Builder negativeActionTapListener(OnActionTapListener listener) {
            this.negativeActionTapListener = listener;
            return this;
        }

        public Flashbar build() {
            return new Flashbar(this);
        }

        public Flashbar show() {
            Flashbar bar = build();
            bar.show();
            return bar;
        }
    }
}
