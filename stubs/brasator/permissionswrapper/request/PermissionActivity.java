// Stand-in for brasator.permissionswrapper, the app maker's own runtime-permission helper, which is not
// published anywhere: the transparent activity from which a PermissionRequest asks the system for the
// permissions that are missing. It reports the user's answer back to the request, then finishes.
package brasator.permissionswrapper.request;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "brasator.permissionswrapper.PERMISSIONS";
    static final String EXTRA_ANSWERED = "brasator.permissionswrapper.ANSWERED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permissions are missing only from Android 6 (API 23) on, where requestPermissions exists.
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
        getIntent().<ResultReceiver>getParcelableExtra(EXTRA_ANSWERED).send(RESULT_OK, null);
    }
}
