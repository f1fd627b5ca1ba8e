/*
 * Checks the state that application start-up leaves behind: the common application is set, the
 * version config is loaded, the privacy terms are still pending and ARouter's routes are
 * registered. The test starts nothing itself; each assertion reads what the start left.
 */
package com.pelnemex.baselib.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnemex.common.CommonApplication;
import com.pelnemex.common.business.api.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.terms.TermsHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlobalApplicationTest {

    @Test
    public void startRunsCommonSetUpAndTheModuleInits() {
        // RuntimeEnvironment.getApplication returns the instance whose onCreate already ran before
        // the test method.
        Application app = RuntimeEnvironment.getApplication();

        // AppInitializer ran CommonInitializer before first use
        assertSame(app, CommonApplication.getApplication());
        // The version name is read from AppConfig as loaded at start.
        assertEquals("1.0.0", AppConfig.version().getVersionName());
        // first start: the privacy terms are still to be shown
        assertTrue(TermsHelper.shouldShowTerms(app));
        // the module inits of ModuleClassNames ran, and ARouter found the route tables in the host
        assertNotNull(ARouter.getInstance().build("/arouter/service/autowired").navigation());
    }
}
