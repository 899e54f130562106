/*
 * Runs a request message's web-service call on an AsyncTask background thread and routes the
 * outcome back to UI callbacks. loadData attaches the context and starts the task, and
 * onPreExecute may show a progress dialog. doInBackground stores either the raw result or an
 * MLHttpError in the message's obj field. onPostExecute then chooses a failure toast, the error
 * path, or a hand-off to a shared static Handler that calls the success listener. The progress
 * dialog is dismissed once the outcome is handled.
 */
package cn.bc.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import cn.bc.http.MLHttpRequestMessage;
import cn.ml.base.R;
import cn.ml.base.http.MLHttpError;
import cn.ml.base.utils.MLDialogUtils;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.utils.MLToastUtils;
import cn.ml.base.utils.ToolsUtil;

/**
 * 发出Http请求类
 */

public class MLHttpRequestUtils {
    /**
     * 启动后台加载数据
     *
     * @param context 上下文
     * @param progressMsg 消息
     * @param hm 消息
     */
    public static void loadData(Context context, Object progressMsg, MLHttpRequestMessage hm) {
        // The context is stored on the message so onPostExecute can show toasts against it.
        hm.mContext = context;
        new PostMessageTask(context, progressMsg).execute(hm);
    }

    public static class PostMessageTask extends AsyncTask<MLHttpRequestMessage, Void, Object> {
        Context mContext;
        Object progressMsg;
        MLHttpRequestMessage _hm;

        /**
         * @param progressMsg 是否带有消息，无消息不显示progressBar
         **/
        public PostMessageTask(Context context, Object progressMsg) {
            this.progressMsg = progressMsg;
            this.mContext = context;
        }

        /**
         * This constructor leaves mContext null, so a non-null progressMsg would show the dialog with
         * no context.
         */
        public PostMessageTask(String progressMsg) {
            this.progressMsg = progressMsg;
        }

        @Override
        protected void onPreExecute() {
            // A null progressMsg suppresses the dialog entirely, which callers such as PhoneUtils
            // use for silent requests.
            if (progressMsg != null) {
                if (progressMsg == "") {
                    MLDialogUtils.showProgressDialog(mContext);
                } else {

                    MLDialogUtils.showProgressDialog(mContext, progressMsg);
                }
            }
        }

        @Override
        protected Object doInBackground(MLHttpRequestMessage... params) {
            Object obj = null;

            // A fresh error object is made per call, and it replaces the result only when its
            // message is non-empty.
            MLHttpError httpError = new MLHttpError();
            try {
                obj = params[0].getWebService().httpPost(params[0]);
            } catch (Exception e) {
                // A missing exception message falls back to the unknown_error string resource.
                httpError.errorMessage = e == null || MLStrUtil.isEmpty(e.getMessage()) ?
                        ToolsUtil.getResourceString(R.string.unknown_error) : e.getMessage();
            }
            if (!MLStrUtil.isEmpty(httpError.errorMessage)) {
                obj = httpError;
            }

            // The outcome is written back into the same message object, and the message is
            // returned. This lets onPostExecute see both the callbacks and the result.
            params[0].obj = obj;
            return params[0];
        }

        @Override
        protected void onPostExecute(Object response) {
            MLHttpRequestMessage ret = ((MLHttpRequestMessage) response);
            // No result at all is treated as a load failure and reported with a generic toast.
            if (ret == null || ret.obj == null) {
                MLDialogUtils.dismissProgressDialog();
                MLToastUtils.showMessageError(ret.mContext, R.string.loading_data_failed);
            } else if (ret.obj instanceof MLHttpError && ret.getHttpResultSuccess() != null) {
                MLHttpError httpError = (MLHttpError) ret.obj;
                // An error whose message equals SUCCESS counts as a finished call with nothing to
                // report, so only the dialog is closed.
                if (MLStrUtil.compare(httpError.errorMessage, "SUCCESS")) {
                    MLDialogUtils.dismissProgressDialog();
                    return;
                }
                // Without an error listener the error text is toasted; with one, the listener
                // receives the request type and the error object instead.
                if (ret.getHttpResultError() == null) {
                    MLToastUtils.showMessage(ret.mContext, httpError.errorMessage);
                } else {
                    ret.getHttpResultError().error(ret.getHttpType(), ret.obj);
                }
                MLDialogUtils.dismissProgressDialog();
            } else {
                // 把返回的结果发送到handler
                Message message = new Message();
                message.obj = ret;
                // Any other result, including a plain value, goes through the static handler,
                // which invokes the success listener.
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * This Handler is created with no Looper argument, so it binds to the Looper of the thread
     * that first loads this class, and success callbacks run on that thread.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                MLHttpRequestMessage ret = ((MLHttpRequestMessage) msg.obj);
                if (ret != null) {
                    // The success listener receives the request type and the raw result, and the
                    // dialog is dismissed after it returns.
                    ret.getHttpResultSuccess().success(ret.getHttpType(), ret.obj);
                    MLDialogUtils.dismissProgressDialog();
                }
            }
        }
    };
}
