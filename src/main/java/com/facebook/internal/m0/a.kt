/*
 * Builds a string of Base64-encoded SHA-1 digests, one for each signing signature of the calling
 * app, joined by colons; a missing package or SHA-1 algorithm gives an empty string.
 */
@file:JvmName("a")

package com.facebook.internal.m0

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun a(ctx: Context): String {
    try {
        @Suppress("DEPRECATION", "PackageManagerGetSignatures")
        val signatures = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES).signatures

        return buildString {
            val digest = MessageDigest.getInstance("SHA1")
            for (signature in signatures) {
                // digest() resets the MessageDigest, so each signature is hashed on its own;
                // Base64.DEFAULT output ends in a line break.
                digest.update(signature.toByteArray())
                append(Base64.encodeToString(digest.digest(), Base64.DEFAULT))
                append(":")
            }
            if (isNotEmpty()) {
                setLength(length - 1) // Remove the last ":"
            }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        return ""
    } catch (e: NoSuchAlgorithmException) {
        return ""
    }
}
