/*
 * Filters messages by a minimum level, forwards accepted ones to the app-wide LogUtil, and after
 * init also appends them to app.log in the given directory. Before init the level is VERBOSE and
 * logFile is null, so messages go only to the app-wide logger.
 */
package com.brisavel.edu.app.im.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 应用日志：init 之后不低于设定级别的日志同时写入日志目录下的 app.log
 */
public class LogUtil {
    private static File logFile;
    private static int level = Log.VERBOSE;

    public static void init(String logDir, int logLevel) {
        logFile = new File(logDir, "app.log");
        level = logLevel;
    }

    public static void i(String tag, String msg) {
        // Android's levels rise from VERBOSE through DEBUG and INFO to WARN and ERROR; with level
        // WARN, info messages stop here, with VERBOSE, DEBUG or INFO they pass.
        if (level > Log.INFO) {
            return;
        }
        com.brisavel.edu.app.util.LogUtil.i(tag, msg);
        if (logFile != null) {
            // Opens in append mode and closes after each line, so every line reaches the file
            // before the call returns.
            try (FileWriter writer = new FileWriter(logFile, true)) {
                // Each line is a local timestamp, then I/, the tag, a colon and the message,
                // ending in a newline.
                writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " I/" + tag + ": " + msg + "\n");
            } catch (IOException e) {
                // Write failures are printed rather than thrown, so a logging call does not fail
                // its caller.
                e.printStackTrace();
            }
        }
    }
}
