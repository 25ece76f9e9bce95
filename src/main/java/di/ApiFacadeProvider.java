/*
 * Builds one object per get() call, picked by the id fixed at construction: five API facades, a
 * RemoteConfig seeded with defaults, or a Tracker for any id above 5 or below 0. Only id 3 does
 * real work, turning a typed defaults map into strings and setting a fetch interval.
 */
package di;

import com.garnoro.close.api.facade.ChatApiFacade;
import com.garnoro.close.api.facade.PaymentApiFacade;
import com.garnoro.close.api.facade.PurchasedItemCollectionApiFacade;
import com.garnoro.close.api.facade.ShowApiFacade;
import com.garnoro.close.api.facade.SurveyApiFacade;

import app.analytics.Tracker;
import app.di.AppModule;
import config.RemoteConfig;

import android.util.Log;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Provides the API facade or service selected by switchId.
public final class ApiFacadeProvider implements javax.inject.Provider {
  public final AppModule module;
  public final int switchId;
  public ApiFacadeProvider(AppModule module, int id) {
    this.switchId = id;
    this.module = module;
  }
  @Override
  public final Object get() {
    switch (this.switchId) {
      case 0: {
        // module.getClass() throws NullPointerException on a null module; the module itself
        // supplies nothing to these facades.
        module.getClass();
        return new ChatApiFacade();
      }
      case 1: {
        module.getClass();
        return new PaymentApiFacade();
      }
      case 2: {
        module.getClass();
        return new PurchasedItemCollectionApiFacade();
      }
      case 3: {
          module.getClass();
          String TAG = "FirebaseRemoteConfig";
          // Default values used until remote values are fetched.
          HashMap hashMap = new HashMap();
          hashMap.put("displayNewFullScreenTicketAndroid", Boolean.TRUE);
          hashMap.put("displayOnboardingInviteSkipButtonAndroid", Boolean.FALSE);
          hashMap.put("allowDeleteChatMembersAndroid", Boolean.FALSE);
          hashMap.put("preloadedTimerIntervalMsAndroid", Long.valueOf(30000L));
          hashMap.put("updateHomeSpaceIntervalMsAndroid", Long.valueOf(10000L));
          hashMap.put("overrideNewChatMessagesIntervalMsAndroid", Long.valueOf(10000L));
          hashMap.put("useOverrideNewChatMessagesIntervalAndroid", Boolean.FALSE);
          hashMap.put("retrieveChatMessagesOnSocketEventAndroid", Boolean.TRUE);
          hashMap.put("retrieveChatMessagesOnPushNotificationAndroid", Boolean.FALSE);
          hashMap.put("retrieveChatMessagesWithPollingAndroid", Boolean.FALSE);
          hashMap.put("retrievePreloadedOnOpenHomeAndChatAndroid", Boolean.TRUE);
          HashMap hashMap2 = new HashMap();
          // Every default becomes a string: byte arrays are decoded with the platform default
          // charset and other values use toString(), so Boolean.TRUE becomes "true" and 30000L
          // becomes "30000". A null value would throw here, but none is put above.
          for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
              hashMap2.put((String) entry.getKey(), new String((byte[]) value));
            } else {
              hashMap2.put((String) entry.getKey(), value.toString());
            }
          }
          // The stand-in takes its defaults at once (Firebase applies them asynchronously).
          RemoteConfig remoteFacade = new RemoteConfig(hashMap2);
          // Read as seconds, 900 is 15 minutes.
          remoteFacade.setMinimumFetchIntervalInSeconds(900L);
          return remoteFacade;
        }
      case 4: {
        module.getClass();
        return new ShowApiFacade();
      }
      case 5: {
        module.getClass();
        return new SurveyApiFacade();
      }
      // This case skips the module.getClass() call, but reading module.application still throws on
      // a null module.
      default: {
        return new Tracker(module.application);
      }
    }
  }
}
