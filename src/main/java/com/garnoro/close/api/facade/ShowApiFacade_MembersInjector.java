/*
 * Sets the closerApiClient field of an already constructed ShowApiFacade. The stored provider is
 * asked for a client on each injectMembers call, and the static helper writes that client into the
 * field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShowApiFacade_MembersInjector implements MembersInjector<ShowApiFacade> {
  private final Provider<CloserApiClient> closerApiClientProvider;

  public ShowApiFacade_MembersInjector(Provider<CloserApiClient> closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector<ShowApiFacade> create(
      Provider<CloserApiClient> closerApiClientProvider) {
    return new ShowApiFacade_MembersInjector(closerApiClientProvider);
  }

  @Override
  public void injectMembers(ShowApiFacade instance) {
    injectCloserApiClient(instance, closerApiClientProvider.get());
  }

  /**
   * Static, so a caller already holding a client can skip the provider; the value passed, null
   * included, is assigned with no check.
   */
  public static void injectCloserApiClient(ShowApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
