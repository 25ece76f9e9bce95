/*
 * Sets the closerApiClient field of an already constructed UserApiFacade. The stored provider is
 * asked for a client on each injectMembers call, and the static helper writes that client into the
 * field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserApiFacade_MembersInjector implements MembersInjector<UserApiFacade> {
  private final Provider<CloserApiClient> closerApiClientProvider;

  public UserApiFacade_MembersInjector(Provider<CloserApiClient> closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector<UserApiFacade> create(
      Provider<CloserApiClient> closerApiClientProvider) {
    return new UserApiFacade_MembersInjector(closerApiClientProvider);
  }

  @Override
  public void injectMembers(UserApiFacade instance) {
    injectCloserApiClient(instance, closerApiClientProvider.get());
  }

  /**
   * Static, so a caller that already has a client can skip the provider; the value passed, null
   * included, is assigned with no check.
   */
  public static void injectCloserApiClient(UserApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
