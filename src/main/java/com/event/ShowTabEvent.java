package com.event;

/**
 * 切换主页tab; tabIndex 为 1 时切到第一个tab.
 */
public class ShowTabEvent {
    /**
     * Any int is accepted, and the range of tab indexes is not checked here.
     */
    public int tabIndex;

    public ShowTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
