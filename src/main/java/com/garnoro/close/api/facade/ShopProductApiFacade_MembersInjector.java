/*
 * Sets the closerApiClient field of an already constructed ShopProductApiFacade. The provider
 * given at construction is stored, and each injectMembers call asks it for a client and hands that
 * client to the static helper that writes the field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShopProductApiFacade_MembersInjector implements MembersInjector<ShopProductApiFacade> {
  private final Provider<CloserApiClient> closerApiClientProvider;

  public ShopProductApiFacade_MembersInjector(Provider<CloserApiClient> closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector<ShopProductApiFacade> create(
      Provider<CloserApiClient> closerApiClientProvider) {
    return new ShopProductApiFacade_MembersInjector(closerApiClientProvider);
  }

  @Override
  public void injectMembers(ShopProductApiFacade instance) {
    injectCloserApiClient(instance, closerApiClientProvider.get());
  }

  /**
   * Static, so a caller holding a client can set the field without a provider; the argument, null
   * included, is assigned with no check.
   */
  public static void injectCloserApiClient(ShopProductApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
