/*
 * Pairs an icon resource id with a type that callers set to one of the companion's three
 * constants; the constructor does not check the value.
 */
package com.dratalor.accountui.model

/**
 * One entry of the overseas third-party login list: its icon and which login it starts.
 */
class ThirdLoginItem(val imageResId: Int, val type: Int) {
    companion object {
        const val THIRD_LOGIN_GOOGLE = 1
        const val THIRD_LOGIN_FACEBOOK = 2
        const val THIRD_LOGIN_TWITTER = 3
    }
}
