package com.seltarel.lib_base.utils;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

public class RecorderUtil {

    /**
     * The file's bytes, or null when it can't be read.
     */
    public static byte[] readFile(File file) {
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            // The whole file is read into memory.
            return source.readByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing file also ends here, so callers must check for null.
            return null;
        }
    }
}
