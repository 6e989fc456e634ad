package com.android.component.constants;

/**
 * 常量释义
 *
 */
public class Constants {

    /**
     * 本地存储
     */
    public static final String SP_NAME = "config";  //配置缓存

    /**
     * 网络地址
     */
    public static final String SERVER_IP_IMG = "";  //IP 地址

    /**
     * 文件夹
     */
    public static final String FILE_CACHE_DIR = "cache"; //缓存文件夹

}
