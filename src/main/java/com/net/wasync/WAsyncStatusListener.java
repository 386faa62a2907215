package com.net.wasync;

import org.java_websocket.handshake.ServerHandshake;

public interface WAsyncStatusListener {

  void onOpen(ServerHandshake s);

  void onMessage(String msg);

  void onClose(int i, String s, boolean b);

  void onError(Exception e);
}
