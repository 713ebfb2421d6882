/*
 * Looks up the trusted issuer of a certificate by invoking the held Method on the held trust
 * manager, casting the result to TrustAnchor and returning its trusted certificate. Equality and
 * hashing use both fields, so instances wrapping the same manager and method are interchangeable.
 */
package trust

import V6.d_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Finds the trusted issuer of a certificate by invoking a reflected lookup method on the trust manager.
 *
 * @param trustManager The trust manager
 * @param findByIssuerAndSignatureMethod The method
 */
class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method
) : d_2 {
    override fun a(cert: X509Certificate): X509Certificate? {
        try {
            // The certificate is the only argument passed to the reflected method.
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor
            return trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            // An access failure is rethrown as an AssertionError, while an exception thrown inside
            // the invoked method ends up in the next branch and yields null, meaning no issuer was
            // found.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            return null
        }

    }

    override fun equals(other: Any?): Boolean {
        return this === other
                || other is CustomTrustRootIndex && this.trustManager == other.trustManager && this.findByIssuerAndSignatureMethod == other.findByIssuerAndSignatureMethod
    }

    override fun hashCode(): Int {
        // Combines both field hashes with the factor 31, keeping hashCode consistent with equals.
        return trustManager.hashCode() * 31 + findByIssuerAndSignatureMethod.hashCode()
    }

    override fun toString(): String =
        "CustomTrustRootIndex(trustManager=$trustManager, findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod)"
}
