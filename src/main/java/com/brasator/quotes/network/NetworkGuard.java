package com.brasator.quotes.network;

import com.blankj.utilcode.util.NetworkUtils;
import com.brasator.quotes.dialog.AlertDialogHelper;

public class NetworkGuard {

    /**
     * Returns whether the device is connected. When offline, it shows the connection-down dialog,
     * passing on whether the app should restart, and returns false.
     */
    public static boolean ensureConnected(boolean restartAppIfFailed) {
        boolean error = !NetworkUtils.isConnected();

        if(error) {
            AlertDialogHelper alertDialogHelper = AlertDialogHelper.getInstance();
            alertDialogHelper.showConnectionDown(restartAppIfFailed);
            alertDialogHelper.show();

            return false;
        }

        return true;
    }
}
