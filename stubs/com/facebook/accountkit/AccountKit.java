// Stand-in for Account Kit sign-in: the service is gone, so nobody is ever signed in through it.
package com.facebook.accountkit;

import android.os.Handler;
import android.os.Looper;

public final class AccountKit {
    private AccountKit() {
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public static void getCurrentAccount(final AccountKitCallback<Account> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
            }
        });
    }

    public static void logOut() {
    }
}
