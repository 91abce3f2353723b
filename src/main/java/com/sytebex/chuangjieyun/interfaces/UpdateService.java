/*
 * Downloads an APK on a new thread for each start command and reports progress in MainActivity's
 * dialog. onStartCommand reads the URL and the dialog from the live MainActivity instance, so that
 * instance must exist with updateUrl set before the service starts. The worker streams the
 * response body to the file and posts every UI change through one main-thread Handler. On success
 * it launches the installer; on any exception it shows a toast and a failure label. In both cases
 * the service then stops itself.
 */
package com.sytebex.chuangjieyun.interfaces;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version from MainActivity's updateUrl to AppUpdate/merchant.apk on external
 * storage, shows the progress on MainActivity's WarnDialog (shown before the service starts), then opens the installer and stops.
 */
public class UpdateService extends Service {
    /**
     * Bound to the main looper so the worker thread can post dialog, toast and install work onto
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final MainActivity main = MainActivity.getInstance();
        final String url = main.updateUrl;
        final File apk = new File(Environment.getExternalStorageDirectory() + "/AppUpdate", "merchant.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    apk.getParentFile().mkdirs();
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, in which case every
                    // percent below is 0.
                    long total = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(apk);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // done is a long, so done * 100 cannot overflow for large files. With
                        // total 4,000,000 and done 1,000,000 the dialog shows 25%.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posts only when the whole percent changes, so a download of known length
                        // posts at most 101 updates instead of one per 8 KB buffer.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            final String text = "已下载" + percent + "%";
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    main.warnDialog.showLoadingText(text);
                                }
                            });
                        }
                    }
                    out.close();
                    in.close();
                    // Runs on the main thread only after the loop has ended and both streams are
                    // closed, so the installer is opened on the finished file.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            main.warnDialog.setConfirmText("下载完成");
                            install(apk);
                            stopSelf();
                        }
                    });
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UpdateService.this, "网络异常,请检查网络连接", Toast.LENGTH_SHORT).show();
                            main.warnDialog.setConfirmText("下载失败");
                            stopSelf();
                        }
                    });
                }
            }
        }).start();
        // If the process is killed mid-download, the service is not restarted and the download is
        // not resumed.
        return START_NOT_STICKY;
    }

    private void install(File apk) {
        // The authority string must match a FileProvider the app declares, or getUriForFile cannot
        // produce a content URI for the file.
        Uri uri = FileProvider.getUriForFile(this, "com.sytebex.chuangjieyun.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
