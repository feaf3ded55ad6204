package com.norvirex.standin;

import android.os.Looper;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;

import org.junit.rules.ExternalResource;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** Starts the API stand-in for one test and points NorviRex.apiClient at it; a @Rule field, so it runs after Robolectric made the Application. */
public class ApiStandInRule extends ExternalResource {
    private ApiStandIn standIn;

    public ApiStandIn standIn() {
        return standIn;
    }

    @Override
    protected void before() throws Throwable {
        standIn = new ApiStandIn(null).start(0);
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        NorviRex.apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
    }

    @Override
    protected void after() {
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        try {
            standIn.shutdown();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Idles the main looper until the stand-in has seen the given number of requests, then a little longer for their answers. */
    public void await(int requests) throws InterruptedException {
        for (int i = 0; i < 500 && standIn.requests().size() < requests; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
