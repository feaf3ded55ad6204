// Replacement for the StoriesProgressView library (not served): one bar per story, each filling over the story duration, then the next; pause/resume, skip/reverse, and the listener's onNext/onPrev/onComplete.
package jp.shts.android.storiesprogressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class StoriesProgressView extends LinearLayout {
    private static final int MAX = 1000;

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private final List<ProgressBar> bars = new ArrayList<>();
    private long storyDuration = 2000L;
    private int current = -1;
    private ValueAnimator animator;
    private StoriesListener listener;
    private boolean complete;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        removeAllViews();
        bars.clear();
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            bar.setBackgroundColor(Color.argb(80, 255, 255, 255));
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(i == 0 ? 0 : gap, 0, 0, 0);
            addView(bar, params);
            bars.add(bar);
        }
    }

    public void setStoryDuration(long duration) {
        this.storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void startStories() {
        startStories(0);
    }

    public void startStories(int from) {
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setProgress(i < from ? MAX : 0);
        }
        complete = false;
        play(from);
    }

    private void play(final int index) {
        cancelAnimator();
        if (index >= bars.size()) {
            return;
        }
        current = index;
        final ProgressBar bar = bars.get(index);
        animator = ValueAnimator.ofInt(0, MAX);
        animator.setDuration(storyDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                bar.setProgress(MAX);
                next();
            }
        });
        animator.start();
    }

    private void next() {
        if (current + 1 < bars.size()) {
            if (listener != null) {
                listener.onNext();
            }
            play(current + 1);
        } else if (!complete) {
            complete = true;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /** Ends the running story at once and goes on to the next. */
    public void skip() {
        if (current < 0 || complete) {
            return;
        }
        cancelAnimator();
        bars.get(current).setProgress(MAX);
        next();
    }

    /** Restarts from the previous story. */
    public void reverse() {
        if (current < 0) {
            return;
        }
        cancelAnimator();
        bars.get(current).setProgress(0);
        int previous = Math.max(0, current - 1);
        bars.get(previous).setProgress(0);
        complete = false;
        if (listener != null) {
            listener.onPrev();
        }
        play(previous);
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    public void destroy() {
        cancelAnimator();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
