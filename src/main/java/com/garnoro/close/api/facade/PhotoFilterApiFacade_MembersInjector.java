/*
 * Sets the closerApiClient field of an already constructed PhotoFilterApiFacade. The provider
 * given at construction is stored, and each injectMembers call asks it for a client and hands that
 * client to the static helper that writes the field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhotoFilterApiFacade_MembersInjector implements MembersInjector<PhotoFilterApiFacade> {
  private final Provider<CloserApiClient> closerApiClientProvider;

  public PhotoFilterApiFacade_MembersInjector(Provider<CloserApiClient> closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector<PhotoFilterApiFacade> create(
      Provider<CloserApiClient> closerApiClientProvider) {
    return new PhotoFilterApiFacade_MembersInjector(closerApiClientProvider);
  }

  @Override
  public void injectMembers(PhotoFilterApiFacade instance) {
    injectCloserApiClient(instance, closerApiClientProvider.get());
  }

  /**
   * Static, so code holding a client can set the field without any provider; whatever is passed,
   * null included, is assigned with no check.
   */
  public static void injectCloserApiClient(PhotoFilterApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
