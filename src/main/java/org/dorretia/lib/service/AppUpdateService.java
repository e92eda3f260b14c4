/*
 * Downloads a file in an IntentService and reports progress and the result through static
 * listeners; it can also open the package installer for a downloaded APK. startUpdate stores the
 * listeners and starts the service with url, file name and type extras. onHandleIntent reads these
 * on the worker thread and calls startDownload, which runs downloadUpdateFile and then notifies
 * the listeners. The data goes to a ".tmp" file that is renamed when the stream ends, and the
 * result is deleted unless its size equals Content-Length.
 */
package org.dorretia.lib.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.dorretia.lib.base.App;

/**
 * 下载升级文件并安装应用
 */
public class AppUpdateService extends IntentService {
    private static final String TAG = "AppUpdateService";
    /**
     * These static fields are written by startUpdate on the caller's side and read on the worker
     * thread. A later startUpdate replaces them, and onDestroy clears them.
     */
    private static OnProgressListener mProgressListener;
    private static OnDownloadFirmwareFileListener mOnDownloadFirmwareFileListener;
    private static final String ACTION_UPDATE = "org.dorretia.common.utils.action.server";
    private static final String EXTRA_URL = "org.dorretia.common.utils.action.url";
    private static final String EXTRA_FILE_NAME = "org.dorretia.common.utils.action.filename";
    private static final String EXTRA_FILE_TYPE = "org.dorretia.common.utils.action.fileType";
    /**
     * Only ANDROID is checked; any other type value gets the firmware listener callbacks.
     */
    public static final String ANDROID = "android";
    public static final String FIRMWARE = "firmware";
    /**
     * Set by the first download of this instance and not cleared here, so while the instance
     * lives, later intents return without downloading.
     */
    private boolean isRunning = false;

    public AppUpdateService() {
        super("AppUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "发送请求");
        // A null intent or any other action is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPDATE.equals(action)) {
                final String url = intent.getStringExtra(EXTRA_URL);
                final String fileName = intent.getStringExtra(EXTRA_FILE_NAME);
                final String fileType = intent.getStringExtra(EXTRA_FILE_TYPE);
                startDownload(url, fileName, fileType);
            }
        }
    }

    @Override
    public void onDestroy() {
        mProgressListener = null;
        mOnDownloadFirmwareFileListener = null;
        super.onDestroy();
    }

    /**
     * onSuccess receives the download result, and onProgress receives the step counter computed in
     * downloadUpdateFile.
     */
    public interface OnProgressListener {
        void onSuccess(boolean status);

        void onProgress(int Progress);
    }

    /**
     * 固件文件下载回调
     */
    public interface OnDownloadFirmwareFileListener {

        void onSuccess(String Path);

        void onFail();
    }

    public static void startUpdate(Context context, String url, String fileName, String fileType,
                                   OnProgressListener onProgressListener,
                                   OnDownloadFirmwareFileListener onDownloadFirmwareFileListener) {
        Log.d(TAG, "初始化");
        // The listeners are stored before the service starts because the worker thread reads them.
        mProgressListener = onProgressListener;
        mOnDownloadFirmwareFileListener = onDownloadFirmwareFileListener;
        Intent intent = new Intent(context, AppUpdateService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        intent.putExtra(EXTRA_FILE_TYPE, fileType);
        context.startService(intent);
    }

    private void startDownload(String fileUpdateUrl, String file_name, String type) {
        Log.d(TAG, "开始升级----下载地址：" + fileUpdateUrl + "---存储地址：" + file_name);
        if (isRunning) {
            return;
        }
        isRunning = true;

        type.equals(ANDROID);
        try {
            // ret is false on any download failure. The progress listener gets ret for every type,
            // while the firmware listener is called only for non-ANDROID types and receives the
            // final file name.
            boolean ret = downloadUpdateFile(fileUpdateUrl, file_name);

            if (mProgressListener != null) {
                mProgressListener.onSuccess(ret);
            }
            if (ret) {
                if (!type.equals(ANDROID)) {
                    if (mOnDownloadFirmwareFileListener != null) {
                        mOnDownloadFirmwareFileListener.onSuccess(file_name);
                    }
                }
            } else {
                if (!type.equals(ANDROID)) {
                    if (mOnDownloadFirmwareFileListener != null) {
                        mOnDownloadFirmwareFileListener.onFail();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 安装下载目录中的APK
     */
    public static void install(Context context, String path) {
        // A null or empty path does nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The path is resolved relative to the public Downloads directory.
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + path);

        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "org.dorretia.lib.fileprovider", apkFile);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Older versions accept a plain file URI.
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        if (App.DEBUG) Log.e("install", apkFile.getAbsolutePath());
        context.startActivity(intent);
    }

    /**
     * 下载升级文件
     */
    private boolean downloadUpdateFile(String down_url, String file) {
        // Declared outside the try so the finally block can compare it. getContentLength returns
        // -1 when the length is unknown.
        int totalSize = 0;
        try {
            long downloadTotalSize = 0;
            // Writing to a temporary name keeps an incomplete download from sitting under the
            // final name.
            File downFile = new File(file + ".tmp");
            if (downFile.getParentFile().isDirectory() == false) {
                downFile.getParentFile().mkdirs();
            }
            HttpURLConnection httpConnection = null;
            InputStream is = null;
            FileOutputStream fos = null;
            boolean bOk = true;
            try {
                URL url = new URL(down_url);
                httpConnection = (HttpURLConnection) url.openConnection();
                httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
                httpConnection.setConnectTimeout(18 * 1000);
                httpConnection.setReadTimeout(36 * 1000);
                totalSize = httpConnection.getContentLength();
                Log.d(TAG, "updatetotalsize:" + totalSize);
                int responseCode = httpConnection.getResponseCode();
                // A 404 throws here. For other 4xx/5xx codes, getInputStream throws, so both paths
                // end in the outer catch and return false.
                if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    throw new Exception("fail!");
                }
                is = httpConnection.getInputStream();
                fos = new FileOutputStream(downFile, false);
                byte[] block = new byte[4096];
                int downsize = 0;
                int tmpProgress = 0;
                while ((downsize = is.read(block)) > 0) {
                    fos.write(block, 0, downsize);
                    downloadTotalSize += downsize;
                    // The first chunk always reports 1. After that the counter moves up by one
                    // only when the percentage minus one exceeds it, so it rises at most one step
                    // per chunk. Example with totalSize 10000 and 4096-byte reads: 4096 reports 1,
                    // 8192 (81%) reports 2, and 10000 (100%) reports 3.
                    if (tmpProgress == 0 || ((int) (100 * downloadTotalSize / totalSize) - 1 > tmpProgress)) {
                        tmpProgress++;
                        try {
                            if (mProgressListener != null) {
                                Log.e("totalsize", "增量：" + downloadTotalSize);
                                Log.e("update", "总量" + totalSize);
                                mProgressListener.onProgress(tmpProgress);
                                Log.e("下载进度", "AppUpdateService.downloadUpdateFile:" + tmpProgress);
                            }
                        } catch (Exception e) {
                            // Listener exceptions are logged and do not stop the download.
                            Log.e(e.getMessage(), e.getMessage());
                        }
                    }
                }
                downFile.renameTo(new File(file));
                // If the rename failed, this removes the leftover temporary file.
                downFile.delete();
            } finally {
                // Runs whether or not an exception was thrown, so the connection and streams are
                // always released.
                if (httpConnection != null) {
                    httpConnection.disconnect();
                }
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
                // Success requires a positive Content-Length equal to the bytes received, so a
                // response of unknown length counts as a failure and the final file is deleted.
                if (totalSize <= 0 || totalSize != downloadTotalSize) {
                    bOk = false;
                }
                if (!bOk) {
                    new File(file).delete();
                }
            }
            return bOk;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception left the inner block.
        return false;
    }
}
