/*
 * Root folder of the app on shared external storage, computed once at class load and ending in a
 * slash so file names can be appended directly.
 */
package com.dordeno.commitlibrary.constant;

import android.os.Environment;

/**
 * 文件目录：应用在外部存储上的根目录
 */
public final class FileManager {

    public static final String BASE_DIR = Environment.getExternalStorageDirectory().getPath() + "/dordeno/";
}
