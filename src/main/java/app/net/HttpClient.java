/*
 * Performs blocking GET and POST requests over HTTPS only and returns the whole response body as
 * bytes. Each request builds its connection through getUrlConnection, which rejects non-HTTPS URLs
 * and attaches the shared socket factory from SslSocketFactories, then reads either the normal
 * body or the error body. handleResponse turns a missing normal body into an IOException carrying
 * the error text, and both get and post disconnect in a finally block, whether they return or
 * throw.
 */
package app.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * An HTTP client that only makes HTTPS calls, using a shared SSL socket factory.
 *
 * Contains utility for both, POST and GET, calls.
 */
public abstract class HttpClient {

    /**
     * Used here to decode error bodies, and by the Base64 model classes through
     * HttpConstants.UTF8.
     */
    public static final Charset CHARSET = Charset.forName("UTF-8");
    private static final int BUFFER_SIZE = 1024;
    private SslSocketFactories mHttpUrlConnectionFactory;

    public HttpClient() {
        mHttpUrlConnectionFactory = new ChatMessageStickySelector();
    }

    private HttpURLConnection getUrlConnection(String path, Map<String, String> headers,
            HttpMethod method) throws IOException {
        URL url = new URL(path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (!(connection instanceof HttpsURLConnection)) {
            throw new RuntimeException("Trying to connect to a URL that is not HTTPS.");
        }

        HttpsURLConnection secureConnection = (HttpsURLConnection) connection;
        secureConnection.setSSLSocketFactory(SslSocketFactories.sslSocketFactory);
        secureConnection.setRequestMethod(method.name);
        secureConnection.setUseCaches(false);
        secureConnection.setDoInput(true);
        secureConnection.setDoOutput(method.doOutput);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            secureConnection.addRequestProperty(entry.getKey(), entry.getValue());
        }

        return secureConnection;
    }

    /**
     * Returns null for a null stream, which handleResponse treats as the sign that the request
     * failed. Otherwise it copies the stream in 1024-byte chunks until read reports no more data,
     * then closes the stream.
     */
    private byte[] getBytes(InputStream stream) throws IOException {
        if (stream == null) {
            return null;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] chunk = new byte[BUFFER_SIZE];
        int index;
        while ((index = stream.read(chunk)) > 0) {
            byteArrayOutputStream.write(chunk, 0, index);
        }
        stream.close();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Wraps the body of an error response in an IOException.
     * 
     * @return IOException that has embedded the body of the error response that
     *         can be retrieved with {@link IOException#getMessage()}, or a null
     *         message if there was no body.
     */
    public IOException parseException(byte[] error) {
        String errorText = error != null ? new String(error, CHARSET) : null;
        return new IOException(errorText);
    }

    /**
     * Only a null response stream falls through to the error stream; a non-null but empty body
     * comes back as an empty array.
     */
    private byte[] handleResponse(InputStream responseStream, InputStream errorStream)
            throws IOException {
        byte[] response = getBytes(responseStream);
        if (response == null) {
            throw parseException(getBytes(errorStream));
        }
        return response;
    }

    public byte[] get(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = null;
        try {
            connection = getUrlConnection(url, headers, HttpMethod.GET);
            connection.connect();
            InputStream errorStream = connection.getErrorStream();
            InputStream inputStream = null;
            // A non-null error stream means the server sent error data, so the normal body is left
            // unread and handleResponse throws with that text; for example, the body of a 404 page
            // becomes the exception message.
            if (errorStream == null) {
                inputStream = connection.getInputStream();
            }
            return handleResponse(inputStream, errorStream);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public byte[] post(String url, Map<String, String> headers, byte[] body) throws IOException {
        HttpURLConnection connection = null;
        try {
            connection = getUrlConnection(url, headers, HttpMethod.POST);
            connection.connect();
            // The whole request body is written and the output stream closed before either
            // response stream is requested.
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(body);
            outputStream.flush();
            outputStream.close();

            InputStream errorStream = connection.getErrorStream();
            InputStream inputStream = null;
            if (errorStream == null) {
                inputStream = connection.getInputStream();
            }

            return handleResponse(inputStream, errorStream);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Enum for supported HTTP methods and their respective parameters.
     */
    public static enum HttpMethod {
        /**
         * doOutput is true only for POST, which is what lets post open an output stream for the
         * request body.
         */
        GET("GET", false), POST("POST", true);

        public String name;
        public boolean doOutput;

        private HttpMethod(String name, boolean doOutput) {
            this.name = name;
            this.doOutput = doOutput;
        }
    }

}
