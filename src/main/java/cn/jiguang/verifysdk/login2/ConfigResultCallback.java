/*
 * Ends the pre-login initialization chain once config loading reports back. It stores on the
 * controller whether config is ready and picks the code and message for the caller. Then it
 * finishes and sends the init report before answering the caller's callback.
 */
package cn.jiguang.verifysdk.login2;

import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.trace.TraceLog;

class ConfigResultCallback implements RequestCallback<Boolean> {
    final ConfigInitCallback initCallback;

    ConfigResultCallback(ConfigInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public void onConfigInitDone(int configCode, Boolean configResult) {
        final int code;
        String result;
        // 记录配置是否获取成功
        initCallback.controller.configReady.set(configResult.booleanValue());
        // Success needs both local init and config. For example, initialized true with
        // configResult false passes on the raw configCode, with the message "config init timeout"
        // only when that code is 8005.
        if (initCallback.controller.initialized.get() && initCallback.controller.configReady.get()) {
            code = 8000;

            TraceLog.record(1001, "配置文件初始化成功");
            result = "config init success";
        } else {
            if (configCode == 8005) {
                TraceLog.record(1002, "配置文件初始化失败");
                result = "config init timeout";
            } else {
                result = "init failed.";
            }
            code = configCode;
        }

        // The report gets the raw configCode, not the code passed to the caller, and is sent even
        // when the caller's callback is null.
        initCallback.record.setCode(configCode);
        initCallback.record.finish();
        initCallback.record.report(initCallback.context);
        if (initCallback.callback != null) {
            initCallback.callback.onResult(code, result);
        }
    }

    @Override
    public void onResult(int code, Boolean result) {
        onConfigInitDone(code, result);
    }
}
