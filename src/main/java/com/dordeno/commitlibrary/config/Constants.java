package com.dordeno.commitlibrary.config;

/**
 * 公共配置
 */
public final class Constants {

    /**
     * 下载目录，应用启动时设置
     */
    public static String DOWNLOAD_DIR;
}
