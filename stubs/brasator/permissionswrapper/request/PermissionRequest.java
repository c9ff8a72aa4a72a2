// Stand-in for brasator.permissionswrapper, the app maker's own runtime-permission helper, which is not
// published anywhere: written here from its callers. request() checks the permissions asked for and tells
// the callback onPermissionsGranted() when all are granted, else onPermissionDenied(the first missing one).
// It shows no system dialog: granting is the device user's part (in tests, Robolectric's shadow application).
// With the rationale asked for, a missing permission is named in a short toast.
package brasator.permissionswrapper.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import brasator.permissionswrapper.callback.PermissionCallback;

public class PermissionRequest {

    private final Context context;
    private final String[] permissions;
    private final boolean rationale;
    private final PermissionCallback callback;

    private PermissionRequest(Builder builder) {
        context = builder.context;
        permissions = builder.permissions;
        rationale = builder.rationale;
        callback = builder.callback;
    }

    public void request() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (rationale) {
                    String name = permission.substring(permission.lastIndexOf('.') + 1);
                    Toast.makeText(context, "Permission needed: " + name, Toast.LENGTH_SHORT).show();
                }
                if (callback != null) {
                    callback.onPermissionDenied(permission);
                }
                return;
            }
        }
        if (callback != null) {
            callback.onPermissionsGranted();
        }
    }

    public static class Builder {

        private final Context context;
        private String[] permissions = new String[0];
        private boolean rationale;
        private PermissionCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withPermissions(String... permissions) {
            this.permissions = permissions == null ? new String[0] : permissions.clone();
            return this;
        }

        public Builder withRationale(boolean rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder withCallback(PermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
