package com.norvirex.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone's launcher would, with Robolectric as the host: the Application and the
 * launcher activity named in the manifest, the API stand-in on this machine (its data folder from
 * -Dnorvirex.standin.data), and prints what each screen shows while it follows the screens the app
 * starts. -Dstart.uri=URL opens a deep link instead. Not part of the test run (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ApiStandIn api = new ApiStandIn().start(URI.create(ServiceGenerator.getBaseUrl()).getPort());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            String uri = System.getProperty("start.uri");
            if (uri != null && !uri.isEmpty()) {
                intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
            }
            for (int hop = 0; intent != null && hop < 4; hop++) {
                Activity activity = launch(intent);
                System.out.println(describe(activity));
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent != null) {
                    System.out.println("-> starts " + intent.getComponent().getClassName());
                }
            }
        } finally {
            api.shutdown();
        }
    }

    /** Creates and shows the activity, then lets its calls to the stand-in answer for a while. */
    public static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(activity);
        return activity;
    }

    /** Runs the main looper until the activity starts another screen or three seconds have passed. */
    public static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() != null) {
                return;
            }
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity reached, its visible texts and the dialog showing, one line each. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
