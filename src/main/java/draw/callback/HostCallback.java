/*
 * Callback interface with one method that receives a DrawingHost instance.
 */
package draw.callback;

import draw.DrawingHost;

public interface HostCallback {

    void onHostChanged(DrawingHost host);

}
