package com.pelnemex.apowerwidgets;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.pelnemex.baselib.init.GlobalApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManifestTest {
    @Test
    public void launcherAndPinnedIdsResolve() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(GlobalApplication.class.getName(), app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).className);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals("com.pelnemex.main.page.splash.SplashActivity", found.get(0).activityInfo.name);
        // StringResourceIds.appNameResId is given as a number
        assertEquals(2131820823, R.string.app_name);
        assertEquals("ApowerWidgets", app.getString(2131820823));
    }
}
