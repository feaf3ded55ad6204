/*
 * A Runnable that passes one drained batch of segments to the recorder's host through addPaths.
 * StrokeRecorder posts it with host.post.
 */
package draw.stroke;

import android.graphics.Path;

import java.util.List;

public class BatchAddTask implements Runnable {

    public final StrokeRecorder owner;
    public final List<Path> paths;

    public BatchAddTask(StrokeRecorder owner, List<Path> paths) {
        this.owner = owner;
        this.paths = paths;
    }

    @Override
    public void run() {
        StrokeRecorder.getHost(owner).addPaths(paths);
    }

}
