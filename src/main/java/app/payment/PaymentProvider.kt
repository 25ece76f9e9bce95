package app.payment

import android.app.Application
import app.sync.AppUserService
import app.sync.PhoneContactsLoader
import javax.inject.Provider

/** The graph's PhoneContactsLoader factory. */
class PaymentProvider(
    private val application: Provider<Application>,
    private val appUserService: Provider<AppUserService>,
) : Provider<PhoneContactsLoader> {
    override fun get(): PhoneContactsLoader = PhoneContactsLoader(application.get(), appUserService.get())
}
