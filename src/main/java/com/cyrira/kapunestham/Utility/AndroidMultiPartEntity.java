/*
 * Reports upload progress for a multipart request body. writeTo gives the parent entity a counting
 * wrapper around the real stream. Each write passes its bytes on, then tells the listener the
 * running byte total.
 */
package com.cyrira.kapunestham.Utility;

import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// A multipart entity that reports to its listener how many bytes it has written
public class AndroidMultiPartEntity extends MultipartEntity {

    public interface ProgressListener {
        void transferred(long num);
    }

    private final ProgressListener listener;

    public AndroidMultiPartEntity(ProgressListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        // Each writeTo call makes a new wrapper, so the count starts again at zero. Writing 1000
        // bytes and then 24 more reports 1000, then 1024.
        super.writeTo(new FilterOutputStream(outstream) {
            private long transferred = 0;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                // The whole slice goes to out in one call, because FilterOutputStream's default
                // would split it into single-byte writes and call the listener once per byte.
                out.write(b, off, len);
                transferred += len;
                listener.transferred(transferred);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                transferred++;
                listener.transferred(transferred);
            }
        });
    }
}
