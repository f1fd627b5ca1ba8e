/*
 * Writes a log line to logcat and/or appends it to a text file, each controlled by a flag fixed at
 * construction.
 */
package com.pelnemex.common.logger;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Log tool of {@link Logger}: prints a line when print is on and appends it to the file at path when save is on. */
public class SaveLogTool {
    private final String path;
    private final boolean print;
    private final boolean save;

    public SaveLogTool(String path, boolean print, boolean save) {
        this.path = path;
        this.print = print;
        this.save = save;
    }

    /**
     * Synchronized so that lines from several threads are written one at a time and do not
     * interleave in the file.
     */
    synchronized void log(int priority, String tag, String msg) {
        if (print) {
            Log.println(priority, tag, msg);
        }
        if (save && path != null) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            // The file is opened in append mode and closed for each line; a failed write is
            // ignored and that line is lost.
            try (FileWriter writer = new FileWriter(path, true)) {
                // The letter is picked by priority minus 2, so Log.DEBUG (3) takes index 1, 'D',
                // and Log.ERROR (6) takes 'E'.
                writer.write(time + " " + "VDIWEA".charAt(Math.max(0, priority - 2)) + "/" + tag + ": " + msg + "\n");
            } catch (IOException ignored) {
            }
        }
    }
}
