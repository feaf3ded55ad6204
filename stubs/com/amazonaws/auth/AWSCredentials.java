// Replacement for the AWS SDK's credentials interface (the AWS Android SDK is not served here).
package com.amazonaws.auth;

public interface AWSCredentials {
    String getAWSAccessKeyId();

    String getAWSSecretKey();
}
