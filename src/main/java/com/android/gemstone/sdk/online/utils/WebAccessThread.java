/*
 * Runs one HTTP request through HttpConnectionHelper on a background thread and passes the
 * ConnectResult to a callback on the UI thread. The URL, the GET or POST choice and the callback
 * are fixed at construction. Headers and the optional pre-execute, background and cancel hooks
 * must be set before executeSafe, because the lifecycle methods read them while they run. All
 * instances share one fixed thread pool, and, like any AsyncTask, each instance can be executed
 * only once.
 */
package com.android.gemstone.sdk.online.utils;

import android.os.AsyncTask;
import android.os.Build;

import com.android.gemstone.sdk.online.utils.HttpConnectionHelper.ConnectResult;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Do the http access. Get or post method could be set by user.
 */
public final class WebAccessThread
        extends AsyncTask<Map<String, Object>, Integer, ConnectResult> {
    /**
     * Starts as the processor count and is capped at 20 in the static block: 8 cores give 8
     * threads, 32 cores give 20.
     */
    private static int POOL = Runtime.getRuntime().availableProcessors();
    /**
     * Shared by every instance. Once all threads are busy, further requests wait in the pool's
     * queue.
     */
    private static final ExecutorService THREAD_POOL;
    private final String requestUrl;
    private final boolean isByPost;
    private final WebAccessResponse responseCallback;
    /**
     * Stays null unless setCustomerHeaders is called, and is passed unchanged to the helper.
     */
    private Map<String, String> headers;
    private TaskPreExecute preExecuteListener;
    private TaskDoInBackground doInBackgroundListener;
    private TaskCancel taskCancelListener;
    static {
        if (POOL >= 20) {
            POOL = 20;
        }
        THREAD_POOL = Executors.newFixedThreadPool(POOL);
    }

    /**
     * callback for result. Note that the callback executes on main UI thread.
     */
    public static interface WebAccessResponse {
        public void onResponse(ConnectResult result);
    }

    /**
     * library internal listener
     */
    public static interface TaskPreExecute {
        public void onTaskPreExecute();
    }

    /**
     * library internal listener
     */
    public static interface TaskDoInBackground {
        public void onTaskDoInBackground();
    }

    /**
     * library internal listener
     */
    public static interface TaskCancel {
        public void onTaskCancel();
    }

    public WebAccessThread(String url, boolean isByPost,
                           WebAccessResponse responseCallback) {
        this.requestUrl = url;
        this.isByPost = isByPost;
        this.responseCallback = responseCallback;
    }

    /**
     * customer headers for single WebAccessThread
     * 
     * @param headers
     *            customer headers
     */
    public void setCustomerHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * @param preExecuteListener
     *            implemented tasks at onPreExecute
     */
    public void setPreExecuteListener(TaskPreExecute preExecuteListener) {
        this.preExecuteListener = preExecuteListener;
    }

    /**
     * @param taskCancelListener
     *            implemented tasks handled at onCancelled
     */
    public void setTaskCancelListener(TaskCancel taskCancelListener) {
        this.taskCancelListener = taskCancelListener;
    }

    /**
     * @param doInBackgroundListener
     *            implemented tasks handled at doInBackground
     */
    public void setDoInBackgroundListener(
            TaskDoInBackground doInBackgroundListener) {
        this.doInBackgroundListener = doInBackgroundListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.preExecuteListener != null) {
            this.preExecuteListener.onTaskPreExecute();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ConnectResult doInBackground(Map<String, Object>... params) {
        // This hook runs on the worker thread, not the UI thread, before the request starts.
        if (this.doInBackgroundListener != null) {
            this.doInBackgroundListener.onTaskDoInBackground();
        }
        // Only the first map is used as request parameters. With no arguments, a null map is sent.
        Map<String, Object> par = null;
        if (params != null && params.length > 0) {
            par = params[0];
        }
        if (isByPost) {
            return HttpConnectionHelper.post(this.requestUrl, par,
                    this.headers);
        } else {
            return HttpConnectionHelper.get(this.requestUrl, par, this.headers);
        }
    }

    @Override
    protected void onPostExecute(ConnectResult result) {
        super.onPostExecute(result);
        if (this.responseCallback != null) {
            this.responseCallback.onResponse(result);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (this.taskCancelListener != null) {
            this.taskCancelListener.onTaskCancel();
        }
    }

    @SuppressWarnings("unchecked")
    public AsyncTask<Map<String, Object>, Integer, ConnectResult> executeSafe(
            Map<String, Object>... params) {
        // executeOnExecutor exists only from Honeycomb on, so older systems fall back to execute
        // with the platform's default executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return executeOnExecutor(THREAD_POOL, params);
        } else {
            return execute(params);
        }
    }
}
