/*
 * Sets the closerApiClient field of an already constructed PreloadedChatMessageApiFacade. The
 * provider given to the constructor is stored, and each injectMembers call asks it for a client,
 * then passes that client to the static helper that assigns the field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PreloadedChatMessageApiFacade_MembersInjector implements MembersInjector<PreloadedChatMessageApiFacade> {
  private final Provider<CloserApiClient> closerApiClientProvider;

  public PreloadedChatMessageApiFacade_MembersInjector(
      Provider<CloserApiClient> closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector<PreloadedChatMessageApiFacade> create(
      Provider<CloserApiClient> closerApiClientProvider) {
    return new PreloadedChatMessageApiFacade_MembersInjector(closerApiClientProvider);
  }

  @Override
  public void injectMembers(PreloadedChatMessageApiFacade instance) {
    injectCloserApiClient(instance, closerApiClientProvider.get());
  }

  /**
   * Static, so a caller that already holds a client can set the field directly without a provider;
   * the value passed, null included, is assigned with no check.
   */
  public static void injectCloserApiClient(PreloadedChatMessageApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
