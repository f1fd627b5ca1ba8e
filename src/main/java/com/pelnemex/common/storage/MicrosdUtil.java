/*
 * Routes file operations (rename, create, delete, make directory, copy, open for writing) either
 * to java.io.File or, on API 21 and above for paths that isMicrosd accepts, to DocumentsContract
 * calls against a tree URI the user granted. setAndSaveRootUri persists the granted tree URI in
 * SharedPreferences, and init restores it only if the ContentResolver still lists that exact URI
 * among persisted permissions. Both turn it into a document root string kept in a static field.
 * getDocumentUri appends an encoded relative path to that root, so every card operation depends on
 * init or setAndSaveRootUri having run first. The "AndSyncDB" variants collect affected file paths
 * and pass them to MediaUtil.scanFile.
 */
package com.pelnemex.common.storage;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.pelnemex.common.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MicrosdUtil {
    private static final String TAG = "MicrosdUtil";

    /**
     * Callback set by init; while it is null, both permission-request methods only log and do
     * nothing else.
     */
    private static IMicrosdAuth mMicrosdAuth;
    /**
     * Document root derived from the granted tree URI. It stays null until init finds a matching
     * persisted permission or setAndSaveRootUri runs, and hasWritePrivilege treats null or empty
     * as no card access.
     */
    private static String mDocumentRootUri;

    /**
     * Implemented by the caller to ask the user for card access; applyMicrosdWritePrivilege
     * returns the synchronous method's answer directly as its own result.
     */
    public interface IMicrosdAuth {
        /**
         * 异步申请外置SD卡权限
         */
        void applyWritePrivilegeAsync();
        /**
         * 申请外置SD卡权限
         * true: 接下来的会继续执行读写操作
         * false: 不继续执行后面的读写操作
         * @return 是否获得权限
         */
        boolean applyWritePrivilege();
    }

    /**
     * 初始化SD卡写入权限
     * @param context 上下文
     * @param microsdAuth SD卡权限授权接口
     */
    public static void init(Context context, IMicrosdAuth microsdAuth) {
        mMicrosdAuth = microsdAuth;
        // An empty string means nothing was saved, so the permission check is skipped and
        // mDocumentRootUri keeps whatever value it already had.
        String externalStoragePath = readMicrosdUri(context);
        if (!TextUtils.isEmpty(externalStoragePath)) {
            List<UriPermission> ups = context.getContentResolver().getPersistedUriPermissions();
            Logger.d("ups: " + (ups == null? "none" : ups.toString()));
            if (ups != null && ups.size() > 0) {
                for (UriPermission up: ups) {
                    // Exact string equality with the saved tree URI, so only a grant still held
                    // for that same URI restores the root; if the grant was released, card writes
                    // stay disabled.
                    if (externalStoragePath.equals(up.getUri().toString())) {
                        mDocumentRootUri = rootUriToDocumentRootUri(externalStoragePath);
                        break;
                    }
                }
            }
        }
        Logger.d(mDocumentRootUri);
    }

    /**
     * 是否有外置SD卡的写入权限
     * @return
     */
    public static boolean hasWritePrivilege() {
        if (TextUtils.isEmpty(getDocumentRootUri())) {
            return false;
        }
        return true;
    }

    /**
     * 申请外置SD卡目录写入权限
     * @return
     */
    public static boolean applyMicrosdWritePrivilege(String path) {
        boolean hasPrivilege = hasWritePrivilege();
        if (hasPrivilege) {
            return true;
        }
        // Reaching here means hasPrivilege is false, so without a registered callback the method
        // returns false.
        if (mMicrosdAuth != null) {
            return mMicrosdAuth.applyWritePrivilege();
        } else {
            Logger.d("MicrosdAuthListener not register.");
        }
        return hasPrivilege;
    }

    /**
     * 异步申请外置SD卡目录写入权限
     */
    public static void applyMicrosdWritePrivilegeAsync(String path) {
        if (mMicrosdAuth != null) {
            mMicrosdAuth.applyWritePrivilegeAsync();
        } else {
            Logger.d("MicrosdAuthListener not register.");
        }
    }

    /**
     * 是否5.0及以上版本
     * @return
     */
    public static boolean isGE21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Derives the MIME type passed to createDocument when a card file is created. Extensions in
     * the fixed chain take priority over MimeTypeMap, so "mkv" always yields video/x-matroska. Any
     * other extension is looked up in MimeTypeMap, and an unknown one such as "xyz" falls through
     * to application/octet-stream.
     */
    private static String getMimeType(String filename) {
        String ext = FileUtil.getExtFromFilename(filename);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String mimeType;
        if ("rm".equals(ext)) {
            mimeType = "video/rm";
        } else if ("html".equals(ext)) {
            mimeType = "text/html";
        } else if ("epub".equals(ext)) {
            mimeType = "application/epub+zip";
        } else if ("jar".equals(ext)) {
            mimeType = "application/java-archive";
        } else if ("jad".equals(ext)) {
            mimeType = "text/vnd.sun.j2me.app-descriptor";
        } else if ("umd".equals(ext)) {
            mimeType = "application/umd";
        } else if ("chm".equals(ext)) {
            mimeType = "application/vnd.ms-htmlhelp";
        } else if ("pdb".equals(ext)) {
            mimeType = "application/vnd.palm";
        } else if ("rmvb".equals(ext)) {
            mimeType = "video/rmvb";
        } else if ("mkv".equals(ext)) {
            mimeType = "video/x-matroska";
        } else if ("flv".equals(ext)) {
            mimeType = "video/x-flv";
        } else if ("aac".equals(ext)) {
            mimeType = "audio/x-aac";
        } else if (ext.equals("js")){
            mimeType = "application/x-javascript";
        } else if (ext.equals("ogg")) {
            mimeType = "audio/x-ogg";
        } else if (mime.hasExtension(ext)) {
            mimeType = mime.getMimeTypeFromExtension(ext);
        } else {
            mimeType = "application/octet-stream";
        }
        return mimeType;
    }

    public static String getDocumentRootUri() {
        return mDocumentRootUri;
    }

    /**
     * 获取外置SD卡路径对应的Uri
     * @param path 外置SD卡路径
     * @return Uri
     */
    public static Uri getDocumentUri(String path) {
        // With no granted root there is nothing to build on, so null is returned and each caller
        // treats that as failure.
        String rootUri = getDocumentRootUri();
        if (TextUtils.isEmpty(rootUri)) {
            return null;
        }

        // The first entry of the secondary storage list is taken as the card root that all card
        // paths are made relative to.
        String extDir = StoragePath.getSecondaryStorageDirectory().get(0);
        // A path given through the /mnt alias of the card uses the alias as its root.
        if (!path.startsWith(extDir) && path.startsWith("/mnt")) {
            // Example: extDir "/storage/ABCD-1234" and path "/mnt/ABCD-1234/x" gives extDir
            // "/mnt/ABCD-1234", so the relative part is cut against the alias instead.
            extDir = (path.startsWith("/mnt/") ? "/mnt/" : "/mnt") + new File(extDir).getName();
        }
        // Only a length check: a path shorter than the root cannot lie under it, but a longer path
        // is not verified to start with the root.
        if (path.length() < extDir.length()) {
            return null;
        }
        if (path.equals(extDir)) {
            return Uri.parse(rootUri);
        }
        // Strips the root plus one separator. Example: "/storage/ABCD-1234/Music/a b.mp3" leaves
        // "Music/a b.mp3", which Uri.encode turns into "Music%2Fa%20b.mp3" before it is appended
        // straight after the document root.
        String extPath = path.substring((extDir.endsWith("/") ? extDir : extDir + File.separator).length());

        return Uri.parse(rootUri + Uri.encode(extPath));
    }

    /**
     * 判断文件路径是否在外置SD卡上
     * @param fullPath 文件路径
     * @return
     */
    public static boolean isMicrosd(String fullPath) {
        // Rejects empty input and "/" before the first secondary storage directory is read, then
        // accepts either a direct prefix match or the /mnt alias below.
        if (!TextUtils.isEmpty(fullPath) && StoragePath.isSecondaryStorage(fullPath) && !fullPath.equals("/")) {
            String sdCard = StoragePath.getSecondaryStorageDirectory().get(0);
            if (sdCard != null) {
                if (fullPath.startsWith(sdCard)) {
                    return true;
                }
                // Drops "/mnt" and an optional slash, then prefix-matches the card directory's
                // name. Example: with card "/storage/ABCD-1234", "/mnt/ABCD-1234/x" gives tail
                // "ABCD-1234/x", which returns true.
                if (fullPath.startsWith("/mnt")) {
                    String tail = fullPath.substring(4);
                    if (tail.startsWith("/")) {
                        tail = tail.substring(1);
                    }
                    File sdCardFile = new File(sdCard);
                    return tail.startsWith(sdCardFile.getName());
                }
            }
        }
        return false;
    }

    /**
     * 重命名
     * @param oldPath 原路径
     * @param newPath 新路径
     * @return 是否成功
     */
    @SuppressLint("NewApi")
    public static boolean renameTo(Context context, File oldPath, File newPath) {
        // Below API 21 there is no document API, so even card paths use File.renameTo.
        if (!isGE21()) {
            return oldPath.renameTo(newPath);
        }

        if (isMicrosd(oldPath.getAbsolutePath())) {
            Uri oldUri = getDocumentUri(oldPath.getAbsolutePath());
            if (oldUri != null) {
                // Only newPath's name is passed, so on the card the document is renamed within its
                // current directory and newPath's parent plays no part.
                Uri newUri = renameDocument(context.getContentResolver(), oldUri, newPath.getName());
                if (newUri == null) {
                    return false;
                } else {
                    return true;
                }
            }
            // The card path got no document URI, so the method fails without trying File.renameTo.
            return false;
        } else {
            return oldPath.renameTo(newPath);
        }
    }

    /**
     * 重命名，并同步数据库
     * @param oldPath 原路径
     * @param newPath 新路径
     * @return 是否成功
     */
    @SuppressLint("NewApi")
    public static boolean renameToAndSyncDB(Context context, File oldPath, File newPath) {
        boolean result = false;
        List<String> paths = new ArrayList<String>();
        // Paths under the old location are collected before the rename, while they still exist;
        // the call after the rename adds the new locations to the same list, so a single scan
        // covers both.
        scanSubFilePath(oldPath, paths);
        if (!isGE21()) {
            result = oldPath.renameTo(newPath);
        } else {
            if (isMicrosd(oldPath.getAbsolutePath())) {
                Uri oldUri = getDocumentUri(oldPath.getAbsolutePath());
                // If no document URI can be built, result stays false but the scan below still
                // runs.
                if (oldUri != null) {
                    Uri newUri = renameDocument(context.getContentResolver(), oldUri, newPath.getName());
                    if (newUri == null) {
                        result = false;
                    } else {
                        result = true;
                    }
                }
            } else {
                result = oldPath.renameTo(newPath);
            }
        }
        scanSubFilePath(newPath, paths);

        MediaUtil.scanFile(context, paths.toArray(new String[paths.size()]), true);
        return result;
    }

    /**
     * 重命名文档，需要 SDK >=21
     * @param contentResolver 内容解析器
     * @param documentUri 要重命名的文档的 uri
     * @param displayName 显示名称
     * @return 重命名后的文档的 uri
     */
    private static Uri renameDocument(ContentResolver contentResolver, Uri documentUri, String displayName) {
        // A FileNotFoundException becomes null, which renameTo and renameToAndSyncDB read as
        // failure; other exceptions propagate.
        try {
            return DocumentsContract.renameDocument(contentResolver, documentUri, displayName);
        } catch (FileNotFoundException e) {
            Log.d(TAG, "renameDocument：" + e.getMessage());
            return null;
        }
    }

    /**
     * 复制文件，包括内置和外置SD卡
     * @param srcFile 源文件
     * @param destFile 目标文件
     * @return true: 复制成功
     */
    public static boolean copyFile(Context context, File srcFile, File destFile) {
        Log.d(TAG, "copyFile destFile:" + destFile.getAbsolutePath());
        boolean result = false;
        if (!srcFile.exists()) {
            return false;
        }

        // The result of mkdirs is not checked; a missing parent instead shows up when the file is
        // created or opened below.
        if (!destFile.getParentFile().exists()) {
            mkdirs(context, destFile.getParentFile());
        }

        // An existing destination is reused rather than recreated; creation failure ends the copy
        // with false before any stream is opened.
        if (!destFile.exists()) {
            boolean isok = createNewFile(context, destFile);
            if (!isok) {
                return false;
            }
        }

        FileInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Result starts true and only an IOException clears it, which also covers a
            // FileNotFoundException from either open call. Data moves in 10240-byte chunks until
            // read returns -1.
            result = true;
            inputStream = new FileInputStream(srcFile);
            outputStream = openOutputStream(context, destFile);
            byte[] byffer = new byte[10240];
            int temp = 0;
            while ((temp = inputStream.read(byffer)) > 0) {
                outputStream.write(byffer, 0,temp);
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 复制文件，包括内置和外置SD卡，并同步数据库
     * @param srcFile 源文件
     * @param destFile 目标文件
     * @return true: 复制成功
     */
    public static boolean copyToDirectory(Context context, File srcFile, File destFile) {
        // destFile is the target directory and srcFile lands inside it under its own name. Only
        // files copied successfully are scanned, including those copied before a failure stopped
        // the copy.
        List<String> paths = new ArrayList<String>();
        boolean result = copyToDirectory(context, srcFile, destFile, paths);
        MediaUtil.scanFile(context, paths.toArray(new String[paths.size()]), false);

        paths.clear();

        return result;
    }

    /**
     * 打开写文件输出流
     * @param context 上下文
     * @param file 文件
     * @return 写文件输出流
     * @throws FileNotFoundException
     */
    public static OutputStream openOutputStream(Context context, File file) throws FileNotFoundException {
        // The ContentResolver stream is used only on API 21+, for a card path, with a granted root
        // and a non-null URI. In every other case, including a missing URI, the code falls back to
        // FileOutputStream.
        if (isGE21()) {
            if (isMicrosd(file.getAbsolutePath())) {
                boolean hasWritePrivilege = hasWritePrivilege();
                if (hasWritePrivilege) {
                    if (file.isDirectory()) {
                        mkdirs(context, file);
                    }
                    // The document is created first because the ContentResolver stream is opened
                    // on a document URI built from the path.
                    if (!file.exists()) {
                        createNewFile(context, file);
                    }
                    Uri uri = getDocumentUri(file.getPath());
                    if (uri != null) {
                        return context.getContentResolver().openOutputStream(uri);
                    }
                }
            }
        }

        return new FileOutputStream(file);
    }

    /**
     * 创建新文件
     * @return
     */
    @SuppressLint("NewApi")
    public static boolean createNewFile(Context context, File file) {
        // On the card an existing file yields false, like File.createNewFile. Otherwise a document
        // is created under the parent's URI, with its MIME type taken from the name. A null parent
        // URI gives false, with no java.io fallback.
        boolean result = false;
        if (isGE21()) {
            if (isMicrosd(file.getAbsolutePath())) {
                if (file.exists()) {
                    return false;
                }

                Uri uri = getDocumentUri(file.getParent());
                if (uri != null) {
                    ContentResolver resolver = context.getContentResolver();
                    String mimeType;
                    mimeType = getMimeType(file.getName());
                    Uri uri2 = createDocument(resolver, uri, mimeType, file.getName());
                    Log.d(TAG, "createNewFile：" + uri2);

                    if (uri2 == null) {
                        return false;
                    } else {
                        result = true;
                    }
                }
                return result;
            }
        }

        try {
            result = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * 删除文件
     * @param file 要删除的文件
     * @return 是否删除成功
     */
    @SuppressLint("NewApi")
    public static boolean deleteFile(Context context, File file) {
        // Card files are removed through deleteDocument; any exception, from either branch, is
        // turned into false.
        boolean result = false;
        try {
            if (!isGE21()) {
                result = file.delete();
            } else {
                if (isMicrosd(file.getAbsolutePath())) {
                    Uri uri = getDocumentUri(file.getAbsolutePath());
                    if (uri != null) {
                        ContentResolver contentResolver = context.getContentResolver();
                        result = deleteDocument(contentResolver, uri);
                    }
                } else {
                    result = file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 创建目录
     * @param dir 要创建的目录
     * @return 是否创建成功
     */
    @SuppressLint("NewApi")
    public static boolean mkdir(Context context, File dir) {
        // Below API 21 and off the card mkdirs creates every missing level, but on the card only
        // the last level is created, as a MIME_TYPE_DIR document under the parent's URI, so the
        // parent must already exist.
        boolean result = false;
        try {
            if (!isGE21()) {
                result = dir.mkdirs();
            } else {
                if (isMicrosd(dir.getAbsolutePath())) {
                    Uri uri = getDocumentUri(dir.getParent());
                    if (uri != null) {
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri doc = createDocument(contentResolver, uri, DocumentsContract.Document.MIME_TYPE_DIR, dir.getName());
                        if (doc == null) {
                            result = false;
                        } else {
                            result = true;
                        }
                    }
                } else {
                    result = dir.mkdirs();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 创建多级目录
     * @param dir 要创建的多级目录
     * @return 是否创建成功
     */
    public static boolean mkdirs(Context context, File dir) {
        // Recurses up to the first existing ancestor, then creates each level on the way back
        // down. Example: with only /a present, mkdirs(/a/b/c) calls mkdir(/a/b), then
        // mkdir(/a/b/c). The return value reflects only the last level.
        if (!dir.getParentFile().exists()) {
            mkdirs(context, dir.getParentFile());
        }
        return mkdir(context, dir);
    }

    /**
     * 删除文件并同步数据库
     * @param dir 要删除的目录或文件
     * @return 是否成功删除
     */
    @SuppressLint("NewApi")
    public static boolean deleteFileOrDirAndSyncDB(Context context, File dir) {
        // On the card the file paths are gathered before deleteDocument, because the tree can no
        // longer be listed afterwards, and one deleteDocument call removes the whole document. Off
        // the card, deleteAndSyncDB deletes recursively.
        boolean result = false;
        try {
            if (!isGE21()) {
                result = deleteAndSyncDB(context, dir.getAbsolutePath());
            } else {
                if (isMicrosd(dir.getAbsolutePath())) {
                    Uri uri = getDocumentUri(dir.getAbsolutePath());
                    if (uri != null) {
                        ContentResolver contentResolver = context.getContentResolver();
                        List<String> paths = new ArrayList<String>();
                        scanSubFilePath(dir, paths);
                        result = deleteDocument(contentResolver, uri);

                        MediaUtil.scanFile(context, paths.toArray(new String[paths.size()]), true);
                        paths.clear();
                    }
                } else {
                    result = deleteAndSyncDB(context, dir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 删除文档
     * @param contentResolver 内容解析器
     * @param documentUri 要删除的文档的 uri
     * @return 是否成功删除，true: 删除成功
     */
    public static boolean deleteDocument(ContentResolver contentResolver, Uri documentUri) {
        try {
            // A FileNotFoundException becomes false; other exceptions propagate to the caller.
            return DocumentsContract.deleteDocument(contentResolver, documentUri);
        } catch (FileNotFoundException e) {
            Log.d(TAG, "deleteDocument：" + e.getMessage());
            return false;
        }
    }

    /**
     * 复制文件（内置和外置SD卡均可）
     * @param srcFile 源文件
     * @param destFile 目标文件
     * @return true: 复制成功
     */
    private static boolean copyToDirectory(Context context, File srcFile, File destFile, List<String> paths) {
        boolean result = true;
        // newFile is srcFile's name under destFile, and it becomes the destination directory for
        // the children when srcFile is a directory.
        String destFilePath = FileUtil.makePath(destFile.getAbsolutePath(), srcFile.getName());
        File newFile = new File(destFilePath);
        // 如果是一个目录, //遍历子目录下的所有文件及文件夹
        if(srcFile.isDirectory()){
            File[] files = srcFile.listFiles();
            if (files != null) {
                // Hidden entries and those rejected by FileUtil.isNormalFile are skipped. The
                // first failed child stops the remaining siblings and makes the whole call return
                // false. Directories are never created directly here, so an empty directory
                // produces nothing and returns true.
                for (File f : files) {
                    if (!f.isHidden() && FileUtil.isNormalFile(f.getAbsolutePath())) {
                        result = copyToDirectory(context, f, newFile, paths);
                        if (!result) {
                            return false;
                        }
                    }
                }
            }
        } else {
            result = copyFile(context, srcFile, newFile);
            if (result && paths != null) {
                paths.add(newFile.getAbsolutePath());
            }
        }

        return result;
    }

    /**
     * 收集目录下的所有文件的路径
     * @param path 存储目录
     * @param paths 存储目录下的所有文件的路径列表
     */
    public static void scanSubFilePath(File path, List<String> paths) {
        // 如果是一个目录, //遍历子目录下的所有文件及文件夹
        if (path.isDirectory()) {
            // Adds only non-directory paths, in listing order. An unlistable directory adds
            // nothing, and a path that does not exist is not a directory, so it is added as given.
            File[] fs = path.listFiles();
            if (fs != null) {
                for (File f : fs) {
                    scanSubFilePath(f, paths);
                }
            }
        } else {
            if (paths != null) {
                paths.add(path.getAbsolutePath());
            }
        }
    }

    /**
     * 删除路径对应的文件或目录，并同步数据库
     * @param path 要删除的文件或目录路径
     * @return 是否成功删除
     */
    private static boolean deleteAndSyncDB(Context context, String path) {
        // An empty path returns false without scanning; a null context deletes but skips the scan.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        List<String> paths = new ArrayList<String>();
        boolean result = deleteAndSyncDB(context, new File(path), paths);
        if (context != null) {
            MediaUtil.scanFile(context, paths.toArray(new String[paths.size()]), true);
            paths.clear();
        }
        return result;
    }

    /**
     * 删除文件或目录，并同步数据库
     * @param file 要删除的文件或目录
     * @param paths 文件或目录下的所有文件
     * @return 是否成功删除
     */
    private static boolean deleteAndSyncDB(Context context, File file, List<String> paths) {
        boolean result = false;
        // When a call starts with exactly 100 collected paths and a context is present, those
        // paths are scanned and the list is cleared.
        if (paths != null && paths.size() == 100) {
            if (context != null) {
                MediaUtil.scanFile(context, paths.toArray(new String[paths.size()]), true);
                paths.clear();
            }
        }
        if (file == null) {
            return false;
        }

        // A missing file counts as deleted, and its path is still reported for scanning.
        if (!file.exists()) {
            if (paths != null) {
                paths.add(file.getAbsolutePath());
            }
            Log.e(TAG, "deleteFileOrDirAndSyncDB() file not exists : " + file.getAbsolutePath());
            return true;
        }

        // An unwritable entry stops this branch with false before anything under it is deleted.
        if (!file.canWrite()) {
            Log.e(TAG, "deleteFileOrDirAndSyncDB() file cann't write : " + file.getAbsolutePath());
            return false;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Child results are ignored; if any child remains, the directory's own delete
                    // below fails and that failure is what gets returned.
                    deleteAndSyncDB(context, child, paths);
                }
            }
        }
        // Unlike scanSubFilePath, deleted directories are recorded here too, each added after its
        // children.
        result = file.delete();
        if (result) {
            if (paths != null) {
                paths.add(file.getAbsolutePath());
            }
        }
        return result;
    }

    /**
     * 将 root uri 转换成 document root uri
     * @param rootUri SD卡根目录对应的 uri
     * @return
     */
    private static String rootUriToDocumentRootUri(String rootUri) {
        return rootUri + "/document/" + rootUri.substring(rootUri.lastIndexOf("/") + 1);
    }

    /**
     * 从SharedPreferences中读取SD卡 uri
     * @param context 上下文
     * @return 返回读取的 SD卡 uri
     */
    private static String readMicrosdUri(Context context) {
        // Returns "" when nothing has been saved, which init treats as no grant.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Pelnemex_Microsd", context.MODE_PRIVATE);
        return sharedPreferences.getString("LollipopExternalUri", "");
    }

    /**
     * 设置 SD卡Uri 并且保存在 SharedPreferences 中
     * @param context 上下文
     * @param rootUri 根目录 uri
     */
    public static void setAndSaveRootUri(Context context, Uri rootUri) {
        // The raw tree URI is saved so that init can later match it against persisted permissions,
        // while the derived document root takes effect at once for this process.
        saveMicrosdUri(context, rootUri.toString());
        mDocumentRootUri = rootUriToDocumentRootUri(rootUri.toString());
    }

    /**
     * 保存 SD卡Uri 到 SharedPreferences 中
     * @param context 上下文
     * @param uri SD卡Uri
     */
    private static void saveMicrosdUri(Context context, String uri) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Pelnemex_Microsd", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LollipopExternalUri", uri);
        Logger.d(uri);
        // apply writes to disk asynchronously, but the in-memory preferences value is visible to
        // readers immediately.
        editor.apply();
    }

    /**
     * 获取路径，parent 为根目录 "/" 时直接拼接，否则在中间添加分隔符
     * @param parent 先前路径
     * @param name 文件名或文件夹名
     * @return 拼接后的路径
     */
    public static String getPath(String parent, String name) {
        // Example: ("/", "a") gives "/a" and ("/x", "a") gives "/x/a"; a parent with a trailing
        // slash such as "/x/" gives "/x//a".
        return File.separator.equals(parent) ? parent + name : parent + File.separator + name;
    }

    /**
     * 创建文档，需要 SDK >= 21
     * @param contentResolver 内容解析器
     * @param path 父级目录对应的 Uri
     * @param mimeType 文件类型
     * @param displayName 文件显示名称
     * @return 返回新创建的文件或目录对应的 Uri
     */
    private static Uri createDocument(ContentResolver contentResolver, Uri path, String mimeType, String displayName) {
        try {
            // A FileNotFoundException becomes null, which createNewFile and mkdir treat as
            // failure.
            return DocumentsContract.createDocument(contentResolver, path, mimeType, displayName);
        } catch (FileNotFoundException e) {
            Log.d(TAG, "createDocument：" + e.getMessage());
            return null;
        }
    }
}
