// Stand-in for the Fabric SDK's Kit base type (the Fabric SDK is not served by any registry).
package io.fabric.sdk.android;

public abstract class Kit {
}
