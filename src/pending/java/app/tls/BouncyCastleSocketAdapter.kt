/*
 * Handles ALPN for BouncyCastle JSSE sockets, choosing them by type.
 */
package app.tls

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket
import trust.BouncyCastleAvailability
import trust.Platform

internal class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isSupported(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The cast needs a BCSSLSocket, so callers check isSupported first. A null or empty
        // protocol gives null.
        return (sslSocket as BCSSLSocket).applicationProtocol.let {
            if (it == null || it == "") null else it
        }
    }

    override fun isPlatformAvailable(): Boolean = BouncyCastleAvailability.instance.isSupported()


    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards Protocol>
    ) {
        // Sockets that are not BouncyCastle are left unchanged.
        if (isSupported(sslSocket)) {
            val sslParameters = (sslSocket as BCSSLSocket).parameters
            sslParameters.applicationProtocols =
                Platform.Companion.alpnProtocolNames(protocols).toTypedArray()
            // The parameters are a copy, so they are written back for the protocols to apply.
            sslSocket.parameters = sslParameters
        }
    }

    companion object
}
