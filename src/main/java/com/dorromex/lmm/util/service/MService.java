/*
 * Downloads files described by FileInfo objects from a started service. Each URL gets one
 * DownThread, kept in tasks and run on a shared cached thread pool, so a later start or pause for
 * the same URL finds the same object. A worker reports progress through ACTION_UPDATE broadcasts
 * carrying URL, file name and percent, where -1 means failure. It also stores the percent through
 * SettingPrefUtil under the file name. Pausing sets the task's isPause flag, which the worker
 * checks once per chunk read.
 */
package com.dorromex.lmm.util.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.dorromex.lmm.ui.multiimage.lookbigimg.FileInfo;
import com.dorromex.lmm.util.Constants;
import com.dorromex.lmm.util.FileUtil;
import com.dorromex.lmm.util.SettingPrefUtil;
import com.dorromex.lmm.util.currency.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MService extends Service {
    public static final String ACTION_START = "ACTION_START";
    public static final String ACTION_PAUSE = "ACTION_PAUSE";
    public static final String ACTION_FINISHED = "ACTION_FINISHED";
    public static final String ACTION_UPDATE = "ACTION_UPDATE";

    private static final String TAG = "DownloadService";
    /**
     * Read once when the class loads; each file name is concatenated directly onto this path to
     * form the target file.
     */
    public static final String DOWNLOAD_PATH =
            FileUtil.getSDPath();

    /**
     * Static, so all service instances share the pool. DownThread objects are submitted as
     * Runnables, so the pool's threads run them and each DownThread's own thread is never started.
     */
    public static ExecutorService sExecutorService = Executors.newCachedThreadPool();//线程池
    /**
     * Keyed by the raw FileInfo URL; entries are never removed, so a finished or paused task stays
     * available for a later start of the same URL.
     */
    private Map<String, DownThread> tasks = new LinkedHashMap<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getAction() != null) {
                // Both actions expect a FileInfo under Constants.INTENT_MSG; a pause for a URL
                // with no task is ignored.
                if (ACTION_START.equals(intent.getAction())) {
                    FileInfo fileInfo = (FileInfo) intent.getSerializableExtra(Constants.INTENT_MSG);
                    Log.e("down", "action_start");
                    Log.e("down", fileInfo.getFileName());
                    Log.e("down", fileInfo.getUrl());
                    Log.e("down", String.valueOf(fileInfo.getId()));
                    download(fileInfo);
                } else if (ACTION_PAUSE.equals(intent.getAction())) {
                    FileInfo fileInfo = (FileInfo) intent.getSerializableExtra(Constants.INTENT_MSG);
                    Log.e(TAG, "onStartCommand:ACTION_PAUSE- " + fileInfo.toString());
                    DownThread downThread = tasks.get(fileInfo.getUrl());
                    if (downThread != null) {
                        downThread.isPause = true;
                    }
                }
            }
        }

        // A null intent is possible when the system restarts the service; it is skipped here.
        return START_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Repeats onStartCommand's start and pause handling for the older start callback.
        if (intent != null && intent.getAction() != null) {
            if (ACTION_START.equals(intent.getAction())) {
                FileInfo fileInfo = (FileInfo) intent.getSerializableExtra(Constants.INTENT_MSG);
                Log.e("down", "action_start");
                Log.e("down", fileInfo.getFileName());
                Log.e("down", fileInfo.getUrl());
                Log.e("down", String.valueOf(fileInfo.getId()));
                download(fileInfo);
            } else if (ACTION_PAUSE.equals(intent.getAction())) {
                FileInfo fileInfo = (FileInfo) intent.getSerializableExtra(Constants.INTENT_MSG);
                Log.e(TAG, "onStartCommand:ACTION_PAUSE- " + fileInfo.toString());
                DownThread downThread = tasks.get(fileInfo.getUrl());
                if (downThread != null) {
                    downThread.isPause = true;
                }
            }
        }
    }

    /**
     * 开始下载新建线程
     */
    public void download(FileInfo fileInfo) {
        DownThread downThread;
        // Reusing the existing task means a restart clears the same isPause flag the pause action
        // set. run opens a fresh connection each time, so a resumed download starts again from the
        // first byte.
        if (tasks.containsKey(fileInfo.getUrl())) {
            downThread = tasks.get(fileInfo.getUrl());
            Log.e("down", "contains");
        } else {
            downThread = new DownThread(fileInfo);
            tasks.put(fileInfo.getUrl(), downThread);
            Log.e("down", "newtask");
        }
        downThread.isPause = false;

        sExecutorService.execute(downThread);
        Log.e("down", "execute--");
    }


    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started with intents, never bound.
        return null;
    }

    /**
     * Splits on both '/' and '\' and reports whether any segment is exactly "..": "a/../b" gives
     * true, "a..b" gives false, and null gives false. run uses it to reject names that would climb
     * above DOWNLOAD_PATH.
     */
    private static boolean hasParentSegment(String name) {
        if (name == null) {
            return false;
        }
        for (String part : name.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return true;
            }
        }
        return false;
    }

    class DownThread extends Thread {
        private FileInfo fileInfo;
        public boolean isPause;

        public DownThread(FileInfo fileInfo) {
            super();
            this.fileInfo = fileInfo;
        }

        @Override
        public void run() {

            HttpURLConnection conn = null;
            RandomAccessFile raf = null;
            InputStream inputStream = null;
            Intent intent = null;

            try {
                intent = new Intent(ACTION_UPDATE);

                URL url = null;
                // Absolute URLs starting with "http" are used as they are, and any other value is
                // appended to the fixed host. The image and non-image branches build the same URL.
                // A null URL returns without any broadcast.
                if (fileInfo.getUrl() != null) {
                    if (fileInfo.getUrl().startsWith("http")) {
                        url = new URL(fileInfo.getUrl());
                    } else if (fileInfo.getUrl().endsWith(".jpg") || fileInfo.getUrl().endsWith(".png")) {
                        url = new URL("http://files.host.example/" + fileInfo.getUrl());
                    } else {
                        url = new URL("http://files.host.example/" + fileInfo.getUrl());
                    }
                } else {
                    return;
                }

                // This rejection also returns before any broadcast, so listeners get no -1 for a
                // bad name.
                if (hasParentSegment(fileInfo.getFileName())) {
                    Log.e("down", "invalid file name: " + fileInfo.getFileName());
                    return;
                }

                Log.e("down", "url--http://files.host.example/" + fileInfo.getUrl());
                conn = (HttpURLConnection) url.openConnection();
                // Only the connect timeout is set; reads can block for as long as the server stays
                // silent.
                conn.setConnectTimeout(3000);
                conn.setRequestMethod("GET");
                int total = -1;


                // Despite its name, this is the target file. Parent directories and an empty file
                // are created only when the parent directory is missing.
                File dirs = new File(DOWNLOAD_PATH + fileInfo.getFileName());
                if (!dirs.getParentFile().exists()) {
                    dirs.getParentFile().mkdirs();
                    dirs.createNewFile();
                }


                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // getContentLength returns -1 when the server sends no length, for example
                    // with chunked transfer; a non-200 response also leaves total at -1.
                    total = conn.getContentLength();
                    Log.e("down", "totalLength" + total);
                } else {
                    Log.e("down", "response-error" + conn.getResponseCode());
                }

                long loaded = 0;
                // With no known length, the whole body is copied in 4 KB chunks and a single 100
                // is reported at the end. For a non-200 status, getInputStream throws, which lands
                // in the inner catch and broadcasts -1.
                if (total < 0) {
                    try {
                        InputStream is = conn.getInputStream();
                        FileOutputStream fos = new FileOutputStream(dirs);
                        byte[] buf = new byte[1024 * 4];
                        int byteCount;
                        while ((byteCount = is.read(buf)) != -1) {
                            fos.write(buf, 0, byteCount);
                        }

                        intent.putExtra(Constants.DOWN_URL, fileInfo.getUrl());
                        intent.putExtra(Constants.DOWN_PROGRESS, 100);
                        intent.putExtra(Constants.DOWN_FILENAME, fileInfo.getFileName());
                        sendBroadcast(intent);

                        SettingPrefUtil.setDownProgress(MService.this, fileInfo.getFileName(), 100);
                        fos.flush();
                    } catch (Exception e) {
                        ToastUtils.showShortToastSafe("文件获取失败");
                        intent.putExtra(Constants.DOWN_URL, fileInfo.getUrl());
                        intent.putExtra(Constants.DOWN_PROGRESS, -1);
                        intent.putExtra(Constants.DOWN_FILENAME, fileInfo.getFileName());
                        sendBroadcast(intent);
                    }
                    return;
                }
                Log.e("downserver", "total--length--" + total);
                Log.e("downserver", "file--path--" + dirs.getAbsolutePath());
                // In "rwd" mode each write of file content is synced to storage, and setLength
                // preallocates the file to the announced size.
                raf = new RandomAccessFile(dirs, "rwd");
                raf.setLength(total);
                inputStream = conn.getInputStream();
                byte[] buf = new byte[1024];
                int byteCount;
                // Percent is ceil(loaded / total * 100); for example, 1024 of 3000 bytes gives
                // 34.13, which rounds up to 35. The same intent is reused, so each broadcast
                // overwrites the previous extras.
                while ((byteCount = inputStream.read(buf)) != -1) {
                    loaded += byteCount;

                    // On pause the percent is saved and the thread returns before this chunk is
                    // written, with no broadcast; the connection and file are not closed on this
                    // path.
                    if (isPause) {
                        SettingPrefUtil.setDownProgress(MService.this, fileInfo.getFileName(), (int) Math.ceil(((double) loaded / (double) total) * 100));
                        return;
                    } else {
                        SettingPrefUtil.setDownProgress(MService.this, fileInfo.getFileName(), (int) Math.ceil(((double) loaded / (double) total) * 100));
                    }
                    raf.write(buf, 0, byteCount);
                    intent.putExtra(Constants.DOWN_URL, fileInfo.getUrl());
                    intent.putExtra(Constants.DOWN_PROGRESS, ((int) Math.ceil(((double) loaded / (double) total) * 100)));
                    intent.putExtra(Constants.DOWN_FILENAME, fileInfo.getFileName());
                    sendBroadcast(intent);

                }
                inputStream.close();
                raf.close();
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                if (intent != null) {
                    intent.putExtra(Constants.DOWN_URL, fileInfo.getUrl());
                    intent.putExtra(Constants.DOWN_PROGRESS, -1);
                    intent.putExtra(Constants.DOWN_FILENAME, fileInfo.getFileName());
                    sendBroadcast(intent);
                }
            }
        }
    }
}
