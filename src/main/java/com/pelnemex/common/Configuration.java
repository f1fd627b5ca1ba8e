/*
 * Wraps a java.util.Properties table that can be loaded from a file or a classpath resource, read,
 * changed and written back to a file. Lookups return an empty string for absent keys. I/O failures
 * are printed or logged, not thrown, so callers get an empty or partly loaded table instead of an
 * exception.
 */
package com.pelnemex.common;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Properties;

public class Configuration {

    private String TAG = "Configuration";

    private Properties properties;
    private OutputStream outputFile;

    public Configuration() {
        properties = new Properties();
    }

    public void clear() {
        properties.clear();
    }

    /**
     * Absent keys return an empty string rather than null, so a missing key and an empty value
     * look the same to callers.
     */
    public String getValue(String key) {
        if (properties.containsKey(key)) {
            String value = properties.getProperty(key);// 得到某一属性的值
            return value;
        }
        return "";
    }

    /**
     * Overwrites the file at filePath and writes desc as the header comment; failures are only
     * printed.
     */
    public void saveFile(String filePath, String desc) {
        try {
            outputFile = new FileOutputStream(filePath);
            properties.store(outputFile, desc);
            outputFile.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setValue(String key, String value) {
        properties.setProperty(key, value);
    }

    /**
     * Loads the file into the same table, so its entries are merged over any already present, and
     * then looks up the key. Every failure returns an empty string.
     */
    public String getValue(String filename, String key) {
        try {
            InputStream inputstream = new FileInputStream(filename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputstream));
            properties.load(reader);

            reader.close();
            inputstream.close();
            if (properties.containsKey(key)) {
                String value = properties.getProperty(key);// 得到某一属性的值
                return value;
            }

            return "";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public Configuration(String filepath) {
        properties = new Properties();
        try {
            InputStream inputstream;
            // Paths that start with /assets/ are read as classpath resources; all others are
            // opened as files. A missing resource yields a null stream, and the reader built on it
            // then throws, which the generic handler catches, leaving the table empty.
            if (filepath.startsWith("/assets/")) {
                inputstream = Configuration.class.getResourceAsStream(filepath);
            } else {
                inputstream = new FileInputStream(filepath);
            }
            // The reader uses the platform default charset, not a fixed encoding.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputstream));
            properties.load(reader);

            reader.close();
            inputstream.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "load properties fail:" + e.getLocalizedMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "load properties fail:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

}
