// Stand-in for Account Kit's error: an error type with its message.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountKitError implements Parcelable {
    /**
     * Only three types exist, each with just a message; Account Kit's enum has more types and
     * gives each a numeric code as well.
     */
    public enum Type {
        NETWORK_CONNECTION_ERROR("No network connection"),
        SERVER_ERROR("Account Kit is not available"),
        LOGIN_INVALIDATED("Not logged in");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return errorType + ": " + errorType.getMessage();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorType.name());
    }

    public static final Creator<AccountKitError> CREATOR = new Creator<AccountKitError>() {
        @Override
        public AccountKitError createFromParcel(Parcel source) {
            return new AccountKitError(Type.valueOf(source.readString()));
        }

        @Override
        public AccountKitError[] newArray(int size) {
            return new AccountKitError[size];
        }
    };
}
