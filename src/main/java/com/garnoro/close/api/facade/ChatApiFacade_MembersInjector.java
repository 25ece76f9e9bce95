/*
 * Sets the closerApiClient field of an already constructed ChatApiFacade. The provider passed in
 * at construction is kept and asked for a client each time injectMembers runs, and the static
 * helper writes that client into the field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatApiFacade_MembersInjector implements MembersInjector<ChatApiFacade> {
  private final Provider<CloserApiClient> closerApiClientProvider;

  public ChatApiFacade_MembersInjector(Provider<CloserApiClient> closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector<ChatApiFacade> create(
      Provider<CloserApiClient> closerApiClientProvider) {
    return new ChatApiFacade_MembersInjector(closerApiClientProvider);
  }

  @Override
  public void injectMembers(ChatApiFacade instance) {
    injectCloserApiClient(instance, closerApiClientProvider.get());
  }

  /**
   * Static, so code that already holds a client can set the field without a provider; whatever is
   * passed, null included, is assigned unchecked.
   */
  public static void injectCloserApiClient(ChatApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
