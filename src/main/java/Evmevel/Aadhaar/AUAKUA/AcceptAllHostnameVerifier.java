/*
 * Checks TLS host names by passing each call to the JVM-wide default HttpsURLConnection verifier.
 * It accepts exactly what that default accepts and follows any later change to the default.
 */
package Evmevel.Aadhaar.AUAKUA;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AcceptAllHostnameVerifier implements HostnameVerifier {

	final Authentication authentication;

	AcceptAllHostnameVerifier(Authentication authentication) {

		this.authentication = authentication;

	}



	@Override
	public boolean verify(String s, SSLSession sslsession) {

		return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslsession);

	}

}
