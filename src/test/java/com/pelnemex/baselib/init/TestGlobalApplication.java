/*
 * Runs extra set-up before GlobalApplication's own onCreate, but only when the steps system
 * property is set. It writes the server settings file into the app's Config files directory and
 * sets the app id and key from StandInServer. Without the property, start-up is exactly
 * GlobalApplication's.
 */
package com.pelnemex.baselib.init;

import com.pelnemex.common.storage.StoragePath;

import app.crypto.CryptoUtil;

import java.io.File;
import java.io.IOException;

import standin.StandInServer;

/**
 * The start command's part before the app starts (Robolectric uses "Test" + the manifest's application
 * class): with -Dsteps given, the settings file that points the app at the stand-in server and the
 * stand-in's gateway credentials (the first commit's setGatewaySecret("", "") leaves them as they are),
 * then the app's own onCreate. Tests point the app at the server themselves (standin.StandIn).
 */
public class TestGlobalApplication extends GlobalApplication {
    @Override
    public void onCreate() {
        // Any value of the property, even an empty one, turns the set-up on; only its absence
        // skips it.
        if (System.getProperty("steps") != null) {
            try {
                StandInServer.writeConfig(new File(StoragePath.getIndividualFilesDirectory(this, "Config"), "test_config.properties"));
            } catch (IOException e) {
                // A failed write stops start-up with an unchecked exception rather than starting
                // without the settings file.
                throw new IllegalStateException(e);
            }
            CryptoUtil.setCredentials(StandInServer.APP_ID, StandInServer.APP_KEY);
        }
        super.onCreate();
    }
}
