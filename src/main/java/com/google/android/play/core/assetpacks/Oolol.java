/*
 * Presents a sequence of files as one continuous input stream, reading each file to its end before
 * moving on to the next. IQlll is the single step that advances: it closes the current stream,
 * then opens the next file from the enumeration, or sets the current stream to null once the
 * enumeration is used up. Both read methods treat a null current stream as the end of the whole
 * sequence and call IQlll whenever the current file reports its end.
 */
package com.google.android.play.core.assetpacks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

public final class Oolol extends InputStream {
    private final Enumeration<File> I00lo;
    private InputStream QDIoD;

    /**
     * The first file is opened here, so a missing first file makes construction fail.
     */
    public Oolol(Enumeration<File> enumeration) throws IOException {
        this.I00lo = enumeration;
        IQlll();
    }

    /* Closes the current file and opens the next one, or clears it when none are left. */
    final void IQlll() throws IOException {
        InputStream inputStream = this.QDIoD;
        if (inputStream != null) {
            inputStream.close();
        }
        this.QDIoD = this.I00lo.hasMoreElements() ? new FileInputStream(this.I00lo.nextElement()) : null;
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        super.close();
        InputStream inputStream = this.QDIoD;
        if (inputStream != null) {
            inputStream.close();
            this.QDIoD = null;
        }
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        while (true) {
            InputStream inputStream = this.QDIoD;
            if (inputStream == null) {
                return -1;
            }
            // An empty file returns -1 at once; the loop then advances and retries on the next
            // file.
            int read = inputStream.read();
            if (read != -1) {
                return read;
            }
            IQlll();
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.QDIoD == null) {
            return -1;
        }
        if (buffer != null) {
            if (offset >= 0 && length >= 0 && length <= buffer.length - offset) {
                if (length == 0) {
                    return 0;
                }
                do {
                    int read = this.QDIoD.read(buffer, offset, length);
                    // A read of zero bytes is handled like end of file, so the stream advances to
                    // the next file.
                    if (read > 0) {
                        return read;
                    }
                    IQlll();
                } while (this.QDIoD != null);
                return -1;
            }
            throw new IndexOutOfBoundsException();
        }
        // Throwing null raises a NullPointerException when the buffer is null.
        throw null;
    }
}
