/*
 * Derives an 11-character hash of the app's package name and its first signing certificate, in the
 * form that Android SMS Retriever app hashes take. getAppSignature reads the certificate with the
 * API that matches the SDK level, and hashAppSignature turns it into the hash. It returns an empty
 * string when no certificate is read or a lookup throws, and null when SHA-256 is unavailable.
 */
package com.solreren.auth.otp

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import android.util.Log
import com.solreren.base.util.e
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

class AppSignatureHelper(context: Context) : ContextWrapper(context) {

    /**
     * Only the first signer is hashed, because each loop returns on its first element. On API 28
     * and up, apkContentsSigners is used when there are several signers and
     * signingCertificateHistory otherwise.
     */
    fun getAppSignature(): String? {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val sig = packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo

                if (sig?.hasMultipleSigners() == true) {
                    for (signature: Signature in sig.apkContentsSigners) {
                        return hashAppSignature(packageName, signature.toCharsString())
                    }
                } else if (sig != null) {
                    for (signature: Signature in sig.signingCertificateHistory) {
                        return hashAppSignature(packageName, signature.toCharsString())
                    }
                }
            } else {
                val sig = packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
                ).signatures
                // Below API 28 the older GET_SIGNATURES flag is the only way to read certificates,
                // and a null or empty array falls through to the empty-string result.
                if (!sig.isNullOrEmpty()) {
                    for (signature in sig) {
                        return hashAppSignature(packageName, signature.toCharsString())
                    }
                }
            }
        } catch (ex: Exception) {
            e("getAppSignatures", throwable = ex)
        }
        // Callers get "" here when nothing was hashed, which differs from the null that a failed
        // digest returns.
        return ""
    }

    /**
     * Returns the first 11 Base64 characters of the SHA-256 hash of
     * "packageName appSignature", or null if SHA-256 is unavailable.
     */
    private fun hashAppSignature(packageName: String, appSignature: String): String? {
        try {
            // Prepare info that we'll be building
            val toHash = "$packageName $appSignature"

            // Compute the hash
            val hazer = MessageDigest.getInstance("SHA-256")
            hazer.update(toHash.toByteArray(StandardCharsets.UTF_8))
            var hash = hazer.digest()

            // truncated into HASH_LENGTH + 1 bytes
            hash = Arrays.copyOfRange(hash, 0, HASH_LENGTH + 1)

            // encode into Base64
            var base64Hash = Base64.encodeToString(hash, Base64.NO_PADDING or Base64.NO_WRAP)
            base64Hash = base64Hash.substring(0, 11)
            return base64Hash
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e)
        }
        return null
    }

    companion object {
        private val TAG = AppSignatureHelper::class.java.simpleName

        /**
         * Sets the kept digest length to 9 bytes through HASH_LENGTH + 1 above.
         */
        private const val HASH_LENGTH = 8
    }
}
