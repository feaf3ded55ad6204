// Replacement for the AWS SDK's S3 client: holds credentials and region; there is no S3 here, objects are kept in a local bucket folder (see TransferUtility).
package com.amazonaws.services.s3;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.regions.Region;

public class AmazonS3Client implements AmazonS3 {
    private final AWSCredentials credentials;
    private Region region;

    public AmazonS3Client(AWSCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public void setRegion(Region region) {
        this.region = region;
    }

    public Region getRegion() {
        return region;
    }

    public AWSCredentials getCredentials() {
        return credentials;
    }
}
