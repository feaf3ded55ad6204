// Stand-in for the Truecaller sign-in SDK: no Truecaller app is present, so it is never usable and shares no profile.
package com.truecaller.android.sdk;

import android.app.Activity;

public class TrueSDK {
    private static TrueSDK instance;

    private final TrueSdkScope scope;

    private TrueSDK(TrueSdkScope scope) {
        this.scope = scope;
    }

    public static synchronized void init(TrueSdkScope scope) {
        instance = new TrueSDK(scope);
    }

    public static synchronized TrueSDK getInstance() {
        if (instance == null) {
            throw new RuntimeException("TrueSDK is not initialised: call TrueSDK.init first");
        }
        return instance;
    }

    public boolean isUsable() {
        return false;
    }

    public void getUserProfile(Activity activity) {
        scope.callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_TRUESDK_NOT_USABLE));
    }
}
