/*
 * Collects static helpers for Android bitmaps. They encode bitmaps to JPEG or PNG bytes, decode
 * files and byte arrays with downsampling, apply EXIF rotation, retry after memory errors, shrink
 * JPEG output toward a size in kilobytes, scale, rotate and tile bitmaps, write results to files,
 * and build Universal Image Loader display options. Larger flows chain the smaller ones:
 * compressBitmapToFile decodes through decodeScaledRotated, which uses decodeFileRetryOnOom and
 * getImageRotationDegree, while saveBitmap and scaleAndCompress go through compressToSizeStep.
 * Many failures are logged or printed and turn into null, false or 0, while the plain encoders
 * require a non-null bitmap.
 */
package com.sytebex.chuangjieyun.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sytebex.chuangjieyun.constant.ResourceIds;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * 封装了很多关于图片的方法
 *
 */
@SuppressWarnings("unused")
public class ImageUtil {
    private static final String TAG = "ImageUtil";
    /**
     * Quality used by the shorter compressBitmapToFile overload, on the 0 to 100 scale of
     * Bitmap.compress.
     */
    private static final int DEFAULT_QUALITY = 88;

    /**
     * Bitmap转换成为InputStream 输入流
     */
    public static InputStream toInputStream(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes at full JPEG quality, so any alpha channel is dropped, and a null bitmap throws.
        bitmap.compress(CompressFormat.JPEG, 100, baos);
        // The image is held twice in memory: once in the output buffer and once in the copied
        // array behind the returned stream.
        return new ByteArrayInputStream(baos.toByteArray());
    }

    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, 100, os);
        return os.toByteArray();
    }

    /**
     * 加载的时候根据宽高进行自动的压缩
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        FileInputStream fis;
        // The file is opened before the bounds pass, so a missing path returns null without any
        // decoding.
        try {
            fis = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return bitmap;
        }
        final Options options = new Options();
        // The first pass reads only the image size into outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample size computed from that size is applied in the second pass.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // The second pass decodes at reduced size into RGB_565, which uses two bytes per pixel and
        // has no alpha, with a 100 KB scratch buffer.
        options.inTempStorage = new byte[100 * 1024];
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        try {
            // The stream is closed in finally whether or not decoding succeeds. An undecodable
            // file makes decodeStream return null.
            bitmap = BitmapFactory.decodeStream(fis, null, options);
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        byte[] bytes = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value has no effect. Any exception, including one
            // from a null bitmap, leaves bytes null.
            bitmap.compress(CompressFormat.PNG, 100, baos);
            bytes = baos.toByteArray();
        } catch (Exception e) {
        }
        return bytes;
    }

    /**
     * Returns 1 when the image fits inside both bounds. Otherwise it returns the ceiling of the
     * smaller of the two ratios. Example: a 4000x3000 source with a 1000x1000 target gives ratios
     * 4.0 and 3.0, so the result is 3. The options must already hold a bounds-only decode.
     */
    public static int calculateInSampleSize(Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 计算出实际宽高和目标宽高的比率
        if (height > reqHeight || width > reqWidth) {
            final float heightRatio = height / (float) reqHeight;
            final float widthRatio = width / (float) reqWidth;
            inSampleSize = (int) Math.ceil((heightRatio < widthRatio ? heightRatio : widthRatio));
        }
        return inSampleSize;
    }

    public static byte[] compressToSize(Bitmap bitmap, float maxSize) {
        // Uses a default step of 15 quality points; maxSize is in kilobytes.
        return compressToSizeStep(bitmap, maxSize, 15);
    }

    public static byte[] compressToSizeStep(Bitmap image, float maxSize, int step) {
        // A null bitmap returns null.
        if (null != image) {
            int quality = 100;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(CompressFormat.JPEG, 100, baos);
            // Starts at quality 100 and lowers it by step while the output exceeds maxSize KB.
            // With step 15 the tries go 100, 85, 70, 55, 40, 25 and 10. The next value, -5, ends
            // the loop, and the quality-10 bytes are returned even if they are still too large.
            while (baos.toByteArray().length / 1024F > maxSize) {
                quality -= step;
                if (quality <= 0) {
                    break;
                }
                // reset reuses the buffer, so each pass holds only the latest encoding.
                baos.reset();
                image.compress(CompressFormat.JPEG, quality, baos);
            }
            return baos.toByteArray();
        } else {
            return null;
        }
    }

    public static byte[] scaleAndCompress(Bitmap photo) {
        if (photo == null)
            return null;
        float width = photo.getWidth();
        float height = photo.getHeight();
        Matrix matrix = new Matrix();
        float scale;
        // Only images wider than 640 px are shrunk, uniformly to a width of 640: 1280x960 becomes
        // 640x480. Narrower images go through createBitmap with an identity matrix.
        if (width > 640) {
            scale = 640 / width;
            matrix.postScale(scale, scale);
        }
        photo = Bitmap.createBitmap(photo, 0, 0, (int) width, (int) height,
                matrix, true);
        // Then aims for 200 KB, using the 15-point quality step.
        return compressToSizeStep(photo, 200, 15);
    }

    /**
     * 将uri转换成路径
     */
    public static String getRealPathFromUri(Uri uri, Context context) {
        String picPath = "";
        // A null uri gives an empty string, while a non-file uri whose lookup finds nothing or
        // fails gives null.
        if (uri == null) {
            return picPath;
        }
        int pos = uri.toString().indexOf(":");
        String scheme = uri.toString().substring(0, pos);
        if (scheme.equals("file")) {
            picPath = uri.toString().substring(pos + 3,
                    uri.toString().length());
        } else {
            picPath = null;
            try {
                // Other schemes are queried through the content resolver for the MediaColumns.DATA
                // column of the first row.
                String[] proj = {MediaColumns.DATA};
                Cursor cursor = context.getContentResolver().query(uri, proj,
                        null, null, null);
                if (cursor != null) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
                    cursor.moveToFirst();
                    picPath = cursor.getString(column_index);
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return picPath;
    }

    public static void saveBitmap(File file, Bitmap bitmap, boolean compress,
                                  int expectSize) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            // expectSize is a limit in kilobytes passed to compressToSize. Without compress the
            // bitmap is written as a full-quality JPEG. Errors are printed, not thrown.
            if (compress)
                out.write(compressToSize(bitmap, expectSize));
            else
                out.write(toJpegBytes(bitmap));
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveBitmapWithStep(File file, Bitmap bitmap,
                                          boolean compress, int expectSize, int step) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Same as saveBitmap, but with a caller-chosen quality step for compressToSizeStep.
            if (compress)
                out.write(compressToSizeStep(bitmap, expectSize, step));
            else
                out.write(toJpegBytes(bitmap));
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, 100, baos);
        try {
            // Flushing and closing a ByteArrayOutputStream leave its contents intact, so
            // toByteArray still returns the encoded bytes afterwards.
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * Defaults to ARGB_8888 and no delay; the image resource ids default to 0 further down the
     * chain.
     */
    public static DisplayImageOptions createDisplayOptions() {
        return createDisplayOptions(Bitmap.Config.ARGB_8888, 0);
    }

    public static DisplayImageOptions createDisplayOptions(Bitmap.Config config) {
        return createDisplayOptions(config, 0);
    }

    public static DisplayImageOptions createDisplayOptions(com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer) {
        return createDisplayOptions(0, 0, 0, displayer);
    }

    public static DisplayImageOptions createDisplayOptions(Bitmap.Config config,
                                           int streamResetTimes) {
        return createDisplayOptions(0, 0, 0, config, streamResetTimes);
    }

    public static DisplayImageOptions createDisplayOptions(int loadingImage,
                                           int emptyImage, int failImage) {
        return createDisplayOptions(loadingImage, emptyImage, failImage,
                Bitmap.Config.ARGB_8888, 0);
    }

    public static DisplayImageOptions createDisplayOptions(int loadingImage,
                                           int emptyImage, int failImage, Bitmap.Config config) {
        return createDisplayOptions(loadingImage, emptyImage, failImage, config,
                0);
    }

    /**
     * Every overload without a displayer ends here. Memory caching, disk caching and EXIF
     * orientation handling are always on, and streamResetTimes is passed as the delay before
     * loading.
     */
    public static DisplayImageOptions createDisplayOptions(int loadingImage,
                                           int emptyImage, int failImage, Bitmap.Config config, int streamResetTimes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingImage)
                .showImageForEmptyUri(emptyImage)
                .showImageOnFail(failImage)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(config)
                .delayBeforeLoading(streamResetTimes).build();
    }

    public static DisplayImageOptions createDisplayOptions(
            int loadingImage, int emptyImage, int failImage, com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer) {
        return createDisplayOptions(loadingImage, emptyImage, failImage,
                Bitmap.Config.ARGB_8888, displayer, 0);
    }

    public static DisplayImageOptions createDisplayOptions(
            int loadingImage, int emptyImage, int failImage,
            Bitmap.Config config, com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer) {
        return createDisplayOptions(loadingImage, emptyImage, failImage,
                config, displayer, 0);
    }

    /**
     * Every overload that takes a displayer ends here, with the same settings as the builder above
     * plus the displayer.
     */
    public static DisplayImageOptions createDisplayOptions(
            int loadingImage, int emptyImage, int failImage,
            Bitmap.Config config, com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer,
            int streamResetTimes) {
        return new DisplayImageOptions
                .Builder().showImageOnLoading(loadingImage).showImageForEmptyUri(emptyImage)
                .showImageOnFail(failImage).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(config).delayBeforeLoading(streamResetTimes).displayer(displayer).build();
    }

    /**
     * 调节imageview显示的图片到适合的尺寸
     */
    public static void fitImageView(int width, int height, ImageView imageView) {
        // A null view throws with this message rather than from the first setter.
        if (imageView == null) {
            throw new NullPointerException("view is null~~~");
        }
        // The MATRIX scale type makes the view draw with the matrix set at the end. The max width
        // and height take effect because adjustViewBounds is on.
        imageView.setScaleType(ScaleType.MATRIX);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(width);
        imageView.setMaxHeight(height);
        Matrix matrix = new Matrix();
        // Scales the image by the target size over its own, keeping its proportions. With no image
        // of a known size yet, the matrix stays as it is.
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Example: a 200x100 target and a 400x400 drawable give min(0.5, 0.25) = 0.25, so the
            // image is drawn at 100x100.
            float scale = Math.min((float) width / drawable.getIntrinsicWidth(), (float) height / drawable.getIntrinsicHeight());
            matrix.postScale(scale, scale);
        }
        imageView.setImageMatrix(matrix);

    }

    public static byte[] toByteArraySafe(Bitmap bitmap) {
        byte[] bytes = null;
        // A null bitmap or an encoding exception gives null; the stream is closed in finally
        // either way.
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                bitmap.compress(CompressFormat.JPEG, 100, baos);
                bytes = baos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    baos.close();
                } catch (IOException io) {
                    io.printStackTrace();
                }
            }
        }
        return bytes;
    }

    public static byte[] readFileBytes(String path) throws IOException {
        byte[] bytes = null;
        // Returns null for an empty path or a missing file. Read errors propagate as IOException
        // after the input has been closed.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                InputStream in = new FileInputStream(file);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Copies in 1 KB chunks until read returns -1 at the end of the file.
                byte[] buffer = new byte[1024];
                int len = 0;
                try {
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                bytes = out.toByteArray();
                out.flush();
                out.close();
            }
        }
        return bytes;
    }

    public static Bitmap decodeBytesToBitmap(byte[] in) {
        Bitmap bitmap = null;
        // Null or empty input returns null without decoding.
        if (in == null || in.length == 0) {
            return bitmap;
        }
        try {
            // 做个压缩的效果
            Options opts = new Options();
            // A sample size of 2 halves both dimensions and keeps a quarter of the pixels, so a
            // 1000x800 image decodes to 500x400.
            opts.inSampleSize = 2;
            bitmap = BitmapFactory.decodeByteArray(in, 0, in.length, opts);
        } catch (OutOfMemoryError e) {
            Log.i(TAG, "bytes2Bitmap-->内存溢出了！" + e);
        } catch (Exception e) {
            Log.i(TAG, "bytes2Bitmap-->出异常了！" + e);
        }
        return bitmap;
    }

    /**
     * 根据指定的 width 和 height 去重新生成一个 drawable，方便自适应
     */
    @SuppressWarnings("deprecation")
    public static Drawable toScaledDrawable(Context context, Bitmap bitmap,
                                            int width, int height) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        Matrix m = new Matrix();
        // Width and height are scaled separately, so the aspect ratio changes unless the targets
        // keep it: 100x50 scaled to 200x200 stretches 2x across and 4x down.
        float scaleWidth = ((width) / (float) originalWidth);
        float scaleHeight = ((height) / (float) originalHeight);
        m.postScale(scaleWidth, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, originalWidth,
                originalHeight, m, true);
        return new BitmapDrawable(context.getResources(), newbmp);
    }

    public static int getResIdByName(String name) {
        int resId = 0;
        try {
            if (name != null && !TextUtils.isEmpty(name.trim())) {
                // Looks up a field with exactly this name on ResourceIds by reflection. A missing,
                // non-int or inaccessible field is swallowed and gives 0, as does a null or blank
                // name. getInt ignores its argument for a static field.
                Field fld = ResourceIds.class
                        .getDeclaredField(name);
                resId = fld.getInt(name);
            }
        } catch (Exception e) {
        }
        return resId;

    }

    /**
     * 此方法会返回一个旋转角度 ，用于图片文件的旋转处理
     */
    public static int getImageRotationDegree(String path) {
        int degree = 0;
        try {
            // Orientation values other than the three plain rotations, including mirrored ones and
            // a missing tag, give 0, and so does any failure reading the file.
            ExifInterface exif = new ExifInterface(path);
            int rotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    -1);
            if (rotate != -1) {
                switch (rotate) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "getImageInterfaceDegree failed!");
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Each out-of-memory error calls ImageLoadHelper.clearMemoryCache and retries with one fewer
     * attempt, so retryTimes is the maximum number of decodes. A value of 0 or less returns null
     * at once. A null result from decodeFile is not retried.
     */
    public static Bitmap decodeFileRetryOnOom(String path, int retryTimes) {
        Bitmap bitmap = null;
        if (retryTimes > 0) {
            try {
                bitmap = BitmapFactory.decodeFile(path);
            } catch (OutOfMemoryError e) {
                ImageLoadHelper.clearMemoryCache();
                bitmap = decodeFileRetryOnOom(path, retryTimes - 1);
            } catch (Exception e) {
                Log.i(TAG, "antiOMDecodeFile exception!");
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static Bitmap decodeScaledRotated(String path, int w, int h) {
        Bitmap bitmap = null;
        Bitmap result = null;
        boolean isRightSize = false;
        // Allows at most two decode attempts.
        bitmap = decodeFileRetryOnOom(path, 2);
        if (bitmap == null) {
            Log.i(TAG, "get bitmap outmemory end block1!!");
            return null;

        } else {
            // The size is compared with the requested w and h before rotation. A match skips the
            // final scaling even if rotation then changes the dimensions.
            if (bitmap.getWidth() == w && bitmap.getHeight() == h) {
                isRightSize = true;
            }
            int degree = ImageUtil.getImageRotationDegree(path);
            if (degree != 0) {
                if (degree == 90 || degree == 270) {
                    // XOR swap of w and h for quarter turns, so the scale target is transposed: a
                    // 300x400 request with EXIF rotation 90 is scaled to 400x300.
                    int temp = w ^ h;
                    h ^= temp;
                    w = temp ^ h;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
            }
            if (isRightSize)
                result = bitmap;
            else {
                // Stretches to exactly w by h with filtering and does not keep the aspect ratio.
                result = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        }
        return result;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        Bitmap rotaBitmap = null;
        // Only positive angles rotate. Zero, a negative angle or a null bitmap returns the input
        // unchanged.
        if (bitmap != null && rotate > 0) {
            Matrix m = new Matrix();
            m.setRotate(rotate);
            rotaBitmap = null;
            try {
                rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), m, true);
                // On success the source bitmap is recycled, so callers must use only the returned
                // bitmap afterwards.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (OutOfMemoryError e) {
                Log.i(TAG, "getRotateBitmap:图片内存溢出了！" + e);
            } catch (Exception e) {
                Log.i(TAG, "getRotateBitmap:旋转图片失败！" + e);
            }
        } else {
            rotaBitmap = bitmap;
        }
        return rotaBitmap;
    }

    /**
     * Returns pageW when both current sizes are 0 or curSW exceeds pageW. With curSW 0 the width
     * is curSH scaled by pageW/oriW; with curSH 0 it keeps curSW. Otherwise ratio = oriW/pageW
     * caps the width: pageW 400, oriW 800, curSW 300, curSH 500 gives 600 > 500, so 250.
     */
    public static int computeScaledSize(int curSW,
                                        int curSH,
                                        int pageW,
                                        int oriW) {
        int sw;
        if ((curSW != 0 || curSH != 0) && curSW <= pageW) {
            if (curSW == 0) {
                double sh = curSH;
                // Example: curSH 300, oriW 600 and pageW 400 give 300 / 600 * 400 = 200.
                sw = (int) (sh / oriW * pageW);
            } else if (curSH == 0) {
                sw = curSW;
            } else {
                double ratio = ((double) oriW / pageW);
                sw = curSW * ratio > curSH ? (int) (curSH / ratio) : curSW;
            }
        } else {
            sw = pageW;
        }
        return sw;
    }

    public static boolean compressBitmapToFile(String srcPath, String destPath, int w, int h, Bitmap.CompressFormat format) {
        return compressBitmapToFile(srcPath, destPath, w, h, format, DEFAULT_QUALITY);
    }

    public static boolean compressBitmapToFile(String srcPath, String destPath, int w, int h, Bitmap.CompressFormat format, int quality) {
        // Returns false without touching destPath when the source cannot be decoded; otherwise
        // returns the result of compress.
        boolean result = false;
        // Decodes the source, applies EXIF rotation and scales to w by h before encoding.
        Bitmap bitmap = decodeScaledRotated(srcPath, w, h);
        FileOutputStream fos = null;
        if (bitmap != null) {
            try {

                // Removes whatever is at destPath and creates the file through FileUtils2 before
                // the stream opens on it.
                FileUtils2.deleteRecursive(destPath);
                FileUtils2.createNewFile(destPath);
                File file = new File(destPath);
                fos = new FileOutputStream(file);
                // format and quality go straight to Bitmap.compress; PNG ignores quality.
                result = bitmap.compress(format, quality, fos);
                fos.flush();
            } catch (FileNotFoundException e) {
                Log.i(TAG, "compressBitmap failed!! FileNotFoundException");
                e.printStackTrace();
            } catch (IOException e) {
                Log.i(TAG, "compressBitmap failed!! IOException");
                e.printStackTrace();
            } catch (Exception e) {
                Log.i(TAG, "compressBitmap failed!!");
                e.printStackTrace();
            } finally {
                // The stream is closed in finally even when compress or flush fails. A close
                // failure is only logged and leaves result as it was set.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.i(TAG, "compressBitmap close failed!!");
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * get image size,may return null
     **/
    public static Point getImageSize(String filePath) {
        Point point = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: no pixels are allocated, and the size arrives in the options rather
        // than in a bitmap.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return point;
        } catch (Exception e) {
            e.printStackTrace();
            return point;
        }
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // A point is returned even when the file could not be read. Its values are then whatever
        // the decoder left in outWidth and outHeight. Only a thrown error gives null.
        point = new Point();
        point.x = options.outWidth;
        point.y = options.outHeight;
        return point;
    }

    public static Bitmap scaleBitmap(Bitmap bp, int w, int h) {
        Matrix matrix = new Matrix();
        Bitmap bitmap = null;
        // Null input returns null. Otherwise each axis is stretched independently to exactly w by
        // h.
        if (bp != null) {
            int baseWidth = bp.getWidth();
            int baseHeight = bp.getHeight();
            matrix.reset();
            float scaleX = ((float) w) / baseWidth;
            float scaleY = ((float) h) / baseHeight;
            matrix.postScale(scaleX, scaleY);
            bitmap = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(),
                    bp.getHeight(), matrix, true);
        }
        return bitmap;
    }

    public static Bitmap tileBitmap(int width, Bitmap src) {
        // Ceiling division: a width of 250 with a 100 px tile gives 3 copies at x 0, 100 and 200,
        // the last one clipped at the right edge. The result keeps the tile's height.
        int count = (width + src.getWidth() - 1) / src.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, src.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int idx = 0; idx < count; ++idx)
            canvas.drawBitmap(src, idx * src.getWidth(), 0, null);
        return bitmap;
    }

}
