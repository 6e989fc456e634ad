package com.android.component.constants;

/**
 * 广播常量 Action
 *
 */
public class Action {

    /**
     * 监听网络变化广播
     */
    public static final String NET_WORK_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * 关闭整个应用程序广播
     */
    public static final String CLOSE_APPLICATION = "android.intent.action.CLOSE_SYSTEM_DIALOGS";
}
