/*
 * Sets the closerApiClient field of an already built SurveyApiFacade. The provider given at
 * construction is kept, and every injectMembers call asks it for a client, then passes that client
 * to the static helper that assigns the field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SurveyApiFacade_MembersInjector implements MembersInjector<SurveyApiFacade> {
  private final Provider<CloserApiClient> closerApiClientProvider;

  public SurveyApiFacade_MembersInjector(Provider<CloserApiClient> closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector<SurveyApiFacade> create(
      Provider<CloserApiClient> closerApiClientProvider) {
    return new SurveyApiFacade_MembersInjector(closerApiClientProvider);
  }

  @Override
  public void injectMembers(SurveyApiFacade instance) {
    injectCloserApiClient(instance, closerApiClientProvider.get());
  }

  /**
   * Static, so code holding a client can set the field without a provider; whatever is passed,
   * null included, is stored unchecked.
   */
  public static void injectCloserApiClient(SurveyApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
