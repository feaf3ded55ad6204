// Replacement for the AWS S3 transfer utility: there is no S3 here, so an upload copies the file into a local bucket folder (files/s3/<bucket>/<key>) on a worker thread, reporting progress and state.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransferUtility {
    /**
     * Transfers are held in memory only, so this list and its ids (size + 1, counted from 1) start
     * over with each process. The AWS SDK keeps its transfers in a database that outlives the
     * process.
     */
    private static final List<TransferObserver> TRANSFERS = new ArrayList<>();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final AmazonS3 s3;
    private final Context context;
    private final String defaultBucket;

    private TransferUtility(Builder builder) {
        this.s3 = builder.s3;
        this.context = builder.context.getApplicationContext() != null ? builder.context.getApplicationContext() : builder.context;
        this.defaultBucket = builder.defaultBucket;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Folder that stands for the bucket. */
    public File bucketDirectory(String bucket) {
        // This method is not part of the AWS SDK class. There is no S3 here, so this folder is
        // where an upload lands, and the s3 client given to the builder is never used.
        return new File(new File(context.getFilesDir(), "s3"), bucket);
    }

    public TransferObserver upload(String key, File file) {
        return upload(defaultBucket, key, file);
    }

    public TransferObserver upload(final String bucket, final String key, final File file) {
        if (bucket == null) {
            throw new IllegalArgumentException("Bucket name is required");
        }
        final TransferObserver observer;
        synchronized (TRANSFERS) {
            observer = new TransferObserver(TRANSFERS.size() + 1, TransferType.UPLOAD, bucket, key,
                    file.getAbsolutePath(), file.length());
            TRANSFERS.add(observer);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                copy(observer, file, new File(bucketDirectory(bucket), key));
            }
        });
        return observer;
    }

    private static void copy(TransferObserver observer, File source, File target) {
        observer.updateState(TransferState.IN_PROGRESS);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        long total = source.length();
        long done = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                observer.updateProgress(done, total);
            }
        } catch (IOException e) {
            observer.reportError(e);
            return;
        }
        observer.updateState(TransferState.COMPLETED);
    }

    public List<TransferObserver> getTransfersWithType(TransferType type) {
        List<TransferObserver> result = new ArrayList<>();
        synchronized (TRANSFERS) {
            for (TransferObserver observer : TRANSFERS) {
                if (type == TransferType.ANY || observer.getType() == type) {
                    result.add(observer);
                }
            }
        }
        return result;
    }

    public static class Builder {
        private AmazonS3 s3;
        private Context context;
        private String defaultBucket;

        public Builder s3Client(AmazonS3 s3) {
            this.s3 = s3;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder defaultBucket(String bucket) {
            this.defaultBucket = bucket;
            return this;
        }

        public TransferUtility build() {
            if (s3 == null) {
                throw new IllegalArgumentException("AmazonS3 client is required please set using .s3Client(yourAmazonS3Client)");
            }
            if (context == null) {
                throw new IllegalArgumentException("Context is required please set using .context(applicationContext)");
            }
            return new TransferUtility(this);
        }
    }
}
