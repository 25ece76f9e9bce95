/*
 * Reads and writes WebView cookies for a URL built from a server and an account. It extracts the
 * session id cookie and sets other cookies. When syncRequested is set, each step of the write loop
 * also calls the cookie sync manager through reflection.
 */
package app.elrifen.profile;

import android.webkit.CookieManager;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import viewmodel.ObjectWrapper;

public final class SessionCookies {
    public static final ObjectWrapper LOG = ObjectWrapper.ofString("PROFILE_ID");

    public static final AtomicBoolean syncRequested = new AtomicBoolean(false);

    /**
     * Looked up by reflection so this code still runs when the class is absent; any failure in the
     * lookup or the calls is only logged.
     */
    public static void syncCookieManager() {
        try {
            Class<?> cookieSyncManagerClass = Class.forName("android.webkit.CookieSyncManager");
            Method getInstance = cookieSyncManagerClass.getMethod("getInstance");
            Method sync = cookieSyncManagerClass.getMethod("sync");
            sync.invoke(getInstance.invoke(null));
        } catch (Exception exception) {
            LOG.logErrorWithCause("Unable to use the cookie sync manager. ", exception);
        }
    }

    public static String buildUrl(String server, String account) {
        return androidx.activity.h_2.q(server, "/DG/", account);
    }

    public static String getSessionId(String server, String account) {
        String url = buildUrl(server, account);
        String cookieString = CookieManager.getInstance().getCookie(url);
        if (cookieString != null) {
            // "a=1; BCSessionID=xyz" splits into pairs and returns "xyz". A pair whose value
            // contains "=" splits into more than two parts and is skipped. Returns null when there
            // is no cookie string or no pair matches.
            String[] cookies = cookieString.split(";");
            for (String cookie : cookies) {
                String[] keyvals = cookie.split("=");
                if (keyvals.length == 2 && keyvals[0].trim().equals("BCSessionID")) {
                    return keyvals[1].trim();
                }
            }
        }
        return null;
    }

    public static void setCookies(String server, List<String> cookies, String account) {
        String url = buildUrl(server, account);
        // A null list sets nothing and skips syncing.
        if (cookies == null) return;
        for (String s : cookies) {
            // Null entries and session id cookies are never set from this list.
            if (s != null && !s.startsWith("BCSessionID")) {
                CookieManager.getInstance().setCookie(url, s);
                LOG.logInfo("Set cookie '" + s + "' for url: '" + url + "'");
            }
            // Runs once per list element, skipped ones included, whenever the flag is set.
            if (syncRequested.get()) {
                syncCookieManager();
            }
        }
    }
}
