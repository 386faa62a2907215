/*
 * Coordinates SDK start-up, config loading and one-tap carrier login behind one registered
 * instance, whose subclass supplies the page and login hooks. Pre-login runs localInit, then on
 * the main process hands off through ConfigInitCallback to preloadConfig, and ConfigResultCallback
 * records the outcome in configReady. loginAuth requires initialized and configReady, claims
 * loginRunning, arms a timeout message and starts the carrier request on threadPool. Carrier
 * outcomes arrive as VerifyCall messages at LoginHandler on its own thread. LoginHandler maps each
 * code to a message and forwards it to mainHandler, which notifies the caller according to
 * requestType.
 */
package cn.jiguang.verifysdk.login2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.AuthAttr;
import cn.jiguang.verifysdk.api.AuthPageCallback;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.cache.CacheManager;
import cn.jiguang.verifysdk.core.AuthConfig;
import cn.jiguang.verifysdk.core.ConfigManager;
import cn.jiguang.verifysdk.core.LoginEvent;
import cn.jiguang.verifysdk.core.VerifyCall;
import cn.jiguang.verifysdk.core.VerifyPrefs;
import cn.jiguang.verifysdk.core.report.EnableCheckReport;
import cn.jiguang.verifysdk.core.report.InitReport;
import cn.jiguang.verifysdk.core.report.LocalInitReport;
import cn.jiguang.verifysdk.listener.ListenerWrapper;
import cn.jiguang.verifysdk.login.CarrierAuth;
import cn.jiguang.verifysdk.login.CarrierSupport;
import cn.jiguang.verifysdk.login.CmAuth;
import cn.jiguang.verifysdk.login.CtAuth;
import cn.jiguang.verifysdk.login.CuAuth;
import cn.jiguang.verifysdk.monitor.AppMonitor;
import cn.jiguang.verifysdk.task.StartupTask;
import cn.jiguang.verifysdk.trace.TraceLog;
import cn.jiguang.verifysdk.util.CryptoUtils;
import cn.jiguang.verifysdk.util.DeviceInfo;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.NetworkUtils;
import cn.jiguang.verifysdk.util.OperatorUtils;
import cn.jiguang.verifysdk.util.ResourceUtils;
import cn.jiguang.verifysdk.util.SdkVersion;
import cn.jiguang.verifysdk.util.StringUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Subclasses supply the login page, the timeout setter, the enable and task-validity checks, and
 * the pending-state hooks; the init chain, the carrier routing and both handlers live here.
 */
public abstract class VerifyController {
    /**
     * Set once through setInstance; LoginHandler reaches mainHandler through this reference rather
     * than through its enclosing instance.
     */
    private static volatile VerifyController INSTANCE;
    public Context appContext;
    /**
     * Set only at the end of a localInit whose JCore and carrier steps both succeeded; it gates
     * checkVerifyPrecondition, releaseResources and the success branch of ConfigResultCallback.
     */
    public final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * Written by ConfigResultCallback from the config load result; loginAuth refuses to start
     * while it is false.
     */
    public final AtomicBoolean configReady = new AtomicBoolean();
    private boolean localFlag = false;
    /**
     * Runs config load tasks, the StartupTask, the 2017 refresh and carrier login requests, at
     * most three at a time.
     */
    public ExecutorService threadPool = Executors.newFixedThreadPool(3);
    public ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Used only to block on the config FutureTask with a timeout, so the waiting thread is not one
     * of the three threadPool threads the task itself may need.
     */
    private ExecutorService cachedExecutor = Executors.newCachedThreadPool();
    private Handler handler;
    public HandlerThread handlerThread;
    public String cmAppId;
    public String cuAppId;
    public String ctAppId;
    /**
     * loginAuth sets this to "logintoken_info"; both handlers compare it with "logintoken_info"
     * and "prelogin_info" to choose messages and which notify method to call.
     */
    public String requestType;
    /**
     * preLoginRunning makes loginAuth reject with 7002; loginRunning is claimed by loginAuth so
     * only one login runs at a time, and is cleared when its result arrives or setup throws.
     */
    public AtomicBoolean preLoginRunning = new AtomicBoolean(false);
    public AtomicBoolean loginRunning = new AtomicBoolean(false);
    /**
     * While true, switchWifiForOppo returns before looking at the server flag.
     */
    private boolean localConfigEnabled = true;

    public static VerifyController getInstance() {
        return INSTANCE;
    }

    /**
     * Forces a Wi-Fi disconnect and reconnect on certain OPPO devices, only when the local switch
     * is off and the server flag is non-zero.
     */
    @SuppressLint("MissingPermission")
    private void switchWifiForOppo(Context context, int configFlag) {
        TraceLog.recordArgs(6001, "wifi切换开关---本地配置", localConfigEnabled);
        if (localConfigEnabled) {
            // 本地开关是开启状态,不关闭wifi
            return;
        }
        boolean isWifiSwitchEnabled = false;
        // A server flag of 0 ends here; any other value goes on to the device check.
        if (configFlag == 0) {//关闭状态
            isWifiSwitchEnabled = true;
        }
        TraceLog.recordArgs(6002, "wifi切换开关---后台配置", isWifiSwitchEnabled);
        if (isWifiSwitchEnabled) {
            // 开关处于关闭状态,则什么也不做
            return;
        }
        try {
            String manufacturer = Build.MANUFACTURER;
            // Only the first character of the release string is parsed, e.g. "8.1.0" gives 8; a
            // non-digit first character throws and is caught below.
            int osVersion = Integer.parseInt(Build.VERSION.RELEASE.substring(0, 1));
            TraceLog.recordArgs(6003, "设备信息", manufacturer,osVersion);
            // Only a manufacturer equal to "oppo" ignoring case, with a version from 6 to 9, goes
            // on.
            if (manufacturer == null || !manufacturer.toLowerCase().equals("oppo") || osVersion < 6 || osVersion > 9) {
                // OPPO独有的适配
                return;
            }

            boolean mobileDataAllow = VerifyPrefs.getInstance().isMobileDataAllowed(context);
            boolean mobileDataEnable = ResourceUtils.isMobileDataEnabled(context, true);

            boolean isWifiConnected = ResourceUtils.isWifiConnected(context);

            TraceLog.recordArgs(6004, "网络情况", mobileDataAllow,mobileDataEnable,isWifiConnected);

            Logger.info("JVerificationInterface", "mobileDataAllow = " + mobileDataAllow + " mobileDataEnable " + mobileDataEnable + " isWifiConnected " + isWifiConnected);
            // 禁用移动网络，启用WIFI，并且WIFI处于连接状态
            if (!mobileDataAllow && mobileDataEnable && isWifiConnected) {
                WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                //断开WiFi连接
                wifiMgr.disconnect();
                wifiMgr.reconnect();
            }
        } catch (Throwable e) {
            Logger.error("JVerificationInterface", "change wifi error:" + e.getMessage());
        }
    }



    //获取预取号结果需要检查配置，检查配置时处理切换wifi逻辑，结束后在回调给业务方
    final void preloadConfig(Context context, int timeout, RequestCallback<Boolean> callback) {
        // The task is created before the cache check so both branches run the same load; its
        // result is read below as a Boolean.
        FutureTask task = ConfigManager.getInstance().loadConfig(context);
        //如果本地有缓存则不等待
        if (ConfigManager.getInstance().hasCache()) {
            callback.onResult(8000, true);
            TraceLog.note(5010, "本地有缓存，反回成功，并发起检测是否需要更新配置");
            execute(task);
            // The Wi-Fi step may read wifiSwitch from the cached config before the background
            // refresh has finished.
            switchWifiForOppo(context, ConfigManager.getInstance().getConfig().wifiSwitch);
        } else {
            execute(task);
            // Without a cache the task starts on threadPool, and a cachedExecutor thread waits up
            // to timeout milliseconds for it.
            cachedExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    boolean inited;
                    int resultCode;
                    try {
                        inited = (Boolean) task.get(timeout, TimeUnit.MILLISECONDS);
                        // A false task result maps to 8004, as do interruption and task failure;
                        // only a timeout gives 8005, which ConfigResultCallback reports as "config
                        // init timeout".
                        resultCode = inited ? 8000 : 8004;
                        AuthConfig config = ConfigManager.getInstance().getConfig();
                        if (config != null) {
                            switchWifiForOppo(context, config.wifiSwitch);
                        }
                    } catch (InterruptedException e1) {
                        inited = false;
                        resultCode = 8004;
                        e1.printStackTrace();
                    } catch (ExecutionException e1) {
                        inited = false;
                        resultCode = 8004;
                        e1.printStackTrace();
                    } catch (TimeoutException e1) {
                        inited = false;
                        resultCode = 8005;
                        Logger.warn("JVerificationInterface", "[configPreload] TimeoutException.");
                    }

                    if (callback != null) {
                        final int code = resultCode;
                        final boolean ret = inited;
                        // In this branch a non-null callback is always run on the main looper,
                        // unlike the cached branch, which answers on the caller's thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(code, ret);
                            }
                        });
                    }
                }
            });


        }
    }



    /**
     * Runs the callback synchronously on the caller's thread, and only when the process name
     * equals the package name; in any other process, or when either name is null, the callback is
     * never invoked.
     */
    private synchronized void checkMainProcess(Context context, RequestCallback<Void> callback) {
        String processName = ResourceUtils.getProcessName(context);
        String mainProcess = context.getPackageName();
        if (processName == null || mainProcess == null || !context.getPackageName().equals(processName)) {
            Logger.debug("JVerificationInterface", "need not do this in other process :" + processName);
            return;
        }
        callback.onResult(0, null);
    }

    private synchronized void checkAppKeyChanged(Context context) {
        String prevAppKey = VerifyPrefs.getInstance().getAppKey(context);
        String appKey = cn.jiguang.api.JCoreInterface.getAppKey();
        // An empty stored key, the literal "null" or a key that differs ignoring case all trigger
        // the reset; prefs are cleared before the new key is saved so the save is not wiped.
        if (StringUtils.isEmpty(prevAppKey) || "null".equals(prevAppKey) || !prevAppKey.equalsIgnoreCase(appKey)) {
            Logger.info("JVerificationInterface", "We found the appKey is changed, will re-register");
            VerifyPrefs.getInstance().clear(context);
            VerifyPrefs.getInstance().saveAppKey(context, appKey);
            CacheManager.clear(context);
            TraceLog.record(1005, "appKey不相同，清空配置");
        }
    }

    public static void addPreLoginListener(ConfigManager.Listener listener) {
        ConfigManager.addListener(listener);
    }


    public static void addCmListener(CmAuth.Listener listener) {
        CmAuth.addListener(listener);
    }

    public static void addCtListener(CtAuth.Listener listener) {
        CtAuth.addListener(listener);
    }

    public static void addCuListener(CuAuth.Listener listener) {
        CuAuth.addListener(listener);
    }

    /**
     * The first call with a non-null instance wins and later calls are ignored, so a registered
     * controller is never replaced; the second null check inside the lock stops two racing callers
     * from both setting it.
     */
    public static void setInstance(VerifyController instance) {
        if (INSTANCE == null) {
            synchronized (VerifyController.class) {
                if (INSTANCE == null) {
                    INSTANCE = instance;
                }
            }
        }
    }

    /**
     * Does nothing before a successful localInit; otherwise releases each carrier instance that
     * getInstance returns, skipping null ones.
     */
    public void releaseResources() {
        if (!initialized.get()) {
            return;
        }

        CarrierAuth handler = CmAuth.getInstance(appContext);
        if (handler != null) {
            handler.release();
        }

        handler = CuAuth.getInstance(appContext);
        if (handler != null) {
            handler.release();
        }

        CtAuth ctHandler = CtAuth.getInstance(appContext);
        if (ctHandler != null) {
            ctHandler.release();
        }
    }

    public abstract void onLocalInit(Context context);

    /**
     * Builds the login handler lazily, and rebuilds both thread and handler when the thread has
     * died, e.g. after VerifyHandlerThread caught a crash and its run ended.
     */
    public Handler getHandler() {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            if (handlerThread == null || !handlerThread.isAlive()) {
                handlerThread = new VerifyHandlerThread("VERIFY_HANDLE");
                handlerThread.start();
            }

            Looper looper = handlerThread.getLooper();
            // getLooper returns null when the thread is no longer alive; handling then falls back
            // to the main looper.
            if (looper == null) {
                looper = Looper.getMainLooper();
            }

            handler = new LoginHandler(looper);
        }

        return handler;
    }

    protected abstract void onLoginFinished(boolean pending);

    protected abstract boolean isLoginAuthPending();

    /**
     * Accepts 1 to 30000 ms; anything else becomes 10000, e.g. 0 or 45000 give 10000, while 5000
     * stays 5000.
     */
    protected int checkTimeout(int timeout) {
        return timeout > 0 && timeout <= 30000 ? timeout : 10000;
    }

    public abstract void setTimeout(long timeout);

    // 执行预取号前的初始化工作：
    // 执行本地的初始化；
    // 更新配置，包括本地配置和联网获取新的配置；
    // 根据结果，回调给业务方结果
    public void getTokenPreLogin(final Context context, int timeout, final RequestCallback<String> callback) {
        InitReport initRecord = new InitReport(System.currentTimeMillis() / 1000l);
        initRecord.start();
        // On local init failure the caller gets 8004 at once, and the init record is never
        // finished or reported.
        if (!localInit(context)) {
            if (callback != null) {
                callback.onResult(8004, "local init failed.");
            }
            return;
        }
        // The clamped timeout bounds the wait for config loading; the chain goes on through
        // checkMainProcess, so outside the main process the callback is never answered.
        final int timeoutMs = checkTimeout(timeout);

        // 检查是否在主进程中执行ConfigInitCallback中的代码
        checkMainProcess(appContext, new ConfigInitCallback(this,context,timeoutMs,initRecord,callback));
    }

    /**
     * Precondition and enable checks run before loginRunning is claimed, so a rejected call never
     * holds the flag.
     */
    public void loginAuth(Context context, AuthAttr attr, ListenerWrapper listener) {
        // Records whether this call set loginRunning, so the catch block releases only a flag this
        // call owns.
        boolean claimed = false;
        try {
            int timeout = attr.getTimeout();
            boolean isAutoFinish = attr.isAutoFinish();
            final ListenerWrapper verifyCall = new ListenerWrapper(attr.getListener(), ListenerWrapper.Type.AUTHPAGEEVENTLISTENER);
            int timeoutMs = this.checkTimeout(timeout);
            Handler handler = this.getHandler();
            VerifyCall verifyMsg = new VerifyCall(context, handler, VerifyCall.Type.LoginAuth, System.currentTimeMillis() / 1000l, timeoutMs);
            // The new LoginEvent is stored in verifyMsg.event inside the call, so the later
            // rejections and LoginHandler can set its code and message.
            if (!this.checkVerifyPrecondition(context, listener, verifyMsg.event = new LoginEvent(verifyMsg.action, verifyMsg.startTime,verifyMsg.timeout,verifyMsg.requestId))) {
                return;
            }
            if (!this.checkLoginEnable(listener, verifyMsg.event)) {
                return;
            }
            // A running pre-login causes a 7002 rejection without touching loginRunning.
            if (preLoginRunning.get()) {
                verifyMsg.event.code = 7002;
                verifyMsg.event.message = "preLogin requesting, please try again later";
                listener.onResult(7002, "preLogin requesting, please try again later");
                verifyMsg.event.report(context);
                return;
            }
            // getAndSet makes the check and the claim one atomic step: of two concurrent calls
            // only one sees false, and the other gets 6004.
            if (loginRunning.getAndSet(true)) {
                verifyMsg.event.code = 6004;
                verifyMsg.event.message = "authorization requesting, please try again later";
                listener.onResult(6004, "authorization requesting, please try again later");
                verifyMsg.event.report(context);
                return;
            } else {
                claimed = true;
                // Set before any result can arrive, since both handlers read it to pick the login
                // messages and notifyLoginResult.
                this.requestType = "logintoken_info";
                verifyMsg.autoFinish = isAutoFinish;
                Logger.debug("JVerificationInterface", "loginAuth verifyCall:" + verifyMsg);
            }

            // The auth page is shown before the carrier request starts, using the page callback
            // wrapped from the listener in attr.
            this.startLoginPage((AuthPageCallback) verifyCall.get());

            verifyMsg.setListener(new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator) {
                    VerifyController.this.onLoginFinished(false);
                    Logger.debug("JVerificationInterface", "loginAuth verifyCall done:" + verifyMsg);
                    // loginRunning stays set while the subclass reports a pending login, so a new
                    // loginAuth keeps getting 6004.
                    if (!VerifyController.this.isLoginAuthPending()) {
                        VerifyController.this.loginRunning.set(false);
                    }

                    listener.onResult(code, content, operator);

                }
            });
            // Arms the timeout: unless another result for this call is handled first, message 2005
            // arrives after timeoutMs and answers the call with "request timeout".
            verifyMsg.sendMessageDelayed(2005, (long) timeoutMs);
            this.threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // When the subclass check rejects the call, no request is sent and the 2005
                    // timeout is left to answer it.
                    if (VerifyController.this.isLoginTaskValid(verifyMsg)) {
                        try {
                            VerifyController.this.requestOperatorLogin(verifyMsg.config, verifyMsg);
                        } catch (Throwable e) {
                            // A throw from the carrier request becomes message 6006, which
                            // LoginHandler answers as "prelogin scrip expired.".
                            verifyMsg.sendMessage(6006);
                            Logger.error("JVerificationInterface", "android callLogin throwable:" + e.getMessage());
                        }
                    }

                }
            });
        } catch (Throwable e) {
            // The listener is answered, and a claimed loginRunning is released for later calls.
            Logger.debug("JVerificationInterface", "loginAuth error:" + e);
            if (claimed) {
                loginRunning.set(false);
            }
            listener.onResult(6001, "fetch loginToken failed");
        }

    }

    /**
     * Always uses a fixed 10000 ms config wait.
     */
    public void preLogin(Context context, RequestCallback<String> callback) {
            getTokenPreLogin(context, 10000, callback);
    }

    protected abstract void startLoginPage(AuthPageCallback pageCallback);

    /**
     * Common entry to threadPool for config tasks and the 2017 config refresh.
     */
    public void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }

    public abstract void handleRequest(boolean flag, RequestCallback<String> callback);

    /**
     * Once initialized is set, later calls return true at once; a failed run leaves it false, so
     * the next call repeats every step from JCore init onward.
     */
    public boolean localInit(Context context) {
        if (initialized.get()) {
            return true;
        } else if (context == null) {
            return false;
        } else {
            Logger.info("JVerificationInterface", "JVerificationInterface localInit...version:" + SdkVersion.VERSION + " ,buildId:" + (SdkVersion.BUILD_PREFIX + SdkVersion.BUILD_ID));
            TraceLog.recordValue(7001, "sdk 版本号", SdkVersion.VERSION);
            TraceLog.recordValue(7002, "buildId 版本号", SdkVersion.BUILD_PREFIX + SdkVersion.BUILD_ID);
            Context appContext = context.getApplicationContext();
            this.appContext = appContext;
            // JCore must initialize first; on failure nothing below runs and initialized stays
            // false.
            if (!cn.jiguang.api.JCoreInterface.init(appContext, true)) {
                String errMsg = "localInit failed, please check integration,jCore init fail";
                TraceLog.record(1003, "JCore初始化失败");
                Logger.warn("JVerificationInterface", errMsg);
                return false;
            }

            TraceLog.record(1004, "JCore初始化成功");
            AppMonitor.getInstance().init(appContext);
            // Main-process-only work: starts the StartupTask, sets up the cache, resets prefs and
            // cache on an appKey change, lets the subclass initialize, and reports local init.
            RequestCallback checkCallback = new RequestCallback<Void>() {

                @Override
                public void onResult(int code, Void aVoid) {
                    VerifyController.this.threadPool.execute(new StartupTask().create());
                    CacheManager.init(appContext);
                    VerifyController.this.checkAppKeyChanged(appContext);
                    VerifyController.this.onLocalInit(appContext);
                    new LocalInitReport(System.currentTimeMillis() / 1000l, 0, 0).report(appContext);
                }
            };
            // 仅在主进程中执行初始化回调
            this.checkMainProcess(appContext, checkCallback);
            // checkMainProcess above already ran its callback synchronously, so on the main
            // process the appKey check and onLocalInit have run before carrier support is tested;
            // a carrier failure still returns false after them.
            boolean aut = CarrierSupport.initLocal(appContext);
            if (!aut) {
                Logger.info("JVerificationInterface", "localInit sdk failed: aut localInit failed, local mobile channel init fail");
                TraceLog.record(1006, "本地没有供应商，初始化失败");
                return false;
            }

            Logger.info("JVerificationInterface", "localInit sdk result:aut=" + aut);
            // initialized is set only here, after both JCore and carrier support succeed, and
            // before JCore registration.
            this.initialized.set(true);
            Logger.info("JVerificationInterface", "localInit sdk done");
            cn.jiguang.api.JCoreInterface.register(appContext);
            return true;
        }
    }

    /**
     * Checks run in order and the first failure decides: a null context, missing local init and
     * missing config all give 2002 with different messages, and no network gives 2003.
     */
    public boolean checkVerifyPrecondition(Context context, ListenerWrapper listener, LoginEvent verifyMsg) {
        String errMsg = "";
        boolean ok = true;
        int code;
        if (context == null) {
            code = 2002;
            errMsg = "sdk init failed, context is null";
            ok = false;
        } else if (!this.initialized.get()) {
            code = 2002;
            errMsg = "sdk init failed";
            ok = false;
            TraceLog.recordError(2001, "本地还没有初始化成功");
        } else if (!this.configReady.get()) {
            code = 2002;
            errMsg = "sdk init failed,config is null";
            ok = false;
            TraceLog.recordError(2002, "配置还没有初始化成功");
        } else if (!ResourceUtils.isNetworkAvailable(context)) {
            code = 2003;
            errMsg = "network not reachable";
            ok = false;
            TraceLog.recordError(2003, "没有网络");
        } else {
            code = 0;
        }

        // On failure the event is finished and reported only when both context and event exist,
        // and the listener is told; on success nothing is reported or sent here.
        if (!ok) {
            if (context != null && verifyMsg != null) {
                verifyMsg.code = code;
                verifyMsg.message = errMsg;
                verifyMsg.finish();
                verifyMsg.report(context);
            }

            if (listener != null) {
                listener.onResult(code, errMsg);
            }
        }

        return ok;
    }

    /**
     * Decides whether carrier login can work now from SIM presence, airplane mode, mobile data and
     * network type; the check is reported only when isResetTM is true.
     */
    public boolean checkVerifyEnable(Context context, boolean isResetTM) {
        EnableCheckReport operation = new EnableCheckReport(System.currentTimeMillis() / 1000l);
        boolean isEnable = false;
        if (context == null) {
            Logger.alert("JVerificationInterface", "[checkVerifyEnable] - context is null!");
            return false;
        } else {
            boolean hasSimCard = ResourceUtils.hasSimCard(context);
            boolean isFlyModel = ResourceUtils.isAirplaneMode(context);
            boolean isMobileOpen = ResourceUtils.isMobileDataEnabled(context, false);
            int netType = ResourceUtils.getNetworkType(context);
            // Values of 2 or less from ResourceUtils are read again from NetworkUtils.
            if (2 >= netType) {
                netType = NetworkUtils.getNetworkType(context);
            }
            Logger.debug("JVerificationInterface", "network type :" + netType);
            TraceLog.recordValue(7003, "是否有sim卡", hasSimCard);
            TraceLog.recordValue(7004, "是否为飞行模式", isFlyModel);
            TraceLog.recordValue(7005, "是否打开数据流量", isMobileOpen);
            TraceLog.recordValue(7006, "网络数据类型", netType);
            if (hasSimCard && !isFlyModel && isMobileOpen) {
                String netOperator = OperatorUtils.getOperator(context);
                // A null operator or a network type of 0 leaves login disabled.
                if (netOperator != null && netType != 0) {
                    Logger.debug("JVerificationInterface", "check netOperator is :" + netOperator + ",  network type :" + netType);
                    // Each operator needs a minimum network type: CM 2, CU 3, CT 4. For example,
                    // CU at type 3 is enabled, CT at type 3 is not, and any other operator string
                    // stays disabled.
                    if (netOperator.equals("CM") && netType >= 2) {
                        isEnable = true;
                    } else if (netOperator.equals("CU") && netType >= 3) {
                        isEnable = true;
                    } else if (netOperator.equals("CT") && netType >= 4) {
                        isEnable = true;
                    }
                } else {
                    isEnable = false;
                }
            } else {
                Logger.info("JVerificationInterface", "has sim card = " + hasSimCard + " air mode = " + isFlyModel + " mobile network enable " + isMobileOpen);
                isEnable = false;
            }

            // The report is filled in on every path past the null-context check, but sent only
            // when isResetTM is true.
            operation.setMobileOpen(isMobileOpen);
            operation.setWifiConnected(ResourceUtils.isWifiConnected(context));
            operation.setNetType(netType);
            operation.setEnable(isEnable);
            if (isResetTM) {
                operation.report(context);
            }

            return isEnable;
        }
    }

    public abstract boolean checkLoginEnable(ListenerWrapper listener, LoginEvent event);

    protected abstract boolean isLoginTaskValid(VerifyCall call);

    /**
     * Hook for a subclass to take over the request; returning true ends requestOperatorLogin
     * before any carrier is contacted.
     */
    protected boolean interceptLogin(boolean localFlag, VerifyCall verifyMsg) {
        return false;
    }

    /**
     * Sends the login to the carrier that matches the SIM operator, setting that carrier's own app
     * id first.
     */
    private void requestOperatorLogin(AuthConfig authControlInfo, VerifyCall verifyMsg) {
        String operator = OperatorUtils.getOperator(verifyMsg.context);
        Logger.debug("JVerificationInterface", "android get net operator=" + operator);
        if (this.interceptLogin(this.localFlag, verifyMsg)) {
            return;
        }
        CtAuth ct;
        // CT looks up its instance with the call's context, while CM and CU use appContext.
        if ("CT".equals(operator)) {
            ct = CtAuth.getInstance(verifyMsg.context);
            if (ct != null) {
                ct.setAppId(this.ctAppId);
                ct.login(this.appContext, verifyMsg);
                return;
            }
        } else if ("CM".equals(operator)) {
            CmAuth cm = CmAuth.getInstance(this.appContext);
            if (cm != null) {
                cm.setAppId(this.cmAppId);
                AuthConfig.CarrierConfig cmConfig = authControlInfo.cmConfig;
                // The CM path stores the config's appId on the call, and LoginHandler later puts
                // it into the token payload.
                cm.login(verifyMsg.appId = cmConfig.appId, cmConfig.appKey, verifyMsg);
                return;
            }
        } else if ("CU".equals(operator)) {
            CuAuth cu = CuAuth.getInstance(this.appContext);
            if (cu != null) {
                cu.setAppId(this.cuAppId);
                cu.login(verifyMsg);
                return;
            }
        } else {
            verifyMsg.sendMessage(6001);
            return;
        }

        // Reached only when a known operator's instance is null, e.g. "CU" with no CuAuth gives
        // content "Local unsupported CU" and code 2018; unknown operators have already ended with
        // 6001.
        verifyMsg.content = "Local unsupported " + operator;
        verifyMsg.sendMessage(2018);
    }

    /**
     * Any throwable from the looper is only logged; the thread then ends, and getHandler builds a
     * new one on its next call because isAlive is false.
     */
    public static class VerifyHandlerThread extends HandlerThread {
        public VerifyHandlerThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            try {
                super.run();
            } catch (Throwable e) {
                Logger.error("JVerificationInterface", "handler thread run e:" + e);
            }

        }
    }

    /**
     * Final stage, on the main thread: sets arg1 as the result code, then what 11 notifies at
     * once, and what 12 picks login or pre-login notification from requestType; with any other
     * requestType, 12 notifies nothing.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            VerifyCall verifyMsg = (VerifyCall) msg.obj;

            switch (msg.what) {
                case 11:
                    verifyMsg.setResultCode(msg.arg1);
                    verifyMsg.notifyResult();
                    break;
                case 12:
                    verifyMsg.setResultCode(msg.arg1);
                    if ("logintoken_info".equals(requestType)) {

                        verifyMsg.notifyLoginResult();
                    } else if ("prelogin_info".equals(requestType)) {
                        verifyMsg.notifyPreLoginResult();
                    }
                    break;
            }
        }
    };

    /**
     * Runs on the handler thread: msg.what is the raw result code and msg.obj the VerifyCall, sent
     * by the carrier path, the timeout or the error paths in loginAuth.
     */
    public class LoginHandler extends Handler {
        LoginHandler(Looper Looper) {
            super(Looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // 分析验证的结果
            Logger.debug("JVerificationInterface", "login handler got msg:" + msg.what);
            final VerifyCall verifyMsg = (VerifyCall) msg.obj;
            int newCode = msg.what;
            // A call already marked done is ignored, so a late timeout or duplicate result cannot
            // answer it twice.
            if (verifyMsg.done) {
                Logger.debug("JVerificationInterface", "alreadyDone Login not send:" + msg.what);
                return;
            }

            // The event takes the raw code first; the 6000 path may overwrite it with 2014.
            verifyMsg.event.code = msg.what;
            boolean encrypt = false;
            switch (msg.what) {
                case 2005: {
                    newCode = 2005;
                    verifyMsg.content = "request timeout";
                    break;
                }
                case 2006: {
                    newCode = 2006;
                    verifyMsg.content = "fetch config failed";
                    break;
                }
                case 2016: {
                    newCode = 2016;
                    verifyMsg.content = "network type not supported";
                    break;
                }
                case 2017: {
                    newCode = 2017;
                    verifyMsg.content = "carrier config invalid.";
                    // An invalid carrier config also triggers a background config refresh on
                    // threadPool.
                    execute(new Runnable() {
                        @Override
                        public void run() {
                            ConfigManager.getInstance().refreshConfig(appContext, null);
                        }
                    });
                    break;
                }
                // On success, builds a JSON payload of the carrier token and device fields,
                // encrypts it with a key derived from the appKey, and replaces content with the
                // ciphertext.
                case 6000: {
                    newCode = 6000;
                    VerifyPrefs prefs = VerifyPrefs.getInstance();
                    prefs.setVerified(appContext, true);
                    String apiKey = cn.jiguang.api.JCoreInterface.getAppKey();
                    long uid = cn.jiguang.api.JCoreInterface.getUid();
                    // Without an appKey no key can be derived, so encrypt is set and the call ends
                    // as 2014.
                    if (TextUtils.isEmpty(apiKey)) {
                        String s2 = "token not encrypted , appKey is:  " + apiKey + " , uid is :  " + uid;
                        Logger.debug("JVerificationInterface", s2);
                        encrypt = true;
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("version", 6);
                            jsonObject.put("appId", verifyMsg.appId);
                            jsonObject.put("uid", uid);
                            jsonObject.put("token", verifyMsg.content);
                            jsonObject.put("carrier", verifyMsg.event.carrier);
                            jsonObject.put("gwAuth", verifyMsg.gwAuth);
                            jsonObject.put("platform", "a");
                            jsonObject.put("time", System.currentTimeMillis() / 1000l);
                            jsonObject.put("type", "login");
                            jsonObject.put("sdk_ver", "2.7.4");
                            String simSign = DeviceInfo.getSimId(appContext, "");
                            // An empty SIM id is sent as empty; otherwise the 16 characters at
                            // positions 8 to 23 of its hash are sent, and the card id below is
                            // treated the same way.
                            if (!"".equals(simSign)) {
                                simSign = StringUtils.hash(simSign).substring(8, 24);
                            }
                            jsonObject.put("si", simSign);

                            String sysSign = DeviceInfo.getCardId(appContext, "");
                            if (!"".equals(sysSign)) {
                                sysSign = StringUtils.hash(sysSign).substring(8, 24);
                            }
                            jsonObject.put("ci", sysSign);
                            String token = verifyMsg.maskedNumber;

                            int tp = 0;
                            try {
                                if (!TextUtils.isEmpty(token)) {
                                    // The digits of the masked number with asterisks removed,
                                    // shifted left by two: "138****5678" gives 1385678 << 2 =
                                    // 5542712. A parse failure, such as a value too large for int,
                                    // leaves tp at 0.
                                    tp = Integer.parseInt(token.replaceAll("\\*", "").trim()) << 2;
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();

                            }

                            jsonObject.put("tp", tp);
                            String di = cn.jiguang.api.JCoreInterface.getDeviceId(appContext);
                            if (di == null) {
                                di = "";
                            }

                            jsonObject.put("di", di);
                            jsonObject.put("sm", ResourceUtils.getSimInfo(appContext, ""));
                            jsonObject.put("sd", DeviceInfo.getStorageId(appContext, ""));
                            Logger.debug("JVerificationInterface", "code_login_succeed dataJson built");
                            // The key is characters 8 to 23 of the appKey hash; an empty encrypt
                            // result or any exception sets encrypt, which turns the call into
                            // 2014.
                            apiKey = StringUtils.hash(apiKey).substring(8, 24);
                            String content = jsonObject.toString();
                            content = CryptoUtils.encrypt(content, apiKey);
                            if (!TextUtils.isEmpty(content)) {
                                verifyMsg.content = content;
                            } else {
                                encrypt = true;
                            }
                        } catch (Throwable e) {
                            String errMsg = "token encrypt error:" + e.getMessage();
                            encrypt = true;
                            Logger.debug("JVerificationInterface", errMsg);
                        }
                    }

                    if (encrypt) {
                        newCode = 2014;
                        verifyMsg.event.code = 2014;
                        verifyMsg.event.message = "internal error while requesting token";
                    }
                    break;
                }
                // The shared failure code 6001 is reported as 6001 for login and 7001 for
                // pre-login; with any other requestType, newCode stays 6001 and content is left
                // unchanged.
                case 6001: {
                    if ("logintoken_info".equals(requestType)) {
                        newCode = 6001;
                        verifyMsg.content = "fetch loginToken failed";
                    } else if ("prelogin_info".equals(requestType)) {
                        newCode = 7001;
                        verifyMsg.content = "preLogin failed";
                    }

                    break;
                }
                case 6002: {
                    newCode = 6002;
                    verifyMsg.content = "fetch loginToken canceled";
                    break;
                }
                case 6005: {
                    newCode = 6005;
                    verifyMsg.content = "login failed.Should invoke preLogin before loginAuth.";
                    break;
                }
                case 6006: {
                    newCode = 6006;
                    verifyMsg.content = "prelogin scrip expired.";
                    break;
                }
                // Pre-login success marks the device verified, as the 6000 login path does.
                case 7000: {
                    newCode = 7000;
                    VerifyPrefs prefs = VerifyPrefs.getInstance();
                    prefs.setVerified(appContext, true);
                    verifyMsg.content = "preLogin success";
                    break;
                }
                case 7001: {
                    newCode = 7001;
                    verifyMsg.content = "preLogin failed";
                    break;
                }
                // Unlisted codes pass through unchanged, keeping whatever content the carrier set.
                default: {
                    newCode = msg.what;
                }
            }

            // Removes this call's pending timeout, so it cannot arrive after the real result.
            removeMessages(2005, verifyMsg);
            verifyMsg.finish();
            // Forwards through the registered singleton's mainHandler as what 12, with 2014 in
            // place of the code whenever encrypt was set.
            Message message = VerifyController.getInstance().mainHandler.obtainMessage();
            message.what = 12;
            message.obj = verifyMsg;
            if (encrypt) {
                message.arg1 = 2014;
            } else {
                message.arg1 = newCode;
            }
            VerifyController.getInstance().mainHandler.sendMessage(message);
        }
    }

}
