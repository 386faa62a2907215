/*
 * Links the main-process check of pre-login to config loading. Its result method ignores the
 * incoming code and value. It calls the controller's preloadConfig with the stored context and
 * timeout, and wraps itself in a ConfigResultCallback so the stored report and caller callback are
 * still reachable when loading ends.
 */
package cn.jiguang.verifysdk.login2;

import android.content.Context;

import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.core.report.InitReport;

/**
 * Holds everything ConfigResultCallback needs later: the controller whose flags it updates, the
 * report to finish, and the caller to answer.
 */
class ConfigInitCallback implements RequestCallback {
    final VerifyController controller;
    final Context context;
    final int timeout;
    final InitReport record;
    final RequestCallback callback;

    ConfigInitCallback(VerifyController controller, Context context, int timeout, InitReport record, RequestCallback callback) {
        this.controller = controller;
        this.context = context;
        this.timeout = timeout;
        this.record = record;
        this.callback = callback;
    }

    public void onPreloadDone(int preloadCode, Void preloadResult) {
        controller.preloadConfig(context, timeout, new ConfigResultCallback(this));
    }

    @Override
    public void onResult(int code, Object result) {
        onPreloadDone(code, (Void) result);
    }
}
