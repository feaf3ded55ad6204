// Replacement for the AWS transfer utility's transfer direction.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferType {
    UPLOAD, DOWNLOAD, ANY
}
