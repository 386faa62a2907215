/*
 * Base for the app's dialogs: every instance is made non-cancelable, so the back key does not
 * close it and only code that calls dismiss or cancel, such as a DialogBehavior, does.
 */
package com.branerix;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public BaseDialog(Context context, String msg, DialogBuilder.DialogBehavior dialogBehavior) {
        this(context);
    }


}
