/*
 * Builds ready-to-start Intents for the camera, dialer, SMS and email apps; none of them is
 * started here.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class IntentFactory {

    /**
     * Camera intent writing the photo to the file, shared through the app's
     * "<package>.fileprovider" from Android 7 on.
     */
    public static Intent createCaptureIntent(File file) {
        Context context = AppContextHolder.getContext();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Grants the camera app temporary access to write the photo through the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    public static Intent getDialIntent(String phone) {
        // ACTION_DIAL only fills in the number, and the user still presses call.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }

    public static Intent getSmsIntent(String phone) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
    }

    public static Intent getEmailIntent(String email) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
    }
}
