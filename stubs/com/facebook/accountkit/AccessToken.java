// Stand-in for Account Kit's access token.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the token, account id and app id are kept; Account Kit's token also carries its last
 * refresh time and refresh interval.
 */
public class AccessToken implements Parcelable {
    private final String accountId;
    private final String applicationId;
    private final String token;

    public AccessToken(String token, String accountId, String applicationId) {
        this.token = token;
        this.accountId = accountId;
        this.applicationId = applicationId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(accountId);
        dest.writeString(applicationId);
    }

    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel source) {
            return new AccessToken(source.readString(), source.readString(), source.readString());
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };
}
