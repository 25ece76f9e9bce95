/*
 * Decides whether a cached entry must be refreshed: an entry with an empty or null id always needs
 * one, otherwise it needs one when its creation time plus lifetime falls before now plus one hour.
 */
package app.cache;

import android.text.TextUtils;

import app.clock.DateConverter;
import app.entry.CacheEntry;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class CacheExpiryPolicy
{
   public static CacheExpiryPolicy instance;
   public static final long oneHourInSeconds = TimeUnit.HOURS.toSeconds(1L);
   public static final Pattern idPattern = Pattern.compile("\\AA[\\w-]{38}\\z");
   public final DateConverter store;

   public CacheExpiryPolicy(DateConverter dataStore)
   {
      store = dataStore;
   }

   public final boolean needsRefresh(CacheEntry entry)
   {
      // Example: created at 1000 s with a 7200 s lifetime, it expires at 8200; at now 5000, 8200 <
      // 8600, so a refresh is due.
      if (TextUtils.isEmpty(entry.id))
         return true;

      // refresh when the entry expires within the next hour
      return entry.expiresInSeconds + entry.createdAtSeconds <
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + oneHourInSeconds;
   }
}
