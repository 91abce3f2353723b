/*
 * Static file helpers for an Android app: copying streams into files with parent directories
 * created on demand, path and existence checks, recursive deletion, newest-first listing, Java
 * object serialization, PNG saving, and locating a "zfl" storage root whose subdirectories get
 * .nomedia markers. saveStreamToPath, saveStreamToPathWithMode and copyFileToPath all write
 * through writeStreamToFile. The storage-path helpers call getZflDirectory and then
 * createNoMediaDir, which in turn uses createParentDirs and createNewFile. serializeToFile and
 * deserializeFromFile are synchronized on the class, so they never run at the same time. The only
 * mutable static state is zflDir, which is cached by getZflPath.
 */
package com.sytebex.chuangjieyun.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public class FileUtils2 {
    public static final String LOG_TAG = "FileUtils";
    public static final String DOT = ".";
    /**
     * File name that createNoMediaDir places inside a directory.
     */
    public static final String NO_MEDIA_FILE = ".nomedia";

    /**
     * Has no leading slash, so a File built from it resolves against the process's current working
     * directory.
     */
    private static final String SD_ZFL_PATH = "mnt/sdcard/zfl";
    /**
     * Created lazily on the first call to getZflPath and reused afterwards.
     */
    private static File zflDir;

    /**
     * @param absolutePath 绝对路径(/XX/XXX/filename.扩展名)
     */
    public static boolean saveStreamToPath(String absolutePath, InputStream stream) {
        // Delegates with mode false, so an existing file is truncated and overwritten.
        return saveStreamToPathWithMode(absolutePath, stream, false);
    }

    /**
     * 保存文件到本地路径
     *
     * @param absolutePath 绝对路径(/XX/XXX/filename.扩展名)
     * @param mode         写文件模式，true:若文件存在在文件后面继续写，false:若文件存在重新建立文件再进行写入
     */
    public static boolean saveStreamToPathWithMode(String absolutePath,
            InputStream stream, boolean mode) {

        // A null path leaves outputFile null, and writeStreamToFile then returns false without
        // reading the stream.
        File outputFile = null;
        if (absolutePath != null) {
            outputFile = new File(absolutePath);
        }

        return writeStreamToFile(outputFile, stream, mode);
    }

    /**
     * 输出流写到文件
     *
     * @return boolean
     */
    public static boolean writeStreamToFile(File outputFile,
            InputStream stream, boolean mode) {
        // Returns false only when the file or the stream is null. Every I/O failure is rethrown as
        // an unchecked RuntimeException, so callers must catch exceptions rather than test for
        // false.
        boolean result = false;
        OutputStream output = null;
        int readLen = -1;
        if (outputFile != null && stream != null) {
            /** 如果文件夹不存在自动创建 */
            try {
                // The result of creating the directories is not checked. If they could not be
                // made, the FileOutputStream constructor fails and that failure is rethrown below.
                createParentDirs(outputFile.getAbsolutePath());
                // mode true appends to an existing file, while false truncates it first.
                output = new FileOutputStream(outputFile, mode);
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((readLen = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, readLen);
                }
                output.flush();
                result = true;

            } catch (FileNotFoundException e) {
                throw new RuntimeException("FileNotFoundException occurred. ", e);
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            } finally {
                try {
                    if (output != null) {
                        output.close();
                        // On this path the method also closes the caller's input stream, so the
                        // stream cannot be reused after the call.
                        stream.close();
                    }
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
        return result;
    }

    /**
     * 直接复制文件到指定路径
     *
     * @param srcFile    源文件路径
     * @param destPath  目标路径
     */
    public static boolean copyFileToPath(final String srcFile,
                                         final String destPath) {
        InputStream inputStream = null;
        try {
            // A missing source file throws a RuntimeException instead of returning false.
            inputStream = new FileInputStream(srcFile);
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        }

        // The destination is overwritten, and writeStreamToFile closes inputStream once the output
        // has opened.
        return saveStreamToPath(destPath, inputStream);
    }

    /**
     * 返回当前文件的的父路径，如果当前路径是根目录或者是不合法路径则返回 ""
     *
     * @param filePath 当前文件路径
     * @return 父路径
     */
    public static String getParentPath(String filePath) {
        String parentPath = filePath;

        if (!TextUtils.isEmpty(filePath)) {
            int separatorIndex = filePath.lastIndexOf(File.separator);
            // Cuts at the last separator. "/a/b/c.txt" gives "/a/b", "c.txt" gives "", and
            // "/c.txt" gives "" because the index is 0. A null or empty input is returned
            // unchanged.
            parentPath = (separatorIndex == -1 ? ""
                    : filePath.substring(0, separatorIndex));
        }

        return parentPath;
    }

    /**
     * 创建该文件的父路径
     *
     * @param filePath 文件路径
     * @return true 创建成功或者已经存在，false 创建失败
     */
    public static boolean createParentDirs(String filePath) {
        String parentPath = getParentPath(filePath);
        // With no parent, as for a bare name or a file at the root, nothing is created and the
        // method returns false.
        if (TextUtils.isEmpty(parentPath)) {
            return false;
        }
        File parentFile = new File(parentPath);

        // mkdirs also creates missing ancestors, and it returns false if a regular file already
        // holds that name.
        return parentFile.exists() && parentFile.isDirectory() ? true
                : parentFile.mkdirs();
    }

    /**
     * Alias that gives the same result as createParentDirs.
     */
    public static boolean ensureParentDirs(String filePath) {
        return createParentDirs(filePath);
    }

    /**
     * Create a file in the <code>filePath</code>.
     * <p/>
     * If the file already exists or can't create the new file on the
     * <code>filePath</code>, return false.
     *
     * @param filePath the path of the new file.
     * @return true if create success, false else.
     */
    public static boolean createNewFile(String filePath) {
        boolean result = false;
        // An existing regular file short-circuits to false. A path that is an existing directory
        // reaches createNewFile, which then returns false.
        if (!isFilePath(filePath)) {
            File file = new File(filePath);
            try {
                // Throws IOException, swallowed here as false, when the parent directory does not
                // exist.
                result = file.createNewFile();
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
     * 是否存在这样的文件路径
     *
     * @param filePath 文件路径
     * @return true文件存在
     */
    public static boolean isFilePath(String filePath) {

        boolean exists = false;
        if (!TextUtils.isEmpty(filePath)) {
            File f = new File(filePath);
            // Returns true only for an existing regular file; a directory gives false.
            exists = f.exists() && f.isFile() ? true : false;
        }

        return exists;
    }

    /**
     * 是否存在这样的目录
     *
     * @param filePath 目录路径
     * @return true目录存在
     */
    public static boolean isDirectoryPath(String filePath) {
        boolean exists = false;
        if (!TextUtils.isEmpty(filePath)) {
            File f = new File(filePath);
            exists = f.exists() && f.isDirectory() ? true : false;
        }
        return exists;
    }

    /**
     * 递归删除文件(包括目录)
     *
     * @param filePath 将要被删除的文件
     * @return 删除成功或者不存在True，删除失败 false
     */
    public static boolean deleteRecursive(String filePath) {
        // An empty path or a path that does not exist counts as success and returns true.
        boolean result = true;
        if (!TextUtils.isEmpty(filePath)) {
            File filePathFile = new File(filePath);
            if (filePathFile.exists()) {
                if (filePathFile.isFile()) {
                    result = filePathFile.delete();
                } else if (filePathFile.isDirectory()) {
                    File fileList[] = filePathFile.listFiles();

                    // The results of deleting direct child files and recursing into subdirectories
                    // are not checked. The outcome is decided by the final delete of the directory
                    // itself, which fails if any child remained.
                    for (File file : fileList) {
                        if (file.isFile()) {
                            file.delete();
                        } else if (file.isDirectory()) {
                            deleteRecursive(file.getAbsolutePath());
                        }
                    }
                    result = filePathFile.delete();
                } else {
                    // The path exists but is neither a regular file nor a directory.
                    result = false;
                }
            }
        }
        return result;
    }


    /**
     * 递归删除文件(包括目录)
     *
     * @param file 将要被删除的文件
     * @return 删除成功或者不存在True，删除失败 false
     */
    public static boolean deleteFileRecursive(File file) {
        // Same algorithm as deleteRecursive, but takes a File. Nested directories are handed to
        // the path-based deleteRecursive.
        boolean result = true;
        if (file != null) {
            if (file.exists()) {
                if (file.isFile()) {
                    result = file.delete();
                } else if (file.isDirectory()) {
                    File fileList[] = file.listFiles();

                    for (File eachFile : fileList) {
                        if (eachFile.isFile()) {
                            eachFile.delete();
                        } else if (eachFile.isDirectory()) {
                            deleteRecursive(eachFile.getAbsolutePath());
                        }
                    }
                    result = file.delete();
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * 删除指定目录下的所有子文件
     *
     * @param file 将要被删除子文件的文件夹
     */
    public static void deleteChildren(File file) {
        // Removes only one level of children. File.delete fails on a non-empty subdirectory, so
        // such entries remain.
        if (file != null && file.exists() && file.isDirectory()) {
            File files[] = file.listFiles();
            for (File child : files) {
                child.delete();
            }
        }
    }

    /**
     * 按修改时间降序(最新的在前)
     *
     * @param dirPath 目录
     * @return 文件数组
     */
    public static File[] listFilesSortedByTime(final String dirPath) {

        File[] fileArray = new File(dirPath).listFiles();

        // Uses a raw Comparator, so each element is cast to File before comparing.
        Arrays.sort(fileArray, new Comparator() {

            @Override
            public boolean equals(Object object) {
                // Arrays.sort only calls compare, so this equals override has no effect on the
                // order.
                return true;
            }

            @Override
            public int compare(Object o1, Object o2) {

                return compareByLastModified((File) o1, (File) o2);
            }

            public int compareByLastModified(File f1, File f2) {
                // Returns the negated sign of the long difference instead of casting it to int,
                // which puts the newer file first. A file modified at 2000 ms against one at 1000
                // ms gives sub 1000, so the method returns -1.
                long sub = f1.lastModified() - f2.lastModified();
                if (sub > 0) {
                    return -1;
                } else if (sub == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        return fileArray;
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(String path) {
        // Returns 0 for a missing path, a directory, or any I/O error.
        if (isFilePath(path)) {
            try {
                File file = new File(path);
                FileInputStream fis = new FileInputStream(file);
                try {
                    // A FileInputStream opened at the start reports the remaining bytes through
                    // available(), which for a regular file is its length; the int is widened to
                    // long.
                    return fis.available();
                } finally {
                    fis.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 序列化对象到文件
     *
     * @param object 对象
     * @param file       序列化后存储到指定文件
     */
    public synchronized static boolean serializeToFile(Serializable object,
            File file) {

        try {

            // Replaces any existing file content with the serialized object.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    fileOutputStream);
            objectOutputStream.writeObject(object);

            fileOutputStream.close();

            // True only after writeObject and close have both finished without an exception. Every
            // failure is logged and yields false.
            return true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            Log.i(LOG_TAG, "obj File path：" + file.toString());
            e.printStackTrace();
        } catch (Exception e) {
            Log.i(LOG_TAG, "obj File path：" + file.toString());
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 获取本地序列化文件对象
     *
     * @param file 文件
     * @return 对象
     */
    public synchronized static Object deserializeFromFile(File file) {

        Object object = null;

        // A null or missing file returns null without attempting a read.
        if (file != null && file.exists()) {
            try {

                FileInputStream fileInputStream = new FileInputStream(file);
                ObjectInputStream objectInputStream = new ObjectInputStream(
                        fileInputStream);

                // The caller must cast the result. Any failure, including an unknown class or
                // corrupt data, leaves the result null.
                object = objectInputStream.readObject();
                fileInputStream.close();

            } catch (FileNotFoundException e) {
                Log.i(LOG_TAG, "FileNotFoundException!" + e);
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return object;
    }

    /**
     * 获取缓存行为数据目录,以/结尾
     *
     * @param context 上下文对象
     * @return 缓存行为数据目录
     */
    public synchronized static String getFilesDirPath(Context context) {

        String path = context.getApplicationContext().getFilesDir().toString();

        // The trailing slash lets callers append a file name directly, so "/data/x/files" becomes
        // "/data/x/files/".
        if (!path.endsWith("/")) {
            path += "/";
        }

        return path;
    }

    /**
     * 获取Zfl的目录
     *
     * @Description: 获取Zfl的目录
     */
    public static String getZflDirectory(Context context) {
        // The result always ends with "/". If external storage is mounted, it is the external root
        // plus "/zfl/". Otherwise it is the first /mnt entry whose name contains "sdcard" and that
        // has or can create a zfl folder. Failing both, it falls back to the app's files folder
        // under the data directory.
        String path = "";

        // 外部存储未挂载时，在/mnt下查找名称包含sdcard的目录
        if (!Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            File mntFile = new File("/mnt");
            File[] mntDirArray = mntFile.listFiles();

            for (File dir : mntDirArray) {

                if (dir.isDirectory()) {

                    String dirName = dir.getName();
                    // Only directories whose names contain "sdcard" are tried.
                    if (TextUtils.isEmpty(dirName) || dirName.indexOf("sdcard") < 0) {
                        continue;
                    }

                    dirName = dir.getAbsolutePath();

                    File tempDirFile = new File(dirName + "/zfl/");
                    boolean flag = tempDirFile.exists();

                    if (!tempDirFile.exists()) {
                        flag = tempDirFile.mkdirs();
                    }

                    // The first candidate whose zfl folder exists, or could be created, wins and
                    // ends the scan.
                    if (flag){
                        path = dirName + "/zfl/";
                        break;
                    }
                }
            }

            // 如果没有sdcard，则使用data/data/package_name下的路径
            if (path.length() <= 0) {
                String applicationPackageName = context.getPackageName();
                path = Environment.getDataDirectory().getPath() + "/data/"
                        + applicationPackageName + "/files/";
            }
        } else {
            path = Environment.getExternalStorageDirectory().getPath()
                    + "/zfl/";
        }
        // Because path ends with "/", its "parent" is the folder itself. For example, "…/zfl/"
        // creates "…/zfl".
        createParentDirs(path);

        return path;
    }

    /***
     * 保存图片为Png
     * @param filename 要保存的路径
     * @param bitmap 图片
     */
    public static boolean saveBitmapAsPng(String filename, Bitmap bitmap) {
        // A null or empty filename, or a null bitmap, throws IllegalArgumentException before any
        // file is touched.
        if (TextUtils.isEmpty(filename) || bitmap == null) {
            throw new IllegalArgumentException("文件名或图片为空！");
        }
        // 如果文件存在，就移除该文件
        deleteRecursive(filename);
        // Any existing file or directory at filename has been removed above, so the stream starts
        // on a fresh file.
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(filename);
            // Quality 100 is passed through, and PNG output stays lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is flushed and closed on both the success path and the failure path.
            if (fout != null) {
                try {
                    fout.flush();
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 在指定路径下生成.nomedia文件(如已存在则不创建)
     *
     * @param path 指定目录
     */
    public static void createNoMediaDir(String path) {
        // Normalising to a trailing slash lets the directory itself be created below and lets
        // NO_MEDIA_FILE be appended directly.
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        // For "/x/temp/", the parent computed is "/x/temp", so the directory itself is created.
        createParentDirs(path);
        // An existing marker is left untouched; for "/x/temp" the file checked is
        // "/x/temp/.nomedia".
        if (!isFilePath(path + NO_MEDIA_FILE)) {
            createNewFile(path + NO_MEDIA_FILE);
        }
    }

    /**
     * 获取根目录Zfl路径
     *
     * @Description: 获取根目录Zfl路径
     */
    public static String getZflPath() {
        // The File is built once and cached. The directory is re-created on each call if it has
        // gone missing.
        if (zflDir == null) {
            zflDir = new File(SD_ZFL_PATH);
        }
        if (!zflDir.exists()) {
            zflDir.mkdirs();
        }
        // Returns the relative constant, not the absolute path of zflDir.
        return SD_ZFL_PATH;
    }

    /**
     * 获取临时缓存目录路径
     *
     */
    public static String getTempDir(Context context) {
        String storeDir = getZflDirectory(context);

        // getZflDirectory already ends with "/", so this only guarantees that exactly one
        // separator precedes the folder name.
        if (!storeDir.endsWith(File.separator)) {
            storeDir += File.separator;
        }

        // The returned path has no trailing separator, for example "<zfl root>/temp".
        storeDir += "temp";

        // Also creates the directory and its .nomedia marker before the path is returned.
        createNoMediaDir(storeDir);

        return storeDir;
    }

    public static String getTempFilterDir(Context context) {
        String storeDir = getZflDirectory(context);

        if (!storeDir.endsWith(File.separator)) {
            storeDir += File.separator;
        }

        // Produces "<zfl root>/temp/tempFilter", created with a .nomedia marker in the tempFilter
        // folder.
        storeDir += "temp" + File.separator + "tempFilter";

        createNoMediaDir(storeDir);

        return storeDir;
    }

    /**
     * @param subDir  子目录名称
     */
    public static String getStoragePathFor(Context context,
            String subDir) {
        String storeDir = getZflDirectory(context);

        if (!storeDir.endsWith(File.separator)) {
            storeDir += File.separator;
        }

        // subDir is appended as given, so it may contain further separators. String concatenation
        // turns a null subDir into the text "null".
        storeDir += subDir;

        createNoMediaDir(storeDir);

        return storeDir;
    }

}
