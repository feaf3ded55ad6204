// Replacement for the AWS transfer utility's observer of one transfer: its state and bytes, reported to a listener on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {
    private final int id;
    private final String bucket;
    private final String key;
    private final String absoluteFilePath;
    private final TransferType type;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile TransferState state = TransferState.WAITING;
    private volatile long bytesTransferred;
    private volatile long bytesTotal;
    private TransferListener listener;

    TransferObserver(int id, TransferType type, String bucket, String key, String absoluteFilePath, long bytesTotal) {
        this.id = id;
        this.type = type;
        this.bucket = bucket;
        this.key = key;
        this.absoluteFilePath = absoluteFilePath;
        this.bytesTotal = bytesTotal;
    }

    public int getId() {
        return id;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public String getAbsoluteFilePath() {
        return absoluteFilePath;
    }

    TransferType getType() {
        return type;
    }

    public TransferState getState() {
        return state;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    public void cleanTransferListener() {
        this.listener = null;
    }

    void updateState(final TransferState newState) {
        state = newState;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStateChanged(id, newState);
                }
            }
        });
    }

    void updateProgress(final long current, final long total) {
        bytesTransferred = current;
        bytesTotal = total;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgressChanged(id, current, total);
                }
            }
        });
    }

    void reportError(final Exception e) {
        state = TransferState.FAILED;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(id, e);
                    listener.onStateChanged(id, TransferState.FAILED);
                }
            }
        });
    }
}
