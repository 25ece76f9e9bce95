/*
 * Creates a new API client on each get() call, choosing the class by the id fixed at construction;
 * ids 0 to 2 map to distinct classes, and any other id, including a negative one, yields a
 * TimetableApiFacade.
 */
package di;

import app.di.AppModule;

import com.garnoro.close.api.facade.ChatMessageApiFacade;
import com.garnoro.close.api.facade.ShopProductApiFacade;
import com.garnoro.close.api.facade.TimetableApiFacade;
import com.garnoro.close.sa.api.SmartAccessApiClient;

// Provides the API client selected by switchId.
public final class ApiClientProvider implements javax.inject.Provider {
  public final AppModule module;
  public final int switchId;
  public ApiClientProvider(AppModule module, int id) {
    this.switchId = id;
    this.module = module;
  }
  @Override
  public final Object get() {
    switch (switchId){
      case 0: {
        // getClass() on module works as a null check, throwing NullPointerException before
        // anything is built.
        module.getClass();
        return new ChatMessageApiFacade();
      }
      case 1: {
        module.getClass();
        return new ShopProductApiFacade();
      }
      case 2: {
        module.getClass();
        return new SmartAccessApiClient();
      }
      default: {
        module.getClass();
        return new TimetableApiFacade();
      }
    }
  }
}
