package Evmevel.Aadhaar.AUAKUA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

// The bundled AUA/KUA helpers' own rules
public class AuaKuaTest {

    private static final String SELF_SIGNED = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBhDCCASugAwIBAgIUDpTW8EbzOEm1IpeoVkETmWthqa8wCgYIKoZIzj0EAwIw\n"
            + "FzEVMBMGA1UEAwwMa2FwdS5leGFtcGxlMCAXDTI2MTIxMDE5NDYxMloYDzIxMjYx\n"
            + "MTE2MTk0NjEyWjAXMRUwEwYDVQQDDAxrYXB1LmV4YW1wbGUwWTATBgcqhkjOPQIB\n"
            + "BggqhkjOPQMBBwNCAASSqxycc4xNuU1vldul9wszaeyrqPp6/ZS9Lvp2bkI9y2Nf\n"
            + "6RWm0cZBOkdD6Dz+xLAOdHt5fHKfBNwBqP4WgYwFo1MwUTAdBgNVHQ4EFgQUdw88\n"
            + "7mRkHGTEqQ2V43y6vsDKgJMwHwYDVR0jBBgwFoAUdw887mRkHGTEqQ2V43y6vsDK\n"
            + "gJMwDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNHADBEAiBVuBS+KmY0fOlR\n"
            + "g6trdTqh38fA9qff5+5z1CmKgcLOqQIgYmmWmWY/OD7YCCXb6GRNi2fF1pVPrFXC\n"
            + "clzCIEOzlSM=\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void decodeStringIsKeyedByTheCallerAndUndoesItself() {
        assertEquals("", AUAKUAParameters.decodeString(""));
        assertEquals("", AUAKUAResponse.decodeString(""));
        assertEquals("WfM\u00159", AUAKUAParameters.decodeString("UTF-8"));
        assertEquals("\u0003\u0006\u0019um", AUAKUAResponse.decodeString("UTF-8"));
        assertEquals("UTF-8", AUAKUAParameters.decodeString(AUAKUAParameters.decodeString("UTF-8")));
        assertEquals("UTF-8", AUAKUAResponse.decodeString(AUAKUAResponse.decodeString("UTF-8")));
        assertNotEquals(AUAKUAParameters.decodeString("UTF-8"), decodedByAnotherMethod("UTF-8"));
    }

    private static String decodedByAnotherMethod(String s) {
        return AUAKUAParameters.decodeString(s);
    }

    @Test
    public void responseToStringJoinsStatusDescriptionAndResponse() {
        AUAKUAResponse response = new AUAKUAResponse();
        response.setStatus(200);
        response.setStatusDescription("Success");
        response.setResponse("<KycRes/>");
        assertEquals("200Success<KycRes/>", response.toString());
    }

    @Test
    public void trustManagerRefusesAnUntrustedChain() throws Exception {
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SELF_SIGNED.getBytes(StandardCharsets.US_ASCII)));
        TrustAllCertificates trust = new TrustAllCertificates(new Authentication());
        assertTrue(trust.getAcceptedIssuers().length > 0);
        try {
            trust.checkServerTrusted(new X509Certificate[]{certificate}, "EC");
            fail("a self-signed chain was trusted");
        } catch (CertificateException expected) {
            // refused by the platform's trust manager
        }
    }

    @Test
    public void hostnameVerifierAsksThePlatformsVerifier() {
        HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> host.equals("kapu.example"));
        try {
            AcceptAllHostnameVerifier verifier = new AcceptAllHostnameVerifier(new Authentication());
            assertTrue(verifier.verify("kapu.example", null));
            assertFalse(verifier.verify("other.example", null));
        } finally {
            HttpsURLConnection.setDefaultHostnameVerifier(platform);
        }
    }
}
