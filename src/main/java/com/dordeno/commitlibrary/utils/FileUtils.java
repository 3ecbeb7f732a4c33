/*
 * Recursive helpers that total a file tree's size, delete a tree, and clear the app's internal
 * and, when mounted, external cache folders.
 */
package com.dordeno.commitlibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件工具：文件夹大小、删除与缓存清理
 */
public final class FileUtils {

    /**
     * 文件或文件夹（含子文件夹）的字节数；不存在时为 0
     */
    public static long getFolderSize(File file) {
        // listFiles returns null for a plain file or a missing path, so those fall through to the
        // file-length-or-zero case.
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            return file != null && file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File f : files) {
            // Each child is measured recursively, so nested folders add up. For example, a folder
            // holding a 3-byte file and a subfolder with a 5-byte file totals 8.
            size += getFolderSize(f);
        }
        return size;
    }

    /**
     * 删除文件或文件夹及其内容
     */
    public static boolean deleteDir(File dir) {
        // Children are deleted first because File.delete fails on a non-empty directory. Only the
        // top-level delete decides the returned value.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDir(f);
            }
        }
        return dir.delete();
    }

    /**
     * 清除内部缓存，外部存储可用时也清除外部缓存
     */
    public static void clearAllCache(Context context) {
        // This also removes the cache folder itself, not just its contents.
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }
}
