// Stand-in for brasator.permissionswrapper, the app maker's own runtime-permission helper, which is not
// published anywhere: written here from its callers. request() tells the callback onPermissionsGranted() at
// once when every permission asked for is granted. Else PermissionActivity asks the system for the missing
// ones, and once the user has answered the callback hears onPermissionsGranted() when all are granted, else
// onPermissionDenied(the first one refused). With the rationale asked for, a refused permission is named in
// a short toast.
package brasator.permissionswrapper.request;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import brasator.permissionswrapper.callback.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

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
        List<String> missing = missing();
        if (missing.isEmpty()) {
            answer(missing);
            return;
        }
        // Callers may pass the application's context: the activity starts in a task of its own.
        context.startActivity(new Intent(context, PermissionActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(PermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                .putExtra(PermissionActivity.EXTRA_ANSWERED, new ResultReceiver(new Handler(Looper.getMainLooper())) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        answer(missing());
                    }
                }));
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Tells the callback that every permission is granted when none is missing, else the first missing one. */
    private void answer(List<String> missing) {
        if (missing.isEmpty()) {
            callback.onPermissionsGranted();
            return;
        }
        String permission = missing.get(0);
        if (rationale) {
            String name = permission.substring(permission.lastIndexOf('.') + 1);
            Toast.makeText(context, "Permission needed: " + name, Toast.LENGTH_SHORT).show();
        }
        callback.onPermissionDenied(permission);
    }

    public static class Builder {

        private final Context context;
        private String[] permissions;
        private boolean rationale;
        private PermissionCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withPermissions(String... permissions) {
            this.permissions = permissions;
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
