package com.norvirex.norvirex.videoanalysis;

import android.os.Looper;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoAnalysisActivityTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new ApiStandIn(null).start(0);
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        NorviRex.apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        standIn.shutdown();
    }

    @Test
    public void credentialsThenTheUploadedVideosLoadIntoTheList() throws Exception {
        standIn.stub("getS3Credentials", "{\"data\":{\"ACCESS_KEY_ID\":\"key\",\"SECRET_ACCESS_KEY\":\"secret\",\"BUCKET_NAME\":\"videos\",\"REGION\":\"us-east-1\",\"API_VERSION\":\"v1\"}}");
        standIn.stub("getVideoAnalysisList", "{\"data\":[{\"video_id\":5,\"video_display_name\":\"Nets\",\"video_path\":\"https://media.invalid/nets.mp4\"}]}");
        VideoAnalysisActivity activity = Robolectric.buildActivity(VideoAnalysisActivity.class).setup().get();
        for (int i = 0; i < 500 && standIn.requests().size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("/api/getS3Credentials", standIn.takeRequest().getPath());
        assertEquals("/api/getVideoAnalysisList", standIn.takeRequest().getPath());
        assertEquals("videos", activity.bucketName);
        assertEquals(1, activity.getAdapter().getData().size());
        assertEquals("Nets", activity.getAdapter().getData().get(0).getVideoDisplayName());
        assertEquals(1, activity.getAdapter().getData().get(0).getIsUploaded());
    }
}
