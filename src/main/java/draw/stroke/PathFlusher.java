/*
 * Coalesces redraw requests. Every 15 ms, while running and while the host is active, it asks the
 * host view to redraw with postInvalidate if any paths arrived since the last pass, then drops
 * them. addPaths and the loop share the pending list under its lock.
 */
package draw.stroke;

import android.graphics.Path;

import draw.DrawingHost;

import java.util.ArrayList;
import java.util.List;

public class PathFlusher extends LoopThread {

    public List<Path> pending = new ArrayList<>();
    public DrawingHost host;

    public PathFlusher(DrawingHost host) {
        this.host = host;
    }

    public void addPaths(List<Path> paths) {
        synchronized (pending) {
            pending.addAll(paths);
        }
    }

    @Override
    public void loop() throws Exception {
        while (isRunning() && host.isActive()) {
            synchronized (pending) {
                if (pending.size() > 0) {
                    host.getView().postInvalidate();
                }
                // Clearing here means at most one invalidate is posted per pass, however many
                // batches arrived.
                pending.clear();
            }
            Thread.sleep(15);
        }
    }

}
