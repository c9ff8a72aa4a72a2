// Stand-in for brasator.permissionswrapper, the app maker's own runtime-permission helper, which is not
// published anywhere: written here from its callers. Told the outcome of a PermissionRequest.
package brasator.permissionswrapper.callback;

public interface PermissionCallback {

    /** Every permission asked for is granted. */
    void onPermissionsGranted();

    /** permission, the first one asked for that is not granted, is missing. */
    void onPermissionDenied(String permission);
}
