/*
 * Reads a file descriptor's bytes into memory and passes them to the byte-array decoder form that
 * the base shadow supports.
 */
package com.zallalor.timber.activities;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Robolectric 4.18.1 shadows no ImageDecoder.nCreate(FileDescriptor, long, ...), the form that
 * SDK 34 and later call to decode a file: this hands the file's bytes to the form it shadows.
 */
@Implements(ImageDecoder.class)
public class ShadowImageDecoderFd extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
            ImageDecoder.Source src) throws IOException {
        // Reads from the descriptor's current position to its end; length is not used, and the
        // whole array becomes the source at offset 0.
        byte[] data = new FileInputStream(fd).readAllBytes();
        return nCreate(data, 0, data.length, preferAnimation, src);
    }
}
