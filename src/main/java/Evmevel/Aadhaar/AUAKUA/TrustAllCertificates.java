/*
 * Trust manager that passes every client and server certificate check to the platform's default
 * X509 trust manager. That manager is found once, at construction, from a TrustManagerFactory
 * initialised with the default key store. If none is found, both checks throw
 * CertificateException, so every handshake fails rather than passes.
 */
package Evmevel.Aadhaar.AUAKUA;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

class TrustAllCertificates implements javax.net.ssl.X509TrustManager {
	final Authentication authentication;
	// Platform trust manager that certificate checks are delegated to
	private final javax.net.ssl.X509TrustManager defaultTrustManager;

	TrustAllCertificates(Authentication authentication) {
		this.authentication = authentication;
		defaultTrustManager = findDefaultTrustManager();
	}

	/**
	 * Takes the first X509TrustManager the factory offers. Returns null if there is none, or if
	 * the factory cannot be created or initialised.
	 */
	private static javax.net.ssl.X509TrustManager findDefaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof javax.net.ssl.X509TrustManager) {
					return (javax.net.ssl.X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// no platform trust manager: every certificate is rejected
		}
		return null;
	}

	@Override
	public void checkClientTrusted(X509Certificate certificates[], String s) throws CertificateException {
		if (defaultTrustManager == null) {
			throw new CertificateException("No default trust manager available");
		}
		defaultTrustManager.checkClientTrusted(certificates, s);
	}

	@Override
	public void checkServerTrusted(X509Certificate certificates[], String s) throws CertificateException {
		if (defaultTrustManager == null) {
			throw new CertificateException("No default trust manager available");
		}
		defaultTrustManager.checkServerTrusted(certificates, s);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// Returns null, not an empty array, when no platform trust manager was found.
		return defaultTrustManager == null ? null : defaultTrustManager.getAcceptedIssuers();
	}
}
