/*
 * Sets the closerApiClient field of an already built GeofenceApiFacade. The provider given at
 * construction is kept, and every injectMembers call asks it for a client, then passes that client
 * to the static helper that assigns the field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GeofenceApiFacade_MembersInjector implements MembersInjector<GeofenceApiFacade> {
  private final Provider<CloserApiClient> closerApiClientProvider;

  public GeofenceApiFacade_MembersInjector(Provider<CloserApiClient> closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector<GeofenceApiFacade> create(
      Provider<CloserApiClient> closerApiClientProvider) {
    return new GeofenceApiFacade_MembersInjector(closerApiClientProvider);
  }

  @Override
  public void injectMembers(GeofenceApiFacade instance) {
    injectCloserApiClient(instance, closerApiClientProvider.get());
  }

  /**
   * Static, so code holding a client can set the field without a provider; whatever is passed,
   * null included, is stored unchecked.
   */
  public static void injectCloserApiClient(GeofenceApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
