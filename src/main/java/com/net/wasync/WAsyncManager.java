/*
 * Keeps one WebSocket connection to the server, authenticated with the user id and token of the
 * cached login. Callers queue text with connectAndSendMessage, and queued text is sent once the
 * socket opens. Socket callbacks go first to one internal listener, which counts reconnects,
 * retries after a close, and only then passes events on to the registered listeners under a fair
 * lock. A manual disconnect sets a flag that stops further retries, and doReconnect clears it.
 */
package com.net.wasync;

import com.bean.response.respbody.LoginRespBody;
import com.net.CacheManager;
import com.fenledor.utils.LogsUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.drafts.Draft_75;
import org.java_websocket.drafts.Draft_76;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

public class WAsyncManager {
    private static final int MAX_THREADS_SIZE = 8;

    /**
     * Shared pool of eight non-daemon threads built by WAsyncThreadFactory; it is handed out
     * through getWasyncExecutor.
     */
    private static ExecutorService wasyncExec = Executors.newFixedThreadPool(MAX_THREADS_SIZE, new WAsyncThreadFactory());

    /**
     * Outside listeners. Static, but only reached through the singleton and its lock, and emptied
     * once the manager gives up after a close.
     */
    private static Vector<WAsyncStatusListener> listenerVector = new Vector<>();

    /**
     * A fair lock, so threads adding, removing and notifying listeners take it in arrival order.
     */
    private final ReentrantLock lock = new ReentrantLock(true);

    /**
     * Internal listener made lazily by getStatusListener; the socket callbacks always go through
     * it, never straight to listenerVector.
     */
    WAsyncStatusListener statusListener = null;
    WebSocketClient client = null;

    /**
     * 连接状态初始化是 STATE_CONNECT_NOYET，由于websocket具有断开重连机制，这个状态值可以实时的去了解，websocket到底是连接/连接中 还是 连接断开状态<br>
     * <br>
     * STATE_CONNECT_NOYET 未连接<br>
     * STATE_CONNECTING 正在连接<br>
     * STATE_CONNECTED 连接成功<br>
     * STATE_DISCONNECTED 连接断开<br>
     */
    private int STATE_CONNECT_NOYET = 0;
    private int STATE_CONNECTING = 1;
    private int STATE_CONNECTED = 2;
    private int STATE_DISCONNECTED = 3;
    /**
     * Volatile because the socket callback threads write it and callers read it through
     * isConnected and connect.
     */
    private volatile int connectState = STATE_CONNECT_NOYET;

    /**
     * Text waiting for an open socket. It is emptied by drainMessage and dropped as a whole on
     * close or error.
     */
    private ConcurrentLinkedQueue<String> textQueue = new ConcurrentLinkedQueue<>();

    /**
     * 由于websocket在断开的时候，会重复的进行重连操作<br>
     * <br>
     * true 通过这种方式，可以明确的断开websocket的连续<br>
     * 这样的几个好处是<br>
     * 1.可以避免重新连接(断电,或者不稳定环境）<br>
     * 2.APP手动退出，避免重连<br>
     */
    private boolean isForceClose = false;

    private static WAsyncManager instance;

    /**
     * Synchronized lazy singleton; the socket callbacks also reach the manager through it.
     */
    public synchronized static WAsyncManager me() {
        if (instance == null)
            instance = new WAsyncManager();
        return instance;
    }

    /**
     * 创建一个websocket
     */
    private void connect() {

        // Stops a second socket being made while one is opening or open; a closed or errored state
        // lets the call go on.
        if (connectState == STATE_CONNECTING || connectState == STATE_CONNECTED) {
            return;
        }

        connectState = STATE_CONNECTING;

        String host = WAsyncConfigure.SREVER_HOST;

        // Without a cached login that has both a user id and a token, no socket is made and the
        // state is left as disconnected.
        LoginRespBody loginResp = CacheManager.me().getLoginRespBody();
        String userId = WAsyncManager.getUserId();
        String authToken = loginResp == null ? null : loginResp.getAuthToken();
        if (userId == null || authToken == null) {
            connectState = STATE_DISCONNECTED;
            return;
        }

        Draft[] drafts = {new Draft_17(), new org.java_websocket.drafts.Draft_10(), new Draft_76(), new Draft_75()};


        try {
            // The user id, padded by getUserId, and the auth token go in the handshake headers,
            // not in the URL.
            Map<String, String> hearderMap = new HashMap<>();//自定义握手头
            hearderMap.put("uuid", userId);
            hearderMap.put("X-AuthToken", authToken); // 握手加头
            // Uses Draft_17 from the array and passes 0 as the connect timeout argument.
            client = new WebSocketClient(new URI(host), drafts[0],
                    hearderMap, 0
            ) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    // The state is set to connected before the internal listener runs, so
                    // isConnected is already true while listeners handle onOpen.
                    connectState = STATE_CONNECTED;
                    me().getStatusListener().onOpen(serverHandshake);
                    // Sending is held back until the internal listener has seen the open, so
                    // queued text goes only over a confirmed connection.
                    drainMessage(); // drainMessage再真正连接成功时，处理所有消息
                }

                @Override
                public void onMessage(String msg) {
                    me().getStatusListener().onMessage(msg);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // The state must read disconnected before the internal listener runs, because
                    // its retry calls connect(), which would return at once if the state were
                    // still connected.
                    connectState = STATE_DISCONNECTED;
                    //如果关闭连接时,连续清理缓冲区选项
                    textQueue.clear();
                    me().getStatusListener().onClose(code, reason, remote);
                }

                @Override
                public void onError(Exception e) {
                    connectState = STATE_DISCONNECTED;
                    //如果发生异常时,连续清理缓冲区选项
                    textQueue.clear();
                    me().getStatusListener().onError(e);
                }

            };
            // connect() returns right away; the outcome arrives later on the client's own thread
            // through the four callbacks above.
            client.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            connectState = STATE_DISCONNECTED;
        }
    }

    /**
     * Counts closes not yet balanced by an open: each close adds one and each open takes one away.
     */
    private AtomicInteger reconnectCount = new AtomicInteger(0);

    /**
     * 最大重连次数
     */
    private int MAX_RETRY_CONNECT = 3;

    private WAsyncManager() {
    }

    /**
     * Synchronized so two callback threads can't both build the listener.
     */
    private synchronized WAsyncStatusListener getStatusListener() {

        if (statusListener != null)
            return statusListener;

        return statusListener = new WAsyncStatusListener() {
            @Override
            public void onOpen(ServerHandshake handshake) {
                LogsUtil.println("WS:onOpen");
                // After a reconnect that worked, this normally drops the count back to zero or
                // below.
                int count = reconnectCount.decrementAndGet();
                if (isForceClose) {//已强制关闭时，断开刚建立的连接
                    doDisconnect();
                    return;
                }
                if (count <= 0) {//当count<=0的时候，表明，这个是真正意义上的连接成功,只需要在真正的成功的时候,连接成功!!

                    // Worked example: after doReconnect sets 0, an open gives -1, so the count is
                    // reset to 0 and listeners get onOpen; after one close (count 1), a successful
                    // retry gives 0 and listeners get onOpen too.
                    reconnectCount.set(0);

                    try {
                        lock.lock();

                        // The loop works on a snapshot array, so a listener may add or remove
                        // listeners inside its callback without upsetting the loop.
                        WAsyncStatusListener[] listeners = listenerVector.toArray(new WAsyncStatusListener[]{});

                        for (WAsyncStatusListener listener : listeners) {
                            if (listener != null) {
                                listener.onOpen(handshake);
                            }
                        }
                    } finally {
                        lock.unlock();
                    }
                }
            }

            @Override
            public void onMessage(String msg) {
                LogsUtil.println("WS:onMessage:" + msg);
                try {
                    lock.lock();

                    WAsyncStatusListener[] listeners = listenerVector.toArray(new WAsyncStatusListener[]{});

                    for (WAsyncStatusListener listener : listeners) {
                        if (listener != null) {
                            listener.onMessage(msg);
                        }
                    }
                } finally {
                    lock.unlock();
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {

                LogsUtil.println("WS:onClose:" + code + "," + reason + "," + remote);

                // Trace from 0: three closes return 0, 1 and 2 and each starts a new connect; the
                // fourth returns 3, which is at least MAX_RETRY_CONNECT, so listeners get onClose.
                int count = reconnectCount.getAndAdd(1);

                if (isForceClose || count >= MAX_RETRY_CONNECT) {
                    try {
                        lock.lock();

                        WAsyncStatusListener[] listeners = listenerVector.toArray(new WAsyncStatusListener[]{});

                        for (WAsyncStatusListener listener : listeners) {
                            if (listener != null) {
                                listener.onClose(code, reason, remote);
                            }
                        }

                        // After this, listeners must call addStatusListener again to hear from any
                        // later connection.
                        listenerVector.clear();
                    } finally {
                        lock.unlock();
                    }
                } else {
                    connect();
                }

            }

            @Override
            public void onError(Exception e) {

                if (e != null) e.printStackTrace();
                LogsUtil.println("WS:onError:" + (e == null ? "null" : e.getMessage()));
                int count = reconnectCount.get(); // counted by the close that follows

                // Listeners see onError only once retries are used up or after a manual
                // disconnect; earlier errors are only logged.
                if (isForceClose || count >= MAX_RETRY_CONNECT) {
                    try {
                        lock.lock();

                        WAsyncStatusListener[] listeners = listenerVector.toArray(new WAsyncStatusListener[]{});

                        for (WAsyncStatusListener listener : listeners) {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    } finally {
                        lock.unlock();
                    }
                }

            }

        };
    }


    public boolean addStatusListener(WAsyncStatusListener listener) {

        try {
            lock.lock();
            // A null listener is refused with false. Vector.add accepts duplicates, so the same
            // listener added twice is called twice.
            return listener != null ? listenerVector.add(listener) : false;
        } finally {
            lock.unlock();
        }

    }

    public boolean removeStatusListener(WAsyncStatusListener listener) {
        try {
            lock.lock();
            // Vector.remove drops only the first matching entry, and returns false if none is
            // found.
            return listener != null ? listenerVector.remove(listener) : false;
        } finally {
            lock.unlock();
        }
    }

    private void drainMessage() {
        while (!textQueue.isEmpty()) {

            String text = textQueue.poll();
            // If the socket is no longer open, the message just polled and all others still queued
            // are discarded, not kept for the next connection.
            if (client == null || !client.isOpen()) {
                textQueue.clear();
                break;
            }

            if (text != null) {
                client.send(text);
            }
        }
    }


    /**
     * 手动让websocket重新连接
     */
    public void doReconnect() {
        // The flag is reset before connecting, so the new connection's callbacks aren't taken as a
        // forced close.
        isForceClose = false;
        reconnectCount.set(0);
        if (client == null || client.isClosed()) {
            // Only starts a socket when none exists or the old one is fully closed; connect() also
            // guards against a second one.
            connect();
        }
    }

    /**
     * 手动让websocket关闭
     */
    public void doDisconnect() {
        // The flag is set first so that the onClose caused by close() notifies listeners instead
        // of retrying. If the socket is still opening, the internal onOpen sees the flag and
        // closes it.
        isForceClose = true;
        if (client != null && client.isOpen()) {
            client.close();
        }
    }

    // 用户id不足11位时在前面补0
    public static String getUserId() {
        // Example: user id "123" has length 3, so 8 zeros are added and the result is
        // "00000000123"; ids of 11 or more characters are returned unchanged.
        LoginRespBody loginResp = CacheManager.me().getLoginRespBody();
        String userId = loginResp == null ? null : loginResp.getUserId();
        if (userId == null) {
            return null;
        }

        int len = userId.length();
        if (len < 11) {
            int makeUpCount = 11 - len;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < makeUpCount; i++) {
                stringBuilder.append("0");
            }
            return stringBuilder.toString() + userId;
        }

        return userId;
    }

    public boolean isConnected() {
        return connectState == STATE_CONNECTED;
    }

    /**
     * 若消息为空，则只在未连接时触发重连
     */
    public boolean connectAndSendMessage(String message) {
        if (message != null) {//消息非空消息，则加入队列
            // The message is queued before checking the connection, so a message sent while
            // offline is kept until the next open.
            textQueue.add(message);
        }
        // Returns false when a reconnect was started and the message is still queued; true means
        // it was sent now, or dropped if the socket closed meanwhile.
        boolean isNeedConnect = !isConnected();
        if (isNeedConnect) {//如果socket未连接，则重新连接
            doReconnect();
            return false;
        }
        drainMessage();
        return true;
    }

    public ExecutorService getWasyncExecutor() {
        return WAsyncManager.wasyncExec;
    }

}
