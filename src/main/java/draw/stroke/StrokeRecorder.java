/*
 * Turns touch points into line segments and hands them on in batches. recordPoint adds a Path from
 * the previous point to the new one, unless the event begins a stroke. Every 10 ms the loop swaps
 * out the pending list, posts the batch to the host, queues it on the PathFlusher for redraw and
 * draws it on the CoverageThread's copy. start and requestStop run those two helpers together with
 * this thread.
 */
package draw.stroke;

import android.graphics.Path;
import android.view.MotionEvent;

import draw.DrawingHost;

import java.util.ArrayList;
import java.util.List;

public class StrokeRecorder extends LoopThread {

    public CoverageThread coverage;
    /**
     * Holds the previous touch point; a start event sets it without drawing.
     */
    public int[] lastPoint = new int[]{0, 0};

    public PathFlusher flusher;

    public DrawingHost host;
    public List<Path> pending = new ArrayList<>();
    private final Object pendingLock = new Object();

    public StrokeRecorder(DrawingHost host) {
        this.host = host;
        coverage = new CoverageThread(host);
        flusher = new PathFlusher(host);
    }

    public static DrawingHost getHost(StrokeRecorder recorder) {
        return recorder.host;
    }

    @Override
    public void loop() throws Exception {
        while (isRunning() && host.isActive()) {
            List<Path> now;
            synchronized (pendingLock) {
                // Swapping in a fresh list keeps the lock short, and later recordPoint calls never
                // touch the batch already handed out.
                now = pending;
                pending = new ArrayList<>();
            }

            if (now.size() > 0) {
                host.post(new BatchAddTask(this, now));
                flusher.addPaths(now);
                coverage.drawPaths(now);
            }

            Thread.sleep(10);
        }
    }

    @Override
    public void start() {
        if (coverage != null) {
            coverage.start();
        }
        if (flusher != null) {
            flusher.start();
        }
        super.start();
    }

    public void setCoverageListener(CoverageThread.CoverageListener listener) {
        coverage.setListener(listener);
    }

    public void recordPoint(MotionEvent e, boolean start) {
        // Coordinates are truncated to whole pixels.
        int[] now = new int[]{(int) e.getX(), (int) e.getY()};

        // Example: a start event at (10,20) followed by a move to (15,22) yields one segment from
        // (10,20) to (15,22).
        if (! start) {
            Path path = new Path();
            path.moveTo(lastPoint[0], lastPoint[1]);
            path.lineTo(now[0], now[1]);
            synchronized (pendingLock) {
                pending.add(path);
            }
        }

        lastPoint = now;
    }

    @Override
    public void requestStop() {
        if (coverage != null) {
            coverage.requestStop();
        }
        if (flusher != null) {
            flusher.requestStop();
        }
        super.requestStop();
    }

}
