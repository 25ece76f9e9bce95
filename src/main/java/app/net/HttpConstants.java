/*
 * Gives the same UTF-8 charset as HttpClient.CHARSET under a second name.
 */
package app.net;

import java.nio.charset.Charset;

public final class HttpConstants {
  public static final Charset UTF8 = HttpClient.CHARSET;
}
