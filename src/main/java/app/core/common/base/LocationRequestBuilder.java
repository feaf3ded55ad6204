package app.core.common.base;

import com.google.android.gms.location.LocationRequest;

/**
 * Builds what a location-aware screen asks for: the update request (interval, priority) and how
 * long to wait for a fix before reporting that none was found (and waiting again).
 */
public class LocationRequestBuilder {

    private LocationRequest request = LocationRequest.create();
    private long timeout = 3000L;

    public LocationRequestBuilder setRequest(LocationRequest request) {
        if (request != null) {
            this.request = request;
        }
        return this;
    }

    public LocationRequestBuilder setLocationRequest(LocationRequest request) {
        return setRequest(request);
    }

    public LocationRequestBuilder withLocationRequest(LocationRequest request) {
        return setRequest(request);
    }

    public LocationRequestBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public LocationRequestBuilder withRetryInterval(long interval) {
        return setTimeout(interval);
    }

    public Config build() {
        return new Config(request, timeout);
    }

    /** The request and the wait for a fix. */
    public static class Config {
        public final LocationRequest request;
        public final long timeout;

        Config(LocationRequest request, long timeout) {
            this.request = request;
            this.timeout = timeout;
        }
    }
}
