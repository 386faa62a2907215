/*
 * Callbacks for WebSocket open, incoming text, close and error, used for both internal and outside
 * listeners.
 */
package com.net.wasync;

import org.java_websocket.handshake.ServerHandshake;

public interface WAsyncStatusListener {

  void onOpen(ServerHandshake handshake);

  void onMessage(String msg);

  void onClose(int code, String reason, boolean remote);

  void onError(Exception e);
}
