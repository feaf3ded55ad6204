package com.norvirex.norvirex.videoanalysis;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.norvirex.standin.ApiStandInRule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoAnalysisActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void credentialsThenTheUploadedVideosLoadIntoTheList() throws Exception {
        api.standIn().stub("getS3Credentials", "{\"data\":{\"ACCESS_KEY_ID\":\"key\",\"SECRET_ACCESS_KEY\":\"secret\",\"BUCKET_NAME\":\"videos\",\"REGION\":\"us-east-1\",\"API_VERSION\":\"v1\"}}");
        api.standIn().stub("getVideoAnalysisList", "{\"data\":[{\"video_id\":5,\"video_display_name\":\"Nets\",\"video_path\":\"https://media.invalid/nets.mp4\"}]}");
        VideoAnalysisActivity activity = Robolectric.buildActivity(VideoAnalysisActivity.class).setup().get();
        for (int i = 0; i < 500 && api.standIn().requests().size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("/api/getS3Credentials", api.standIn().takeRequest().getPath());
        assertEquals("/api/getVideoAnalysisList", api.standIn().takeRequest().getPath());
        assertEquals("videos", activity.bucketName);
        assertEquals(1, activity.getAdapter().getData().size());
        assertEquals("Nets", activity.getAdapter().getData().get(0).getVideoDisplayName());
        assertEquals(1, activity.getAdapter().getData().get(0).getIsUploaded());
    }
}
