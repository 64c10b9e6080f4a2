package security

import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory

/** The certificates the payment pages are checked against: the platform's trusted roots. */
class TrustManager {

    fun trustData(): TrustManagerFactory? =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
            init(null as KeyStore?)
        }
}
