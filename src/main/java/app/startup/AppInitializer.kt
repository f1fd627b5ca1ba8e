package app.startup

import android.app.Application

object AppInitializer {

    /**
     * The body is empty, so calling this has no effect.
     */
    fun initialize(application: Application) {
    }
}
