/*
 * Sets the closerApiClient field of an already constructed TimetableApiFacade. The provider given
 * at construction is stored, and each injectMembers call asks it for a client and passes that
 * client to the static helper that writes the field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TimetableApiFacade_MembersInjector implements MembersInjector<TimetableApiFacade> {
  private final Provider<CloserApiClient> closerApiClientProvider;

  public TimetableApiFacade_MembersInjector(Provider<CloserApiClient> closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector<TimetableApiFacade> create(
      Provider<CloserApiClient> closerApiClientProvider) {
    return new TimetableApiFacade_MembersInjector(closerApiClientProvider);
  }

  @Override
  public void injectMembers(TimetableApiFacade instance) {
    injectCloserApiClient(instance, closerApiClientProvider.get());
  }

  /**
   * Static, so code already holding a client can set the field without a provider; whatever is
   * passed, null included, is assigned with no check.
   */
  public static void injectCloserApiClient(TimetableApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
