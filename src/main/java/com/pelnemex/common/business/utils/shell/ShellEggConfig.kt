/*
 * Holds the test-environment switch, seeded from AppConfig.meta().isDebug on first access.
 */
package com.pelnemex.common.business.utils.shell

import com.pelnemex.common.business.api.AppConfig

object ShellEggConfig {

    var isDebugModel = true

    init {
        isDebugModel = AppConfig.meta().isDebug
    }
}
