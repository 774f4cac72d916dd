// Stand-in for Fabric's io.fabric.sdk.android.Kit, which is not served here. A plain stand-in: the
// common type of the kits that Fabric.with is given (Crashlytics).
package io.fabric.sdk.android;

/**
 * No type parameter or abstract methods, unlike Fabric's Kit.
 */
public abstract class Kit {

    protected Kit() {
    }
}
