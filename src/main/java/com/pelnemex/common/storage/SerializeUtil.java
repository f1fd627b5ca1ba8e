/*
 * Saves and loads Java-serialized objects as files in the app's internal files directory, one
 * object per file name. Each save deletes the old file first and writes a new one only for
 * non-null input, and for lists and maps only for non-empty input, so such input simply clears the
 * entry. Each read returns null when the file is missing or any step fails. readList and
 * readObject also delete a file they could not read, so the next read does not fail the same way.
 */
package com.pelnemex.common.storage;

import android.content.Context;

import com.pelnemex.common.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;

/**
 * 缓存工具类
 */
public class SerializeUtil {

    private static final String TAG = "CacheUtil";

    /**
     * A list saved empty was never written, so it reads back as null here, the same as a missing
     * file.
     */
    public static <T> List<T> readList(Context context, String fileName) {
        ObjectInputStream inputStream = null;
        File file = null;
        try {
            file = new File(context.getFilesDir(), fileName);
            if (!file.exists()) {
                return null;
            }
            inputStream = new ObjectInputStream(new FileInputStream(file));
            // The cast checks only that the object is a List, not its element types; a non-List
            // throws ClassCastException inside the try, so the file is deleted and null is
            // returned.
            return (List<T>) inputStream.readObject();
        } catch (Exception ex) {
            Logger.e(ex,"CacheUtil readList ex ");
            // Removes a file that cannot be deserialized, such as one left half-written by a
            // failed save, so the next save starts from nothing.
            if (null != file) {
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception ex2) {
                    Logger.e(ex,"CacheUtil readList delete ex2 ");
                }
            }
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Reads the same way as readList, but a failed read only logs and keeps the file, so it keeps
     * returning null until saveMap replaces it.
     */
    public static <T> Map<String, T> readMap(Context context, String fileName) {
        ObjectInputStream inputStream = null;

        try {
            File file = new File(context.getFilesDir(), fileName);
            if (!file.exists()) {
                return null;
            }
            inputStream = new ObjectInputStream(new FileInputStream(file));
            return (Map<String, T>) inputStream.readObject();
        } catch (Exception ex) {
            Logger.e(ex,"CacheUtil readMap ex ");
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    public static <T> T readObject(Context context, String fileName) {
        ObjectInputStream inputStream = null;
        File file = null;
        try {
            file = new File(context.getFilesDir(), fileName);
            if (!file.exists()) {
                return null;
            }
            inputStream = new ObjectInputStream(new FileInputStream(file));
            // T is erased, so this cast checks nothing; a wrong type shows up as
            // ClassCastException in the caller, outside this catch.
            return (T) inputStream.readObject();
        } catch (Exception ex) {
            Logger.e(ex,"CacheUtil readObject ex ");
            if (null != file) {
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception ex2) {
                    Logger.e(ex,"CacheUtil readObject delete ex2 ");
                }
            }
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception ex2) {
                    Logger.e(ex2,"CacheUtil readObject delete ex2 ");
                }
            }
        }
        return null;
    }

    /**
     * True means the old file is gone and the list was either written or, being null or empty,
     * skipped. False means an exception, for example NotSerializableException from an element, and
     * a partial file may remain for readList to reject and delete.
     */
    public static <T> boolean saveList(Context context, List<T> list, String fileName) {
        ObjectOutputStream oos = null;
        try {
            File file = new File(context.getFilesDir(), fileName);
            if (file.exists()) {
                file.delete();
            }
            if (null != list && list.size() > 0) {

                oos = new ObjectOutputStream(new FileOutputStream(file));
                oos.writeObject(list);

            }
            return true;
        } catch (Exception ex) {
            Logger.e(ex,"CacheUtil saveObject ex ");
        } finally {
            if (null != oos) {
                try {
                    oos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    /**
     * The map and every value must be serializable; a null or empty map only removes the file.
     */
    public static <T> boolean saveMap(Context context, Map<String, T> obj, String fileName) {
        ObjectOutputStream oos = null;
        try {
            File file = new File(context.getFilesDir(), fileName);
            if (file.exists()) {
                file.delete();
            }
            if (null != obj && obj.size() > 0) {

                oos = new ObjectOutputStream(new FileOutputStream(file));
                oos.writeObject(obj);

            }
            return true;
        } catch (Exception ex) {
            Logger.e(ex,"CacheUtil saveMap ex ");
        } finally {
            if (null != oos) {
                try {
                    oos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    /**
     * Only null clears the entry here; an empty collection passed to this method is still written,
     * unlike in saveList and saveMap.
     */
    public static <T> boolean saveObject(Context context, T obj, String fileName) {
        ObjectOutputStream oos = null;
        try {
            File file = new File(context.getFilesDir(), fileName);
            if (file.exists()) {
                file.delete();
            }
            if (null != obj) {
                oos = new ObjectOutputStream(new FileOutputStream(file));
                oos.writeObject(obj);

            }
            return true;
        } catch (Exception ex) {
            Logger.e(ex,"CacheUtil saveList ex ");
        } finally {
            if (null != oos) {
                try {
                    oos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }
}
