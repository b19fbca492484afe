/*
 * Uploads one local file and optional text fields as a multipart/form-data POST on an AsyncTask,
 * and reports progress and the response body back on the main thread. The singleton only starts a
 * new task for each call, and each UploadingImageTask owns its own params, file and listener.
 * doInBackground writes the text parts, then the file part's header, then streams the file while
 * publishing a running byte count, then writes the closing boundary. It reads the body only for
 * 2xx responses. onPostExecute maps a non-null body to success and null to failure.
 */
package com.quanoto.app.home.uploadFile;

import android.content.Context;
import android.os.AsyncTask;

import com.quanoto.app.home.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 以multipart/form-data上传图片，上传中回调进度
 */
public class UpLoadImageHelper {

    private static UpLoadImageHelper instance;

    /**
     * Lazily creates the shared instance under the class lock; the context argument is not stored.
     */
    public static synchronized UpLoadImageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UpLoadImageHelper();
        }
        return instance;
    }

    /**
     * params为附加的表单字段，可为null
     */
    public void upLoadingImage(Map<String, String> params, FormFile formFile,
                               UploadingImageTask.OnUploadImageCompleteListener listener) {
        // Each call builds and starts a fresh task, so concurrent uploads share no fields; an
        // AsyncTask instance can run only once.
        new UploadingImageTask(params, formFile, listener).execute();
    }

    /**
     * 上传任务：后台上传，结果在主线程回调
     */
    public static class UploadingImageTask extends AsyncTask<Void, Integer, String> {
        /**
         * Each part starts with "--" plus this value, and the body ends with the same line
         * followed by "--".
         */
        private static final String BOUNDARY = "----QuanotoFormBoundary";
        private static final String LINE_END = "\r\n";

        private Map<String, String> params;
        private FormFile formFile;
        private OnUploadImageCompleteListener listener;
        /**
         * Set on the background thread before the first publishProgress, then read by
         * onProgressUpdate as the total passed to the listener.
         */
        private long fileSize;

        public UploadingImageTask(Map<String, String> params, FormFile formFile, OnUploadImageCompleteListener listener) {
            this.params = params;
            this.formFile = formFile;
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                File file = new File(formFile.getFilePath());
                // A missing file reports length 0; the FileInputStream below then throws and the
                // task ends as a failure.
                fileSize = file.length();
                HttpURLConnection conn = (HttpURLConnection) new URL(formFile.getRequestUrl()).openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Each extra field becomes its own part: the boundary line, a
                        // Content-Disposition naming the key, a blank line, then the value, all
                        // encoded as UTF-8.
                        out.write(("--" + BOUNDARY + LINE_END
                                + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END
                                + entry.getValue() + LINE_END).getBytes("UTF-8"));
                    }
                }
                // Only the last path segment of fileName is sent as the filename, e.g. "a/b/c.jpg"
                // becomes "c.jpg"; the raw file bytes follow the blank line.
                out.write(("--" + BOUNDARY + LINE_END
                        + "Content-Disposition: form-data; name=\"" + formFile.getParameterName() + "\"; filename=\""
                        + new File(formFile.getFileName()).getName() + "\"" + LINE_END
                        + "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                byte[] buffer = new byte[4096];
                int len;
                // Running total in bytes; with the 4096-byte buffer a 10000-byte file publishes
                // 4096, 8192 and then 10000.
                int uploaded = 0;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    uploaded += len;
                    publishProgress(uploaded);
                }
                in.close();
                // The CRLF ends the file part, and the closing boundary with its trailing "--"
                // marks the end of the whole body.
                out.write((LINE_END + "--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
                out.flush();
                out.close();
                // Any status outside 200–299 returns null, so the listener gets onUploadImageFail
                // and the error body is not read.
                if (conn.getResponseCode() / 100 != 2) {
                    return null;
                }
                InputStream response = conn.getInputStream();
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                while ((len = response.read(buffer)) != -1) {
                    result.write(buffer, 0, len);
                }
                response.close();
                conn.disconnect();
                return result.toString("UTF-8");
            } catch (Exception e) {
                // Any exception, such as a bad URL or an I/O error, is only logged and falls
                // through to return null, which becomes a failure callback.
                LogUtils.e(e.getMessage());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the main thread; values[0] is the byte count from the latest publishProgress
            // call.
            listener.onUploadImageing(fileSize, values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // A 2xx response with an empty body yields "" rather than null, so it is still
            // reported as success.
            if (result != null) {
                listener.onUploadImageSuccess(result);
            } else {
                listener.onUploadImageFail();
            }
        }

        /**
         * Every callback runs on the main thread; onUploadImageing may fire many times before one
         * of the other two ends the task.
         */
        public interface OnUploadImageCompleteListener {
            void onUploadImageSuccess(String jsonResult);

            void onUploadImageing(long fileSize, int hasUpload);

            void onUploadImageFail();
        }
    }
}
