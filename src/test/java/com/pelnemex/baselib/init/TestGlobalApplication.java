package com.pelnemex.baselib.init;

import com.pelnemex.common.storage.StoragePath;

import java.io.File;
import java.io.IOException;

import standin.StandInServer;

/**
 * The host's part before the app starts (Robolectric uses "Test" + the manifest's application class):
 * the settings file that points the app at the stand-in server, then the app's own onCreate.
 */
public class TestGlobalApplication extends GlobalApplication {
    @Override
    public void onCreate() {
        try {
            StandInServer.writeConfig(new File(StoragePath.getIndividualFilesDirectory(this, "Config"), "test_config.properties"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
