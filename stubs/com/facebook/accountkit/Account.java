// Stand-in for Account Kit's account: id and verified phone number.
package com.facebook.accountkit;

public class Account {
    private final String id;
    private final PhoneNumber phoneNumber;

    public Account(String id, PhoneNumber phoneNumber) {
        this.id = id;
        this.phoneNumber = phoneNumber;
    }

    public String getId() {
        return id;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }
}
