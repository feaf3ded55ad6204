/*
 * A Runnable that CoverageThread posts once coverage passes the threshold; it calls refresh on
 * that thread's host.
 */
package draw.stroke;

public class HostRefreshTask implements Runnable {

    public final CoverageThread coverage;

    public HostRefreshTask(CoverageThread coverage) {
        this.coverage = coverage;
    }

    @Override
    public void run() {
        CoverageThread.getHost(coverage).refresh();
    }

}
