/*
 * makeDir returns true if the path is already a directory or mkdirs creates it with its parents.
 */
package com.belleria.faceu.sdk.common.tool;

import java.io.File;

public class FileUtil {

    public static boolean makeDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
