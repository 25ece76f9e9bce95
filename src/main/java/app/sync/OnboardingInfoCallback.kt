/*
 * Fans onboarding data out to the stores that keep it. Shows, chats, invitations, purchased item
 * collections, publishers and event type translations are each handed to their store in a separate
 * GlobalScope coroutine on the IO dispatcher. The same info object is then passed to onResult.
 * These launches are tied to no caller's lifecycle, and they may still be running, in any order,
 * when onResult is called.
 */
package app.sync

import com.garnoro.close.model.transfer.OnboardingInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OnboardingInfoCallback(
    private val owner: OnboardingService,
    private val onResult: (OnboardingInfo) -> Unit
) : (OnboardingInfo) -> Unit {
    override fun invoke(onboardingInfo: OnboardingInfo) {
        // Inside this block, shows, chats and the other bare names are properties of
        // onboardingInfo.
        onboardingInfo.run {
            owner.showService.run {
                GlobalScope.launch(Dispatchers.IO) {
                    // this@run is the nearest run receiver, showService, not the coroutine scope
                    // that launch supplies as this.
                    UpdateFullListAction(this@run, shows)()
                }
            }
            owner.chatSyncManager.run {
                val fullList = chats
                // The app user is read here, before the launch, so the coroutine gets the
                // reference current at this moment.
                val user = owner.appUserService.appUser
                GlobalScope.launch(Dispatchers.IO) {
                    UpdateFullListCoroutine(
                        this@run,
                        fullList,
                        user
                    ).run()
                }
            }
            owner.invitationRepository.run {
                GlobalScope.launch(Dispatchers.IO) {
                    InvitationListUpdateTask(this@run, invitations).run()
                }
            }
            owner.purchasedItemStore.run {
                GlobalScope.launch(Dispatchers.IO) {
                    InsertCollectionsCoroutine(
                        purchasedItemCollections,
                        this@run
                    ).run()
                }
            }
            owner.publisherService.run {
                GlobalScope.launch(Dispatchers.IO) {
                    updatePublisherListContinuation(
                        publishers
                    )
                }
            }
            owner.eventTypeService.run {
                GlobalScope.launch(Dispatchers.IO) {
                    saveList(eventTypeTranslations)
                }
            }
            // Called right after the launches, without waiting for any of them to finish.
            onResult(this)
        }
    }
}
