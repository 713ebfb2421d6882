/*
 * Sets and reads ALPN protocols, and turns on session tickets, for sockets from the Conscrypt
 * provider.
 */
package app.tls

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import trust.ConscryptSupport
import trust.Platform

internal class ConscryptSocketAdapter : SocketAdapter {
    /**
     * Checks if the sslSocket is an instance of the Conscrypt provider.
     */
    override fun isSupported(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Sockets that are not Conscrypt give null instead of being passed to Conscrypt.
        return if (isSupported(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else null
    }

    override fun isPlatformAvailable(): Boolean = ConscryptSupport.isSupported


    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards Protocol>
    ) {
        // Only Conscrypt sockets are changed; any other socket is left untouched.
        if (isSupported(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket,
                Platform.Companion.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    companion object
}
