// Stand-in for the Truecaller SDK's error: carries the error type handed to onFailureProfileShared.
package com.truecaller.android.sdk;

public class TrueError {
    public static final int ERROR_TYPE_TRUESDK_NOT_USABLE = 10;

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
