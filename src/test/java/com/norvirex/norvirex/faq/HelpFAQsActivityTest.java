/*
 * Robolectric test that opens the FAQ screen on one stubbed section with two questions and checks
 * that its list holds the section heading plus both questions and has an adapter.
 */
package com.norvirex.norvirex.faq;

import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class HelpFAQsActivityTest {
    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    /** The help screen lists each FAQ section ahead of its questions. */
    @Test
    public void listsSectionsAndTheirQuestions() throws Exception {
        // One section with two questions should give three list entries.
        api.standIn().stub("getFaqs", "[{\"section\":\"Scoring\",\"questions\":[{\"question\":\"How?\",\"answer\":\"Tap.\"},{\"question\":\"Undo?\",\"answer\":\"Swipe.\"}]}]");
        HelpFAQsActivity activity = Robolectric.buildActivity(HelpFAQsActivity.class).setup().get();
        // Waits for the one FAQ request before the list is read.
        api.await(1);

        // The count is 3: one heading entry plus two question entries.
        assertEquals(3, activity.faqs.size());
        assertNotNull(activity.rvFaqs.getAdapter());
    }
}
