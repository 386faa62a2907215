/*
 * Chooses the WebSocket endpoint: the test host in debug mode, otherwise the office host.
 */
package com.net.wasync;

import com.EasycashConstants;

public class WAsyncConfigure {

    private static final String OFFICE_HOST = "ws://203.0.113.10:6111/ws/auto";
    private static final String TEST_HOST = "ws://192.168.2.224:6111/ws/auto";
    private static final String TMP_HOST = "ws://192.168.2.138:6111/ws/auto";

    public static String SREVER_HOST =
            EasycashConstants.IS_DEBUG_MODE ? TEST_HOST : OFFICE_HOST;

}
