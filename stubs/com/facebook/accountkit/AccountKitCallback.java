// Stand-in for Account Kit's result callback (Account Kit is discontinued and served nowhere).
package com.facebook.accountkit;

public interface AccountKitCallback<RESULT> {
    void onSuccess(RESULT result);

    void onError(AccountKitError error);
}
