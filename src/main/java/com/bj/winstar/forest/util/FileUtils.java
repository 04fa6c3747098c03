package com.bj.winstar.forest.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File copies and writes used when packing data for upload.
 */
public class FileUtils {

    /**
     * Copies src to dst, creating dst's folder. Returns false when dst exists and overwrite is
     * false, or when the copy fails.
     */
    public static boolean copyFile(String src, String dst, boolean overwrite) {
        File dstFile = new File(dst);
        if (dstFile.exists() && !overwrite) return false;
        if (dstFile.getParentFile() != null) dstFile.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dstFile)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes text as UTF-8, replacing the file.
     */
    public static void writeString(File file, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
