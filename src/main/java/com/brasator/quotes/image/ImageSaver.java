/*
 * Saves edited photos as JPEG files in a folder named after the app at the root of external
 * storage. saveImage asks for write-storage permission. Once it is granted, saveImage writes the
 * PhotoEditor content to a new file named by a millisecond timestamp and reports progress through
 * an ImageSaveListener. A shared instance is created through a holder class, and its constructor
 * creates the folder if needed.
 */
package com.brasator.quotes.image;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Environment;

import com.brasator.quotes.QuotesApp;
import com.brasator.quotes.R;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.SaveSettings;

import java.io.File;

import brasator.permissionswrapper.callback.PermissionCallback;
import brasator.permissionswrapper.request.PermissionRequest;

public class ImageSaver {
    private static final String externalDir = Environment.getExternalStorageDirectory().toString();
    /**
     * Read from the app context while the class initializes, so QuotesApp.getAppContext() must
     * already return a context when this class is first used.
     */
    public static final String folderName = "/" + QuotesApp.getAppContext().getString(R.string.app_name);
    /**
     * Static and replaced on every granted save, so it holds the path of the most recent attempt
     * for all instances.
     */
    private static String currentPath = externalDir + folderName + "/" + System.currentTimeMillis() + ".jpg";

    public ImageSaver() {
        ensureFolderExists();
    }

    private void ensureFolderExists() {
        File dir = new File(externalDir + folderName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static ImageSaver getInstance() {
        return InstanceHolder.instance;
    }

    public String getFolderPath() {
        return externalDir + folderName;
    }

    // Requests the storage permission, then saves the edited image under a timestamped file name
    public void saveImage(final PhotoEditor photoEditor, final ImageSaveListener listener) {
        // A null editor returns at once without calling the listener.
        if (photoEditor == null) {
            return;
        }
        PermissionRequest.Builder helper = new PermissionRequest.Builder(QuotesApp.getAppContext());
        helper.withPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        helper.withRationale(true);
        // A denial is ignored: the listener gets no callback of any kind.
        helper.withCallback(new PermissionCallback() {
            @Override
            public void onPermissionDenied(String permission) {
            }

            @Override
            public void onPermissionsGranted() {
                if (listener != null) {
                    listener.onSaveStarted();
                }
                // Checked again because the folder may have been removed since the constructor
                // ran.
                ensureFolderExists();
                // The file name is the current time in milliseconds, for example
                // <folder>/1234567890123.jpg.
                ImageSaver.currentPath = externalDir + folderName + "/" + System.currentTimeMillis() + ".jpg";
                photoEditor.saveAsFile(currentPath, new SaveSettings.Builder().setCompressFormat(Bitmap.CompressFormat.JPEG).build(), new PhotoEditor.OnSaveListener() {
                    @Override
                    public void onSuccess(String imagePath) {
                        if (listener != null) {
                            listener.onSaved();
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        if (listener != null) {
                            listener.onSaveFailed(exception);
                        }
                    }
                });
            }
        });

        // Nothing is written until this request finishes and reports a grant.
        helper.build().request();
    }


    private static class InstanceHolder {
        static volatile ImageSaver instance = new ImageSaver();
    }
}
