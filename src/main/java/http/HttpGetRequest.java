/*
 * Performs one HTTPS GET and returns its status code and body text. buildUrl turns a parameter map
 * into a query string and attaches it to the base URL. execute builds that URL, opens the
 * connection with fixed timeouts and any stored headers, and reads the whole body as UTF-8. It
 * then closes the stream and connection whether or not reading succeeds.
 */
package http;

import android.util.Log;

import androidx.activity.h_2;

import app.enums.StringFormats;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {

	public static String buildUrl(String str, Map<String, String> map) throws UnsupportedEncodingException {
		String concatStrings;
		StringBuilder sb = new StringBuilder();
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
		Map.Entry<String, String> next = it.next();
		sb.append(next.getKey());
		sb.append("=");
		sb.append(next.getValue()!=null ? URLEncoder.encode(next.getValue(), "UTF-8") : "");
		while(it.hasNext()) {
			Map.Entry<String, String> next2 = it.next();
			sb.append("&");
			sb.append(next2.getKey());
			sb.append("=");
			sb.append(next2.getValue()!=null ? URLEncoder.encode(next2.getValue(), "UTF-8") : "");
		}
		String sb2 = sb.toString();
		if(sb2.isEmpty()) {
			return str;
		}
		if(str.contains("?")) {
			if(str.endsWith("&")) {
				concatStrings = sb2;
			} else {
				concatStrings = StringFormats.concatStrings("&", sb2);
			}
			return StringFormats.concatStrings(str, concatStrings);
		}
		return h_2.q(str, "?", sb2);
	}

	public final String url;
	public final Map<String, String> params;
	public final HashMap headers;

	public HttpGetRequest(String str, HashMap hashMap) {
		this.url = str;
		this.params = hashMap;
		this.headers = new HashMap();
	}

	public final HttpResponse execute() throws IOException {
		int responseCode;
		String str2 = null;
		InputStream inputStream = null;
		HttpsURLConnection httpsURLConnection = null;
		try {
			String requestUrl = buildUrl(this.url, this.params);
			String str = "GET Request URL: " + requestUrl;
			if(Log.isLoggable("FirebaseCrashlytics", 2)) {
				Log.v("FirebaseCrashlytics", str, null);
			}
			// The cast means only https URLs work; an http URL opens a plain HttpURLConnection,
			// and the cast throws ClassCastException.
			httpsURLConnection = (HttpsURLConnection) new URL(requestUrl).openConnection();
			httpsURLConnection.setReadTimeout(10000);
			httpsURLConnection.setConnectTimeout(10000);
			httpsURLConnection.setRequestMethod("GET");
			for(Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
				httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
			}
			httpsURLConnection.connect();
			responseCode = httpsURLConnection.getResponseCode();
			// For error status codes getInputStream throws IOException, so the catch closes
			// everything and the exception reaches the caller instead of an HttpResponse.
			inputStream = httpsURLConnection.getInputStream();
			if(inputStream!=null) {
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
				char[] cArr = new char[8192];
				StringBuilder sb = new StringBuilder();
				while(true) {
					int read = bufferedReader.read(cArr);
					if(read==-1) {
						break;
					}
					sb.append(cArr, 0, read);
				}
				str2 = sb.toString();
			}
		} catch(Throwable th) {
			if(inputStream!=null) {
				inputStream.close();
			}
			if(httpsURLConnection!=null) {
				httpsURLConnection.disconnect();
			}
			throw th;
		}
		if(inputStream!=null) {
			inputStream.close();
		}
		if(httpsURLConnection!=null) {
			httpsURLConnection.disconnect();
		}
		return new HttpResponse(responseCode, str2);
	}
}
