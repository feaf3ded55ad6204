package draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import draw.stroke.CoverageThread;
import draw.stroke.StrokeRecorder;

/**
 * A scratch card: attach(cover, behind) turns the cover view into a picture of itself that the finger scratches
 * away (strokes of the touch radius), showing the behind view under it. A StrokeRecorder turns touches into
 * strokes; the coverage thread measures how much is scratched and, past the threshold share, the host
 * refreshes: the cover is cleared (when set to) and the completion callback runs. Runs while resumed.
 */
public class DrawingHost implements View.OnTouchListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View.OnTouchListener> touchObservers = new ArrayList<>();
    private View view;
    private View behindView;
    private Layer layer;
    private StrokeRecorder recorder;
    private CoverageThread.CoverageListener coverageListener;
    private Runnable completionCallback;
    private double threshold = 0.5;
    private boolean clearOnThresholdReached;
    private float strokeWidth;
    private boolean resumed;
    private boolean thresholdReached;

    public DrawingHost(Context context) {
        setTouchRadiusDip(context, 25);
    }

    /** share of the cover (0..1) to scratch before the host refreshes */
    public void setThresholdPercent(double threshold) {
        this.threshold = threshold;
    }

    public void setClearOnThresholdReached(boolean clear) {
        this.clearOnThresholdReached = clear;
    }

    public void setTouchRadiusDip(Context context, int dip) {
        this.strokeWidth = dip * context.getResources().getDisplayMetrics().density;
    }

    public void setCompletionCallback(Runnable callback) {
        this.completionCallback = callback;
    }

    public void setCoverageListener(CoverageThread.CoverageListener listener) {
        this.coverageListener = listener;
        if (recorder != null) {
            recorder.setCoverageListener(listener);
        }
    }

    /** also told of each touch on the cover */
    public void setTouchObserver(View.OnTouchListener observer) {
        touchObservers.add(observer);
    }

    public void removeTouchObservers() {
        touchObservers.clear();
    }

    public void attach(View cover, View behind) {
        this.view = cover;
        this.behindView = behind;
        this.layer = new Layer(cover);
        cover.setOnTouchListener(this);
        thresholdReached = false;
        if (resumed && recorder == null) {
            onResume();
        }
        if (behind != null) {
            behind.setVisibility(View.VISIBLE);
        }
    }

    public void onResume() {
        resumed = true;
        if (view != null && !thresholdReached) {
            recorder = new StrokeRecorder(this);
            recorder.setCoverageListener(coverageListener);
            recorder.start();
        }
    }

    public void onPause() {
        resumed = false;
        if (recorder != null) {
            recorder.requestStop();
            recorder = null;
        }
    }

    public void onDestroy() {
        onPause();
        if (layer != null) {
            layer.release();
        }
    }

    /** strokes are recorded and measured while this is true: resumed, the cover drawn, not yet scratched off */
    public boolean isActive() {
        return resumed && layer != null && layer.getBitmap() != null && !thresholdReached;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public double getThreshold() {
        return threshold;
    }

    public Layer getLayer() {
        return layer;
    }

    public View getView() {
        return view;
    }

    /** runs on the main thread */
    public void post(Runnable task) {
        handler.post(task);
    }

    /** scratches these strokes off the cover */
    public void addPaths(List<Path> paths) {
        if (layer != null) {
            layer.erase(paths, strokeWidth * 2);
        }
    }

    /** the threshold is passed: clear the cover if set to, stop recording and run the completion callback */
    public void refresh() {
        thresholdReached = true;
        if (clearOnThresholdReached && layer != null) {
            layer.clear();
        }
        if (recorder != null) {
            recorder.requestStop();
            recorder = null;
        }
        if (completionCallback != null) {
            completionCallback.run();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        for (View.OnTouchListener observer : new ArrayList<>(touchObservers)) {
            observer.onTouch(v, event);
        }
        if (recorder == null || !isActive()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recorder.recordPoint(event, true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                recorder.recordPoint(event, false);
                return true;
            default:
                return false;
        }
    }

    /**
     * The cover as a picture: once laid out, the cover view is drawn into a bitmap that becomes its
     * background (its own children hidden), and strokes are cleared out of that bitmap.
     */
    public static class Layer {
        private final View cover;
        private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Bitmap bitmap;

        Layer(View cover) {
            this.cover = cover;
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            erasePaint.setStyle(Paint.Style.STROKE);
            erasePaint.setStrokeCap(Paint.Cap.ROUND);
            erasePaint.setStrokeJoin(Paint.Join.ROUND);
            if (cover.getWidth() > 0 && cover.getHeight() > 0) {
                capture();
            } else {
                cover.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                        if (r - l > 0 && b - t > 0 && bitmap == null) {
                            v.removeOnLayoutChangeListener(this);
                            capture();
                        }
                    }
                });
            }
        }

        private void capture() {
            bitmap = Bitmap.createBitmap(cover.getWidth(), cover.getHeight(), Bitmap.Config.ARGB_8888);
            cover.draw(new Canvas(bitmap));
            if (cover instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) cover;
                for (int i = 0; i < group.getChildCount(); i++) {
                    group.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            }
            cover.setBackground(new BitmapDrawable(cover.getResources(), bitmap));
        }

        /** the cover picture, null until the cover is laid out */
        public Bitmap getBitmap() {
            return bitmap;
        }

        void erase(List<Path> paths, float width) {
            if (bitmap == null) {
                return;
            }
            erasePaint.setStrokeWidth(width);
            Canvas canvas = new Canvas(bitmap);
            for (Path path : paths) {
                canvas.drawPath(path, erasePaint);
            }
            cover.invalidate();
        }

        void clear() {
            if (bitmap != null) {
                bitmap.eraseColor(0);
                cover.invalidate();
            }
        }

        void release() {
            bitmap = null;
        }
    }
}
