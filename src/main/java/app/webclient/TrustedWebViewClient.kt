/*
 * A WebViewClient that settles certificate errors: onReceivedSslError asks isTrusted, which checks
 * the API level and the kinds of error, then offers the page's certificate to each X509 trust
 * manager from the factory through accepts.
 */
package app.webclient

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * A page whose certificate the system rejected only for an untrusted issuer still loads when one of
 * [trustManagerFactory]'s trust managers accepts it; otherwise the load is cancelled.
 */
open class TrustedWebViewClient(
    private val trustManagerFactory: TrustManagerFactory
) : WebViewClient() {

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (isTrusted(error)) handler?.proceed() else handler?.cancel()
    }

    private fun isTrusted(error: SslError?): Boolean {
        // SslCertificate.getX509Certificate, read below, exists only from Android Q on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false
        // The primary error must be SSL_UNTRUSTED, and a host mismatch anywhere in the error set
        // rejects the page.
        if (error == null || error.primaryError != SslError.SSL_UNTRUSTED ||
            error.hasError(SslError.SSL_IDMISMATCH)) return false
        val certificate: X509Certificate = error?.certificate?.x509Certificate ?: return false
        return trustManagerFactory.trustManagers
            .filterIsInstance<X509TrustManager>()
            .any { it.accepts(certificate) }
    }

    private fun X509TrustManager.accepts(certificate: X509Certificate): Boolean {
        return try {
            // Checks a one-certificate chain with its key algorithm as the auth type; a
            // CertificateException means rejected.
            checkServerTrusted(arrayOf(certificate), certificate.publicKey.algorithm)
            true
        } catch (e: CertificateException) {
            false
        }
    }
}
