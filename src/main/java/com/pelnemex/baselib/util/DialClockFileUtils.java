/*
 * Finds the JSON config and the large, medium and small image folders anywhere inside an unpacked
 * resource folder. It reads the JSON as UTF-8 text and maps it with Gson to the dial clock or
 * electricity bean. Every search visits entries in name order and goes depth-first, so the same
 * folder always yields the same file. readFileContent builds on getJsonFile, and the size getters
 * build on findDir.
 */
package com.pelnemex.baselib.util;

import com.google.gson.Gson;
import com.pelnemex.api.bean.DialClockJsonBean;
import com.pelnemex.api.bean.ElectricityJsonBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 读取解压后的组件资源包：包内的 json 配置与 large / medium / small 三个尺寸的图片目录
 */
public class DialClockFileUtils {

    /**
     * 资源包内的 json 配置文件；传入的是文件时直接返回
     */
    public static File getJsonFile(File dir) {
        // A missing path, or a folder that cannot be listed, gives null rather than an exception.
        if (dir == null || !dir.exists()) {
            return null;
        }
        if (dir.isFile()) {
            return dir;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        // JSON files at this level win over deeper ones: a folder holding b.json and a subfolder
        // with a.json returns b.json.
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".json")) {
                return file;
            }
        }
        // Subfolders are searched in name order, and the first one holding any JSON file ends the
        // search.
        for (File file : files) {
            if (file.isDirectory()) {
                File json = getJsonFile(file);
                if (json != null) {
                    return json;
                }
            }
        }
        return null;
    }

    public static String readFileContent(File dir) throws IOException {
        File jsonFile = getJsonFile(dir);
        if (jsonFile == null) {
            // getJsonFile's null becomes an exception, so callers always get either text or a
            // failure.
            throw new IOException("json file not found in " + dir);
        }
        try (InputStream in = new FileInputStream(jsonFile)) {
            // The buffer is sized from the file length. The loop is needed because one read may
            // return fewer bytes. It stops early at end of stream, and only the bytes read are
            // decoded.
            byte[] buffer = new byte[(int) jsonFile.length()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        }
    }

    public static DialClockJsonBean parseDialClockJson(String content) {
        // A new Gson is built on each call, so no parser state is shared between calls.
        return new Gson().fromJson(content, DialClockJsonBean.class);
    }

    public static ElectricityJsonBean parseElectricityJson(String content) {
        return new Gson().fromJson(content, ElectricityJsonBean.class);
    }

    public static List<File> getLargeFiles(File dir) {
        return listSizeFiles(dir, "large");
    }

    public static List<File> getMediumFiles(File dir) {
        return listSizeFiles(dir, "medium");
    }

    public static List<File> getSmallFiles(File dir) {
        return listSizeFiles(dir, "small");
    }

    /**
     * 尺寸目录下的文件，按名称排序；找不到目录时返回 null
     */
    private static List<File> listSizeFiles(File dir, String sizeName) {
        File sizeDir = findDir(dir, sizeName);
        if (sizeDir == null) {
            return null;
        }
        // An existing folder without regular files gives an empty list, not null; subfolders
        // inside it are skipped.
        File[] files = sizeDir.listFiles();
        if (files == null) {
            return null;
        }
        List<File> list = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                list.add(file);
            }
        }
        // Files compare by path name, so frames named 01.png and 02.png come out in that order.
        Collections.sort(list);
        return list;
    }

    private static File findDir(File dir, String name) {
        if (dir == null || !dir.isDirectory()) {
            return null;
        }
        // A direct child with that name wins before any deeper match is searched.
        File direct = new File(dir, name);
        if (direct.isDirectory()) {
            return direct;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        for (File file : files) {
            // Regular files return null at once from the folder check, so only subfolders are
            // descended, in name order.
            File found = findDir(file, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
