/*
 * Decodes the GIF named by the gif attribute into a Movie and sizes the view to it. Each draw
 * picks the frame for the time passed since the first draw and asks for the next frame, looping
 * until pause() is called. pause() only stops further frames, so the frame on screen stays.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.norvirex.fcl.R;

import java.io.IOException;
import java.io.InputStream;

/** Plays the animated GIF named by its gif attribute (a raw or drawable resource) until paused. */
public class GifView extends View {
    private Movie movie;
    private long start;
    private boolean paused;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifView, defStyleAttr, 0);
        // An id of 0 means no gif attribute was set, and the view then draws nothing.
        int gif = a.getResourceId(R.styleable.GifView_gif, 0);
        a.recycle();
        if (gif != 0) {
            InputStream in = getResources().openRawResource(gif);
            try {
                movie = Movie.decodeStream(in);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** stops the animation on the frame it shows */
    public void pause() {
        paused = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no movie, the plain View measuring applies.
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize uses the GIF's own pixel size unless the parent's spec is exact or smaller.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // The clock starts at the first draw, so the animation plays from frame 0 when it first
        // appears. A start of 0 marks the clock as not yet started.
        if (start == 0) {
            start = now;
        }
        // A duration of 0 would make the modulo below divide by zero, so a 1000 ms loop is used
        // instead.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        if (!paused) {
            // The modulo wraps elapsed time into one loop: 2500 ms into a 1000 ms GIF shows time
            // 500.
            movie.setTime((int) ((now - start) % duration));
        }
        // The smaller ratio fits the whole frame in the view without distortion. Math.max(1, …)
        // keeps a 0-sized movie from dividing by zero.
        float scale = Math.min(getWidth() / (float) Math.max(1, movie.width()), getHeight() / (float) Math.max(1, movie.height()));
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (!paused) {
            // Requesting the next animation frame keeps the loop going. Once paused, the loop
            // stops here.
            postInvalidateOnAnimation();
        }
    }
}
