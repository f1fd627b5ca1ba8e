/*
 * Resolves a database directory and creates files in it. The directory sits under the external app
 * files directory when external storage is mounted, or under the internal cache directory
 * otherwise. It is computed once and cached in a static field, so later calls ignore their context
 * argument.
 */
package app.fenronia.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

class DatabaseFiles {

    private static final String separator = File.separator;
    private static Context context;
    private static File databaseDir = null;


    public static File getDatabaseDir(Context context) {
        if (databaseDir == null) {
            DatabaseFiles.context = context.getApplicationContext();
            // context is stored before getFolderName runs, so on this path the folder name always
            // comes from its non-null branch.
            databaseDir = createDir(context, getFolderName() + separator + "database");
        }
        return databaseDir;
    }

    /**
     * 创建目录
     */
    private static File createDir(Context context, String dirName) {
        File dir = null;
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            dir = new File(context.getCacheDir(), dirName);
        } else {
            dir = new File(context.getExternalFilesDir(null), dirName);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 新建文件
     */
    public static File createFile(File file, String fileName) {
        File f = new File(file, fileName);
        try {
            if (!f.exists()) {
                // Any exception is printed and swallowed, so callers always get a File object
                // back, whether or not the file now exists.
                f.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * 文件夹命名
     */
    private static String getFolderName() {
        if (context != null) {
            return "chuanglan";
        }
        return "chuanglan_fenronia";
    }


}
