// Stand-in for the Truecaller SDK's shared profile: a plain Gson-serialisable holder of the fields the app reads.
package com.truecaller.android.sdk;

public class TrueProfile implements java.io.Serializable {
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String countryCode;
    public String email;
    public String city;
    public String companyName;
    public String avatarUrl;
    public String url;
    public String payload;
    public String signature;
}
