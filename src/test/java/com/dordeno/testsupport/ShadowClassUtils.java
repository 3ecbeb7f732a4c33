/*
 * Replaces ARouter's ClassUtils.getFileNameByPackageName under Robolectric: it asks the context
 * class loader for each class-path root holding the package and collects the fully qualified names
 * of the classes directly in it, from directories and jars alike.
 */
package com.dordeno.testsupport;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter's start: on a device ARouter lists its generated route classes from
 * the APK's dex files; here they are listed from the class path.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        // Resource paths use slashes, so a.b is looked up as a/b.
        String path = packageName.replace('.', '/');
        Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                // Only files directly in the directory are taken, not subpackages; listFiles
                // returns null for an unreadable path, which counts as empty.
                File[] files = new File(root.getPath()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    if (file.getName().endsWith(".class")) {
                        classNames.add(packageName + "." + file.getName().replace(".class", ""));
                    }
                }
            } else if ("jar".equals(root.getProtocol())) {
                // The connection yields the whole jar, so its entries are filtered to classes
                // directly under path: no later slash is allowed, e.g. a/b/C.class passes and
                // a/b/c/D.class does not.
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                        classNames.add(name.replace('/', '.').replace(".class", ""));
                    }
                }
            }
        }
        // Roots of any other protocol are ignored; the set drops names found in more than one
        // root.
        return classNames;
    }
}
