// Replacement for the AWS SDK's S3 client interface.
package com.amazonaws.services.s3;

import com.amazonaws.regions.Region;

public interface AmazonS3 {
    void setRegion(Region region);
}
