/*
 * Factory that maps an integer dialog type to a HintDialog or a ConfirmDialog. It also defines the
 * callback interface through which both dialogs report button clicks.
 */
package com.branerix;

import android.app.Activity;
import android.app.Dialog;

public class DialogBuilder {

    public interface DialogType{
        public static final int TYPE_HINT_DIALOG = 0;
        public static final int TYPE_CONFIRM_DIALOG = 1;
    }

    /**
     * Any type other than 0 or 1 returns null, so callers need to check the result before calling
     * show().
     */
    public static BaseDialog build(Activity activity,int dialogType, String msg, DialogBehavior dialogBehavior){

        if(dialogType == DialogType.TYPE_HINT_DIALOG){
            return new HintDialog(activity, msg, dialogBehavior);
        }else if( dialogType == DialogType.TYPE_CONFIRM_DIALOG){
            return new ConfirmDialog(activity, msg, dialogBehavior);
        }
        return null;
    }

    /**
     * Default behavior that cancels the dialog on either button. Because the dialogs are
     * non-cancelable, some behavior like this is needed for a button press to close them.
     */
    public static class SimpleDialogBehavior implements DialogBehavior {

        @Override
        public void onConfirm(Dialog dialog) {
            dialog.cancel();
        }

        @Override
        public void onCancel(Dialog dialog) {
            dialog.cancel();
        }
    }

    public interface DialogBehavior {
        /**
         * 确认对话框
         *
         * @param dialog
         */
        void onConfirm(Dialog dialog);

        /**
         * 取消对话框
         *
         * @param dialog
         */
        void onCancel(Dialog dialog);
    }
}
