/*
 * Uses the platform SSLSockets API on API level 30 and above to recognise sockets and to set and
 * read ALPN protocols.
 */
package app.tls

import android.net.ssl.SSLSockets
import androidx.annotation.RequiresApi
import java.io.IOException
import javax.net.ssl.SSLSocket
import trust.ConscryptAvailability
import trust.Platform
import trust.SupportCheck

@RequiresApi(30)
internal class AndroidSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // A null or empty protocol both mean that nothing was negotiated and give null.
        return sslSocket.applicationProtocol.let { if (it == null || it == "") null else it }
    }

    override fun isPlatformAvailable(): Boolean = supportCheck.isSupported()

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards Protocol>
    ) {
        try {
            ConscryptAvailability.prepareSocket(sslSocket)
            // getSSLParameters returns a copy, so the changed parameters only take effect once
            // they are written back.
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = Platform.Companion.alpnProtocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // The platform's IllegalArgumentException is turned into an IOException for callers.
            throw IOException("Android internal error", iae)
        }
    }

    companion object {
        @JvmField
        val supportCheck = SupportCheck(13, 0)
    }
}
