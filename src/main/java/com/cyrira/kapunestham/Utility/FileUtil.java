/*
 * Copies whatever a content Uri points at into a new temp file in the app's cache directory and
 * returns that file.
 */
package com.cyrira.kapunestham.Utility;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Copies a picked content Uri into a file of the app's own
public class FileUtil {

    public static File from(Context context, Uri uri) throws IOException {
        File file = File.createTempFile("picked_", ".jpg", context.getCacheDir());
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null instead of throwing, so that case becomes an IOException
        // naming the Uri.
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Each pass writes only the count just read, so a short last chunk adds no stale bytes
            // from the buffer.
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }
}
