package app.startup

import android.app.Application
import com.pelnemex.common.CommonInitializer

object AppInitializer {

    /**
     * Runs the common set-up (CommonInitializer) for this application before its first use; the
     * manifest's InitializationProvider runs the same on a device, and a second run only sets the
     * same values again.
     */
    @JvmStatic
    fun init(application: Application) {
        CommonInitializer().create(application)
    }
}
