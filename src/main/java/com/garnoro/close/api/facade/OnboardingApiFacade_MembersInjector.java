/*
 * Sets the closerApiClient field of an already constructed OnboardingApiFacade. The provider given
 * at construction is stored, and each injectMembers call asks it for a client and passes that
 * client to the static helper that writes the field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardingApiFacade_MembersInjector implements MembersInjector<OnboardingApiFacade> {
  private final Provider<CloserApiClient> closerApiClientProvider;

  public OnboardingApiFacade_MembersInjector(Provider<CloserApiClient> closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector<OnboardingApiFacade> create(
      Provider<CloserApiClient> closerApiClientProvider) {
    return new OnboardingApiFacade_MembersInjector(closerApiClientProvider);
  }

  @Override
  public void injectMembers(OnboardingApiFacade instance) {
    injectCloserApiClient(instance, closerApiClientProvider.get());
  }

  /**
   * Static, so code already holding a client can set the field without a provider; whatever is
   * passed, null included, is assigned with no check.
   */
  public static void injectCloserApiClient(OnboardingApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
