package app.startup

import android.app.Application
import com.pelnemex.common.CommonInitializer

object AppInitializer {

    /**
     * Runs the common set-up (CommonInitializer) now; androidx.startup runs it only once, also when
     * the manifest's InitializationProvider starts it.
     */
    @JvmStatic
    fun init(application: Application) {
        androidx.startup.AppInitializer.getInstance(application).initializeComponent(CommonInitializer::class.java)
    }
}
