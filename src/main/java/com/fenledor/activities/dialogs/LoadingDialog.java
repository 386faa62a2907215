/*
 * A progress dialog whose message is the text given to the constructor, or a default Chinese
 * "loading, please wait" text when none is given or it is empty.
 */
package com.fenledor.activities.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

public class LoadingDialog extends ProgressDialog {

    Handler handler = new Handler();
    private String msg;

    public LoadingDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (TextUtils.isEmpty(msg)) {
            setMessage("努力加载中,请稍候");
        } else {
            setMessage(msg);
        }
    }

    /**
     * Posts work through a Handler made with the dialog, so it runs on that thread's looper.
     */
    public void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    public LoadingDialog(Context context, String msg) {
        super(context);
        // msg is set before init because init picks the message; the other constructors leave msg
        // null and so get the default.
        this.msg = msg;
        init(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        init(context);

    }

}
