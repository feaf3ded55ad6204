package com.norvirex.standin;

import android.os.Looper;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/** Starts the API stand-in for one test and points NorviRex.apiClient at it; a @Rule field, so it runs after Robolectric made the Application. */
public class ApiStandInRule extends ExternalResource {
    private ApiStandIn standIn;
    private Dispatcher calls;

    public ApiStandIn standIn() {
        return standIn;
    }

    @Override
    protected void before() throws Throwable {
        standIn = new ApiStandIn(null).start(0);
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        NorviRex.apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
        Object service = Proxy.getInvocationHandler(NorviRex.apiClient);
        Field retrofit = service.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        calls = ((OkHttpClient) ((Retrofit) retrofit.get(service)).callFactory()).dispatcher();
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

    /** Idles the main looper until the stand-in has seen the given number of requests and the app has taken in the answers of all its calls; fails after twenty seconds, time enough for a cold first call on a slow machine. */
    public void await(int requests) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            boolean answered = standIn.requests().size() >= requests && calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (answered) return;
            Thread.sleep(10);
        }
        throw new AssertionError("The API stand-in saw " + standIn.requests().size() + " of " + requests + " requests, " + calls.runningCallsCount() + " calls unanswered");
    }
}
