/*
 * Sets the closerApiClient field of an already constructed ImageApiFacade. The stored provider is
 * asked for a client on each injectMembers call, and the static helper writes that client into the
 * field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImageApiFacade_MembersInjector implements MembersInjector<ImageApiFacade> {
  private final Provider<CloserApiClient> closerApiClientProvider;

  public ImageApiFacade_MembersInjector(Provider<CloserApiClient> closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector<ImageApiFacade> create(
      Provider<CloserApiClient> closerApiClientProvider) {
    return new ImageApiFacade_MembersInjector(closerApiClientProvider);
  }

  @Override
  public void injectMembers(ImageApiFacade instance) {
    injectCloserApiClient(instance, closerApiClientProvider.get());
  }

  /**
   * Static, so a caller that already has a client can skip the provider; the value passed, null
   * included, is assigned with no check.
   */
  public static void injectCloserApiClient(ImageApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
