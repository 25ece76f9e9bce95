/*
 * Sets the closerApiClient field of an already constructed PaymentApiFacade. The stored provider
 * is asked for a client on every injectMembers call, and the static helper then writes that client
 * into the field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PaymentApiFacade_MembersInjector implements MembersInjector<PaymentApiFacade> {
  private final Provider<CloserApiClient> closerApiClientProvider;

  public PaymentApiFacade_MembersInjector(Provider<CloserApiClient> closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector<PaymentApiFacade> create(
      Provider<CloserApiClient> closerApiClientProvider) {
    return new PaymentApiFacade_MembersInjector(closerApiClientProvider);
  }

  @Override
  public void injectMembers(PaymentApiFacade instance) {
    injectCloserApiClient(instance, closerApiClientProvider.get());
  }

  /**
   * Static, so a caller that already holds a client can set the field without a provider; the
   * argument, null included, is stored unchecked.
   */
  public static void injectCloserApiClient(PaymentApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
