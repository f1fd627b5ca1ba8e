package kotlin.internal.e

import kotlin.random.Random

/**
 * Chooses the default random generator according to the Android SDK version.
 */
public open class a : kotlin.internal.d.a() {

    private fun c(sdkVersion: Int): Boolean {
        return a_2.a?.let { it >= sdkVersion } ?: true
    }

    /** Provides the default random generator based on the Android SDK version. */
    public override fun b(): Random =
        if (c(24)) kotlin.random.e.a() else super.b()

    private object a_2 {
        val a = runCatching {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
                .get(null).let { it as? Int }?.takeIf { it > 0 }
        }.getOrNull()
    }
}
