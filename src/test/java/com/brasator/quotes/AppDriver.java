package com.brasator.quotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.brasator.quotes.gui.screens.SplashScreen;
import com.brasator.quotes.gui.screens.main.MainScreen;

import brasator.permissionswrapper.request.PermissionActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the app as a device would (launcher splash, then the main screen) and waits
 * for the main looper and the app's background tasks.
 */
public final class AppDriver {

    private AppDriver() {
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The user's answer to the permission request just started: allow grants the permissions asked for. */
    public static void answerPermissions(boolean allow, String... asked) {
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        // created only: the screen below stays the app's current activity, as it is again once this one finishes
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, ask).create().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(asked, request.requestedPermissions);
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
        int[] results = new int[asked.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, asked, results);
        waitUntil(activity::isFinishing);
    }

    /** Runs the splash for its 2 s and returns the intent it started. */
    public static Intent runSplash() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        if (!splash.get().isFinishing()) {
            throw new AssertionError("splash did not finish");
        }
        return next;
    }

    /** Starts the app from its launcher and returns the main screen once the quotes tab is shown. */
    public static ActivityController<MainScreen> startMain() {
        grantPermissions();
        Intent next = runSplash();
        ActivityController<MainScreen> main = Robolectric.buildActivity(MainScreen.class, next).setup();
        waitUntil(() -> content(main.get()) != null);
        return main;
    }

    public static Fragment content(MainScreen screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.navigation_content);
    }

    /** Idles the main looper (and lets background tasks run) until the condition holds, for at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
