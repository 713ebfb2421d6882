/*
 * Lets the platform trust manager build and verify the certificate chain for a host, for use as
 * OkHttp's chain cleaner.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import androidx.annotation.RequiresApi
import okhttp3.internal.tls.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * Cleans certificate chains using [X509TrustManagerExtensions].
 */
@RequiresApi(api = Build.VERSION_CODES.N)
internal class AndroidCertificateChainCleaner(
        val trustManager: X509TrustManager,
        val trustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {
    /**
     * The chain is cast to X509 certificates and passed with auth type "RSA" and the hostname. The
     * result is the verified chain that the extensions build.
     */
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        @Suppress("UNCHECKED_CAST")
        val certificates = (chain as List<X509Certificate>).toTypedArray()

        try {
            return trustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (ce: CertificateException) {
            // Trust failures come out as SSLPeerUnverifiedException with the original exception as
            // their cause.
            throw SSLPeerUnverifiedException(ce.message).initCause(ce) as Throwable
        }
    }

    /**
     * Equality depends only on the identity of the trust manager, and hashCode follows the same
     * rule.
     */
    override fun equals(other: Any?): Boolean =
            other is AndroidCertificateChainCleaner && other.trustManager === this.trustManager

    override fun hashCode(): Int =
            System.identityHashCode(trustManager)
}
