/*
 * Estimates, on its own background loop, how much of the drawing area the strokes have covered.
 * start sets a paint width of twice the host's stroke width. The loop then waits 100 ms, copies
 * the host layer into a white-filled bitmap and samples it every 50 ms. StrokeRecorder feeds
 * segments in through drawPaths, which draws them in the paint's default black, so black pixels
 * mark covered area. Each changed share goes to the listener through a posted task. The first
 * share above the host threshold posts one host refresh and stops sampling until the next start.
 */
package draw.stroke;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import draw.DrawingHost;

import java.util.List;

public class CoverageThread extends LoopThread {

    public CoverageListener listener;
    public Paint paint = new Paint();
    /**
     * Starts at -1, below any real share, so the first sample always notifies.
     */
    public double lastCoverage = -1;
    public boolean finished = false;

    public Canvas canvas;
    public Bitmap bitmap;

    public DrawingHost host;

    public CoverageThread(DrawingHost host) {
        this.host = host;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public static DrawingHost getHost(CoverageThread coverage) {
        return coverage.host;
    }

    @Override
    public void loop() throws Exception {
        Thread.sleep(100);
        if (host.isActive()) {
            createBitmap();
        }
        while (isRunning() && host.isActive()) {
            sample();
            Thread.sleep(50);
        }
        recycleBitmap();
    }

    @Override
    public void start() {
        paint.setStrokeWidth(host.getStrokeWidth() * 2);
        finished = false;
        recycleBitmap();
        super.start();
    }

    public final void postRefresh() {
        host.post(new HostRefreshTask(this));
    }

    public final void createBitmap() {
        bitmap = host.getLayer().getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
    }

    // Share of black pixels on the offscreen copy; refreshes the host once it passes the threshold.
    public final void sample() {
        if (finished) { return; }
        // countBlackPixels returns a double, so the division is fractional: 30,000 black pixels
        // out of 120,000 gives 0.25.
        double share = Math.min(1, countBlackPixels(bitmap) / (bitmap.getWidth() * bitmap.getHeight()));
        if (share != lastCoverage) {
            notifyListener(share);
        }
        // The test is strictly greater: with a threshold of 0.25, a share of exactly 0.25 does not
        // finish.
        if (host.getThreshold() < share) {
            finished = true;
            postRefresh();
        }
        lastCoverage = share;
    }

    public final void recycleBitmap() {
        try {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
                canvas = null;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public CoverageThread setListener(CoverageListener listener) {
        this.listener = listener;
        return this;
    }

    public void drawPaths(List<Path> paths) {
        // Reads the field once, so the null check and the lock use the same bitmap even if
        // recycleBitmap clears the field meanwhile.
        Bitmap current = bitmap;
        if (current == null) { return; }
        synchronized (current) {
            for (Path path : paths) {
                canvas.drawPath(path, paint);
            }
        }
    }

    public final double countBlackPixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        double result = 0;
        for (int pixel : pixels) {
            // Only exact opaque black counts, so anti-aliased edge pixels are left out.
            if (pixel == Color.BLACK) {
                ++result;
            }
        }
        return result;
    }

    public final void notifyListener(double coverage) {
        if (listener == null) { return; }
        host.post(new CoverageReportTask(this, listener, coverage));
    }

    @Override
    public void requestStop() {
        super.requestStop();
        recycleBitmap();
    }

    public interface CoverageListener {
        void onCoverage(double coverage);
    }

}
