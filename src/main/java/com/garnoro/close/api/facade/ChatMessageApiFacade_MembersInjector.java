/*
 * Sets the closerApiClient field of an already constructed ChatMessageApiFacade. The provider
 * given at construction is stored, and each injectMembers call asks it for a client and hands that
 * client to the static helper that writes the field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatMessageApiFacade_MembersInjector implements MembersInjector<ChatMessageApiFacade> {
  private final Provider<CloserApiClient> closerApiClientProvider;

  public ChatMessageApiFacade_MembersInjector(Provider<CloserApiClient> closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector<ChatMessageApiFacade> create(
      Provider<CloserApiClient> closerApiClientProvider) {
    return new ChatMessageApiFacade_MembersInjector(closerApiClientProvider);
  }

  @Override
  public void injectMembers(ChatMessageApiFacade instance) {
    injectCloserApiClient(instance, closerApiClientProvider.get());
  }

  /**
   * Static, so a caller holding a client can set the field directly without any provider; the
   * argument, null included, is assigned with no check.
   */
  public static void injectCloserApiClient(ChatMessageApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
