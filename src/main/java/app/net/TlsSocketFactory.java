/*
 * Wraps the socket factory of a default TLS context and limits each SSLSocket it creates to TLS
 * 1.2. The constructor initializes the context with the platform's default key managers, trust
 * managers and random source, and keeps its factory as the delegate. Every createSocket overload
 * forwards to the delegate and then passes the result through enableProtocols. The cipher suite
 * queries are forwarded unchanged.
 */
package app.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory {

	/**
	 * Instantiates a new Tls socket factory.
	 *
	 * @throws KeyManagementException
	 *             the key management exception
	 * @throws NoSuchAlgorithmException
	 *             the no such algorithm exception
	 */
	public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
		SSLContext sslcontext = SSLContext.getInstance("TLS");
		sslcontext.init(null, null, null);

		delegate = sslcontext.getSocketFactory();
		// Only this one protocol is enabled, so a handshake with a server that does not offer TLS
		// 1.2 fails.
		enabledProtocols = new String[] { "TLSv1.2" };
	}

	/** The enabled protocols. */
	public String[] enabledProtocols;

	/** The delegate. */
	public SSLSocketFactory delegate;

	/**
	 * Enable protocols.
	 *
	 * @param socket
	 *            the socket
	 */
	public void enableProtocols(Socket socket) {
		// Sockets that are not SSL sockets are returned as they are, with no protocol restriction.
		if (socket instanceof SSLSocket) {
			((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
		}
	}

	@Override
	public Socket createSocket() throws IOException {
		// The protocols are set on the unconnected socket before the caller connects it, so its
		// handshake already uses the restricted list.
		Socket ssl = delegate.createSocket();
		enableProtocols(ssl);
		return ssl;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		// This layers TLS over the existing socket s, and autoClose decides whether closing the
		// returned socket also closes s.
		Socket ssl = delegate.createSocket(s, host, port, autoClose);
		enableProtocols(ssl);
		return ssl;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		Socket ssl = delegate.createSocket(host, port);
		enableProtocols(ssl);
		return ssl;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		Socket ssl = delegate.createSocket(host, port, localHost, localPort);
		enableProtocols(ssl);
		return ssl;
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		Socket ssl = delegate.createSocket(host, port);
		enableProtocols(ssl);
		return ssl;
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		Socket ssl = delegate.createSocket(address, port, localAddress, localPort);
		enableProtocols(ssl);
		return ssl;
	}
}
