// Stand-in for the Crashlytics crash reporter kit: sends no reports anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
