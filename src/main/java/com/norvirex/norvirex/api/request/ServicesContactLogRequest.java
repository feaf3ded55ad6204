package com.norvirex.norvirex.api.request;

/**
 * Request body logging a contact made with a service provider.
 */
public class ServicesContactLogRequest {
    public String serviceId;
    public String serviceType;
    public String mobile;
    public String note;

    public ServicesContactLogRequest(String serviceId, String serviceType, String mobile, String note) {
        this.serviceId = serviceId;
        this.serviceType = serviceType;
        this.mobile = mobile;
        this.note = note;
    }
}
