// Stand-in: the intent that binds the separate video-analyst app's StreamingService (that app is not part of this build).
package base.shared.service.streaming;

import android.content.Intent;

public final class StreamingServiceIntents {
    public static final String PACKAGE = "com.norvirex.streaming";
    public static final String ACTION = "com.norvirex.remote.service.StreamingService";

    private StreamingServiceIntents() {
    }

    public static Intent getIntent() {
        return new Intent(ACTION).setPackage(PACKAGE);
    }

    public static Intent getStreamingServiceIntent() {
        return getIntent();
    }
}
