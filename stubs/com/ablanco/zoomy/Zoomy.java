// Replacement for the Zoomy pinch-to-zoom library (not served): a pinch on the target shows an enlarged copy over the activity until release; a tap goes to the tap listener.
package com.ablanco.zoomy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class Zoomy {
    private Zoomy() {
    }

    public static void unregister(View view) {
        view.setOnTouchListener(null);
    }

    public static class Builder {
        private final Activity activity;
        private View target;
        private TapListener tapListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder tapListener(TapListener listener) {
            this.tapListener = listener;
            return this;
        }

        public void register() {
            if (target == null) {
                throw new IllegalArgumentException("Target view must not be null");
            }
            target.setOnTouchListener(new ZoomTouchListener(activity, target, tapListener));
        }
    }

    private static final class ZoomTouchListener implements View.OnTouchListener {
        private final Activity activity;
        private final View target;
        private final GestureDetector tapDetector;
        private final ScaleGestureDetector scaleDetector;
        private ImageView zoomed;
        private float scale = 1f;

        ZoomTouchListener(Activity activity, final View target, final TapListener tapListener) {
            this.activity = activity;
            this.target = target;
            tapDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (tapListener != null) {
                        tapListener.onTap(target);
                    }
                    return true;
                }
            });
            scaleDetector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    startZoom();
                    return true;
                }

                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // The copy grows about its own centre and stays where the target was, unlike
                    // Zoomy, which also moves the copy with the fingers' midpoint.
                    scale = Math.max(1f, Math.min(5f, scale * detector.getScaleFactor()));
                    if (zoomed != null) {
                        zoomed.setScaleX(scale);
                        zoomed.setScaleY(scale);
                    }
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            tapDetector.onTouchEvent(event);
            scaleDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                endZoom();
            }
            return true;
        }

        private void startZoom() {
            if (zoomed != null || target.getWidth() == 0 || target.getHeight() == 0) {
                return;
            }
            Bitmap copy = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
            target.draw(new Canvas(copy));
            zoomed = new ImageView(activity);
            zoomed.setImageBitmap(copy);
            int[] location = new int[2];
            target.getLocationInWindow(location);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
            params.leftMargin = location[0];
            params.topMargin = location[1];
            ((ViewGroup) activity.getWindow().getDecorView()).addView(zoomed, params);
            target.setVisibility(View.INVISIBLE);
            scale = 1f;
        }

        /**
         * The copy is removed and the target shown again at once. Zoomy instead animates the copy
         * back to the target's size and place before removing it.
         */
        private void endZoom() {
            if (zoomed == null) {
                return;
            }
            ((ViewGroup) zoomed.getParent()).removeView(zoomed);
            zoomed = null;
            target.setVisibility(View.VISIBLE);
        }
    }
}
