/*
 * Sets the closerApiClient field of an already constructed PurchasedItemCollectionApiFacade. The
 * provider given to the constructor is stored, and every injectMembers call asks it for a client,
 * then passes that client to the static helper that assigns the field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PurchasedItemCollectionApiFacade_MembersInjector implements MembersInjector<PurchasedItemCollectionApiFacade> {
  private final Provider<CloserApiClient> closerApiClientProvider;

  public PurchasedItemCollectionApiFacade_MembersInjector(
      Provider<CloserApiClient> closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector<PurchasedItemCollectionApiFacade> create(
      Provider<CloserApiClient> closerApiClientProvider) {
    return new PurchasedItemCollectionApiFacade_MembersInjector(closerApiClientProvider);
  }

  @Override
  public void injectMembers(PurchasedItemCollectionApiFacade instance) {
    injectCloserApiClient(instance, closerApiClientProvider.get());
  }

  /**
   * Static, so code that already holds a client can set the field directly without a provider;
   * whatever is passed, null included, is written with no check.
   */
  public static void injectCloserApiClient(PurchasedItemCollectionApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
