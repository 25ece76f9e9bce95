/*
 * Builds one TlsSocketFactory when the class is loaded and shares it with every HTTPS connection;
 * a construction failure surfaces as RuntimeException during class initialization.
 */
package app.net;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public abstract class SslSocketFactories {
    public final static TlsSocketFactory sslSocketFactory;

    static {
        try {
            sslSocketFactory = new TlsSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new RuntimeException("Could not initialize SSLSocketFactory.");
        }
    }
}
