/*
 * Reads the mount table by running a shell command and filters its lines for mount points that
 * look like card storage. The text lives in one static field shared by every instance: the String
 * constructor or catProcMounts sets it, and the three query methods read it, returning null while
 * it is empty. Each line is split on single whitespace characters, so index 1 is the mount point,
 * index 2 the filesystem type and index 3 the options. getExternalSDPathList applies every filter,
 * while getMountPathList and getMountLog keep only the keyword and existence checks.
 */
package com.pelnemex.common.storage;

import android.text.TextUtils;

import com.pelnemex.common.StringUtil;
import com.pelnemex.common.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MountsParser {
    public static final String CMD_CAT_PROC_MOUNTS = "cat /proc/mounts";
    public static final String[] EXSD_FS_TYPES = {"vfat", "fuse", "sdcardfs", "esdfs"};
    //全路径不以关键字开头
    public static final String[] EXSD_PATH_NOT_START_WITHES = {"/mnt/secure", "/mnt/asec", "/mnt/asec" };
    //全路径匹配SDCARD关键字
    public static final String[] SD_PATHS = {"/mnt/sdcard", "/mnt/sdcard/", "/sdcard", "/sdcard/", "/storage/sdcard0", "/storage/sdcard0/", "/mnt/shell/emulated", "/storage/emulated"};
    public static final String[] SD_CHARS = {"sd", "card","ext", "storage"};

    /**
     * Static, so setting it through one instance changes what every other instance parses.
     */
    private static String mMountsFileContent;

    public MountsParser() {
    }

    /**
     * Replaces the shared content, including anything catProcMounts stored earlier.
     */
    public MountsParser(String mountsFileContent) {
        mMountsFileContent = mountsFileContent;
    }

    public String catProcMounts() {
        Runtime runtime = Runtime.getRuntime();
        Process proc = null;
        BufferedInputStream in = null;
        BufferedReader bufReader = null;

        try {
            proc = runtime.exec(CMD_CAT_PROC_MOUNTS);

            StringBuilder builder = new StringBuilder();
            in = new BufferedInputStream(proc.getInputStream());
            bufReader = new BufferedReader(new InputStreamReader(in));
            String str;
            while ((str = bufReader.readLine()) != null) {
                builder.append(str).append("\n");
            }
            // Stored only after the whole output has been read; on an exception the previous
            // content is kept and returned.
            mMountsFileContent = builder.toString();
        } catch (Exception ex) {
            Logger.e(ex, "MountsParser catProcMounts exception:" + ex.getMessage());
        } catch (Error e) {
            Logger.e(e, "MountsParser catProcMounts error:" + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return mMountsFileContent;
    }

    public String getExternalSDPath(String defaultPath) {
        List<String> externalSDPathList = getExternalSDPathList();
        // Falls back to defaultPath when there is no content or no match; otherwise it returns the
        // first candidate in mount-table order.
        return (externalSDPathList == null || externalSDPathList.size() == 0) ? defaultPath : externalSDPathList.get(0);
    }

    public List<String> getExternalSDPathList() {
        if (TextUtils.isEmpty(mMountsFileContent)) {
            return null;
        }
        String[] mountsLineArray = mMountsFileContent.split("\n");
        if (mountsLineArray == null) {
            return null;
        }
        List<String> pathList = new ArrayList<>();
        for (String line : mountsLineArray) {
            String[] pathItems = line.split("\\s");
            // At least four fields are needed, because the options field at index 3 is read below.
            if (pathItems == null || pathItems.length <= 3) {
                continue;
            }
            // 第三项为指定的文件系统类型
            if (!StringUtil.hasEquals(pathItems[2], EXSD_FS_TYPES)) {
                continue;
            }

            // 第二项含有 SD_CHARS 中的关键字
            if (!StringUtil.hasContains(pathItems[1], SD_CHARS)) {
                continue;
            }

            // 完全匹配、开头匹配未通过
            if (StringUtil.hasStartWith(pathItems[1], EXSD_PATH_NOT_START_WITHES) || StringUtil.hasEquals(pathItems[1], SD_PATHS)) {
                continue;
            }

            //设备存在
            File externalSDFile = new File(pathItems[1]);
            if (!externalSDFile.exists() || !externalSDFile.isDirectory()) {
                continue;
            }

            //权限可读写rw
            if (!pathItems[3].startsWith("rw,")) {
                continue;
            }

            // 排除父目录为根目录的路径
            String parent = externalSDFile.getParent();
            // Example: "/sdcard2" has parent "/" and is skipped, while "/storage/ABCD" has parent
            // "/storage" and is kept.
            if (File.separator.equals(parent)) {
                continue;
            }
            pathList.add(pathItems[1]);
        }

        return pathList;
    }

    public String getMountLog() {
        if (TextUtils.isEmpty(mMountsFileContent)) {
            return null;
        }

        String[] mountsLineArray = mMountsFileContent.split("\n");
        if (mountsLineArray == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (String line : mountsLineArray) {
            String[] pathItems = line.split("\\s");
            // Three fields suffice here; the rw flag below checks the field count before reading
            // index 3.
            if (pathItems == null || pathItems.length < 3) {
                continue;
            }

            if (!StringUtil.hasContains(pathItems[1], SD_CHARS)) {
                continue;
            }

            builder.append(line).append("\n");

            File externalSDFile = new File(pathItems[1]);
            // Each matching line is followed by a status line giving its existence, directory flag
            // and rw state, for diagnostics.
            builder.append("exists:" + externalSDFile.exists()).append(", isDirectory:" + externalSDFile.isDirectory())
                    .append(", rw:" + (pathItems.length > 3 && pathItems[3].startsWith("rw,")));
            builder.append("\n");
        }
        return builder.toString();
    }

    public List<String> getMountPathList() {
        if (TextUtils.isEmpty(mMountsFileContent)) {
            return null;
        }

        String[] mountsLineArray = mMountsFileContent.split("\n");
        if (mountsLineArray == null) {
            return null;
        }

        List<String> pathList = new ArrayList<>();
        for (String line : mountsLineArray) {
            String[] pathItems = line.split("\\s");
            if (pathItems == null || pathItems.length < 3) {
                continue;
            }

            if (!StringUtil.hasContains(pathItems[1], SD_CHARS)) {
                continue;
            }

            File externalSDFile = new File(pathItems[1]);
            // Only the keyword and existence checks apply, so internal storage and read-only
            // mounts can appear here too.
            if (externalSDFile.exists() && externalSDFile.isDirectory()) {
                pathList.add(pathItems[1]);
            }
        }
        return pathList;
    }
}
