/*
 * A Runnable that delivers one coverage value to a CoverageListener. CoverageThread posts it
 * through host.post, so onCoverage runs wherever the host executes posted tasks rather than on the
 * sampling thread.
 */
package draw.stroke;

public class CoverageReportTask implements Runnable {

    public final CoverageThread coverage;
    public final CoverageThread.CoverageListener listener;
    public final double value;

    public CoverageReportTask(CoverageThread coverage, CoverageThread.CoverageListener listener, double value) {
        this.coverage = coverage;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        listener.onCoverage(value);
    }

}
