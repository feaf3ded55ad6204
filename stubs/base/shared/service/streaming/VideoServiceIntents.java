// Stand-in: the intent that binds the separate video-analyst app's VideoAnalystService (that app is not part of this build).
package base.shared.service.streaming;

import android.content.Intent;

public final class VideoServiceIntents {
    public static final String PACKAGE = "com.norvirex.videoanalyst";
    public static final String ACTION = "com.norvirex.remote.service.VideoAnalystService";

    private VideoServiceIntents() {
    }

    public static Intent getIntent() {
        return new Intent(ACTION).setPackage(PACKAGE);
    }

    public static Intent getStreamingServiceIntent() {
        return getIntent();
    }
}
