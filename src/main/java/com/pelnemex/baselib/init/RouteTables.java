/*
 * Collects the fully qualified names of the class files directly inside the route package on every
 * class-path root, whether a folder or a jar. seed writes that set into ARouter's preference cache
 * together with the current app version. It must finish before ARouter's init reads that cache. An
 * empty result writes nothing.
 */
package com.pelnemex.baselib.init;

import android.content.Context;

import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.PackageUtils;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Lets ARouter find the route tables where its dex scan finds none (a JVM host): the classes of
 * package {@link Consts#ROUTE_ROOT_PAKCAGE} on the class path are written to ARouter's own cache
 * (the list its init reads when the app version is unchanged). On a device the package is in dex
 * files, nothing is found here and ARouter scans as usual.
 */
public final class RouteTables {
    private RouteTables() {
    }

    /**
     * Returns without writing when nothing was found, so on a device the cache and the stored
     * version stay as ARouter left them.
     */
    public static void seed(Context context) {
        Set<String> names = classNames();
        if (names.isEmpty()) {
            return;
        }
        // Its result is unused; the call comes before updateVersion because, in ARouter,
        // updateVersion stores the version that isNewVersion last read.
        PackageUtils.isNewVersion(context);
        context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, names).apply();
        PackageUtils.updateVersion(context);
    }

    /**
     * Every class file counts, nested ones included, and the HashSet drops duplicates when the
     * package appears in more than one root.
     */
    static Set<String> classNames() {
        Set<String> names = new HashSet<>();
        String pkg = Consts.ROUTE_ROOT_PAKCAGE;
        String dir = pkg.replace('.', '/');
        try {
            // getResources returns every root that holds the package's folder, so classes split
            // across folders and jars are all gathered.
            Enumeration<URL> urls = RouteTables.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // Only direct children are listed, not subfolders; list() gives null when the
                    // path is not a readable folder.
                    String[] files = new File(url.toURI()).list();
                    if (files != null) {
                        for (String file : files) {
                            if (file.endsWith(".class")) {
                                // The 6 characters removed are ".class", so X.class becomes the
                                // package name plus ".X".
                                names.add(pkg + "." + file.substring(0, file.length() - 6));
                            }
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        // Keeps only entries directly inside the package: with dir a/b,
                        // a/b/X.class passes and a/b/c/Y.class fails because another slash follows
                        // the prefix.
                        if (entry.startsWith(dir + "/") && entry.endsWith(".class") && entry.indexOf('/', dir.length() + 1) < 0) {
                            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            // A failing root ends the scan, and the names already collected are still returned.
            return names;
        }
        return names;
    }
}
