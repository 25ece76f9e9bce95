/*
 * Supplies application-wide objects by the id fixed at construction: the Application itself, a
 * shared CloseDatabase, a configured Moshi, and several facades or trackers built fresh on each
 * get() call. Only the database case reuses an instance, which is stored on
 * CloseDatabase.Companion.
 */
package di;

import android.app.Application;

import app.di.AppModule;

import com.garnoro.close.api.facade.ImageApiFacade;
import com.garnoro.close.api.facade.OnboardingApiFacade;
import com.garnoro.close.api.facade.PreloadedChatMessageApiFacade;
import com.garnoro.close.persistence.CloseDatabase;
import com.garnoro.close.sa.api.facade.SmartAccessApiFacade;

import app.purchase.PurchaseTracker;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.Date;

// Provides the application-wide service selected by switchId.
public final class AppServiceProvider implements javax.inject.Provider {
  public final AppModule module;
  public final int switchId;
  public AppServiceProvider(AppModule module, int id) {
    this.switchId = id;
    this.module = module;
  }
  @Override
  public final Object get() {
    switch (switchId) {
      case 0: {
        Application application = module.application;
        // Throws if the module holds no Application, rather than handing null to injected code.
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return application;
      }
      case 1: {
        CloseDatabase.Companion builder = CloseDatabase.Companion;
        Application application = module.application;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "context");
        // Lazily create the shared database instance with double-checked locking.
        CloseDatabase closeDatabase = builder.getInstance();
        // The unsynchronized read skips locking once the database exists; the second read inside
        // the lock stops two threads that both saw null from each creating a database.
        if (closeDatabase == null) {
          synchronized (builder) {
            closeDatabase = builder.getInstance();
            if (closeDatabase == null) {
              closeDatabase = builder.create(application);
              builder.setInstance(closeDatabase);
            }
          }
        }
        return closeDatabase;
      }
      case 2: {
        module.getClass();
        return new ImageApiFacade();
      }
      case 3: {
        module.getClass();
        Moshi.Builder builder = new Moshi.Builder();
        Class dateClass = Date.class;
        Rfc3339DateJsonAdapter dateAdapter = new Rfc3339DateJsonAdapter();
        // nullSafe() lets null dates pass through as null instead of reaching the RFC 3339
        // adapter.
        com.squareup.moshi.JsonAdapter<Date> serializer = dateAdapter.nullSafe();
        // Date gets its own serializer, registered before the builder builds the Moshi.
        builder.add(dateClass,serializer);
        KotlinJsonAdapterFactory deserializer = new KotlinJsonAdapterFactory();
        // Moshi consults adapters in the order they were added, so the Date adapter above wins
        // over this reflective factory for Date.
        builder.add(deserializer);
        Moshi persistableBundleFactory = builder.build();
        return persistableBundleFactory;
      }
      case 4: {
        module.getClass();
        return new PreloadedChatMessageApiFacade();
      }
      case 5: {
        module.getClass();
        return new PurchaseTracker();
      }
      case 6: {
        module.getClass();
        return new OnboardingApiFacade();
      }
      // Id 7 and any other unmatched id, negatives included, yield a SmartAccessApiFacade.
      default: {
        module.getClass();
        return new SmartAccessApiFacade();
      }
    }
  }
}
