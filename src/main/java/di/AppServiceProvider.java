package di;

import android.app.Application;

import androidx.lifecycle.p0_2;

import com.garnoro.close.api.facade.ImageApiFacade;
import com.garnoro.close.api.facade.OnboardingApiFacade;
import com.garnoro.close.api.facade.PreloadedChatMessageApiFacade;
import com.garnoro.close.persistence.CloseDatabase;
import com.garnoro.close.sa.api.facade.SmartAccessApiFacade;

import app.purchase.PurchaseTracker;

import fd.g0_2;
import fd.s_2;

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
    // Id 0 gives the application and id 1 the shared database. Ids 2 to 6 and any other id build a
    // new object on every call.
    switch (switchId) {
      case 0: {
        Application application = module.application;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return application;
      }
      case 1: {
        CloseDatabase.Builder builder = CloseDatabase.builder;
        Application application = module.application;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "context");
        // Lazily create the shared database instance with double-checked locking.
        CloseDatabase closeDatabase = CloseDatabase.instance;
        if (closeDatabase == null) {
          // Every path that creates the instance must lock this same builder object, or two
          // databases could be built.
          synchronized (builder) {
            // Re-read under the lock, because another thread may have created the instance after
            // the unsynchronized check.
            closeDatabase = CloseDatabase.instance;
            if (closeDatabase == null) {
              closeDatabase = CloseDatabase.instance = CloseDatabase.Builder.create(application);
            }
          }
        }
        // Returns the same instance on every call once created.
        return closeDatabase;
      }
      case 2: {
        module.getClass();
        return new ImageApiFacade();
      }
      case 3: {
        module.getClass();
        g0_2.a_2 builder = new g0_2.a_2();
        Class dateClass = Date.class;
        gd.c_2 dateAdapter = new gd.c_2();
        s_2 serializer = new s_2(dateAdapter);
        // Date gets its own serializer, registered before the builder is passed to g0_2.
        builder.b(dateClass,serializer);
        id.b_2 deserializer = new id.b_2();
        builder.a(deserializer);
        g0_2 persistableBundleFactory = new g0_2(builder);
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
      default: {
        module.getClass();
        return new SmartAccessApiFacade();
      }
    }
  }
}
