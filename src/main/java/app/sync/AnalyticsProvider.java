package app.sync;

import com.garnoro.close.api.facade.PurchasedItemCollectionApiFacade;
import com.garnoro.close.api.facade.TimetableApiFacade;

import app.dao.PurchaseDao;
import app.dao.TimetableDao;

/**
 * Kinds 0 and 1 hold three providers and act as factories (the chat screens' tracking, once kind
 * 2 here, is ChatAnalyticsTracker).
 */
public final class AnalyticsProvider implements javax.inject.Provider {

    // 0: Purchase Store
    // 1: Timetable Store
    public final int kind;
    /**
     * These fields are typed Object because their contents depend on kind; casts below must match
     * the constructor that was used.
     */
    public final Object analyticsTracker;
    public final Object shareContext;
    public final Object sessionProvider;

    public AnalyticsProvider(javax.inject.Provider daoProvider, javax.inject.Provider facadeProvider, javax.inject.Provider imageServiceProvider, int kind) {
        this.kind = kind;
        this.analyticsTracker = daoProvider;
        this.shareContext = facadeProvider;
        this.sessionProvider = imageServiceProvider;
    }

    @Override public final Object get() {
        switch (this.kind) {
            case 0: {
                javax.inject.Provider daoProvider = (javax.inject.Provider) this.analyticsTracker;
                PurchaseDao purchaseDao = (PurchaseDao) daoProvider.get();
                javax.inject.Provider facadeProvider = (javax.inject.Provider) this.shareContext;
                PurchasedItemCollectionApiFacade purchasedItemCollectionApiFacade = (PurchasedItemCollectionApiFacade) facadeProvider.get();
                javax.inject.Provider storageProvider = (javax.inject.Provider) this.sessionProvider;
                ImageService storageService = (ImageService) storageProvider.get();
                return new PurchasedItemStore(purchaseDao, purchasedItemCollectionApiFacade, storageService);
            }
            // Every kind except 0, including 2, reaches this branch.
            default: {
                javax.inject.Provider daoProvider = (javax.inject.Provider) this.analyticsTracker;
                TimetableDao timetableDao = (TimetableDao) daoProvider.get();
                javax.inject.Provider facadeProvider = (javax.inject.Provider) this.shareContext;
                TimetableApiFacade timetableApiFacade = (TimetableApiFacade) facadeProvider.get();
                javax.inject.Provider storageProvider = (javax.inject.Provider) this.sessionProvider;
                ImageService storageService = (ImageService) storageProvider.get();
                return new TimetableRepository(timetableDao, timetableApiFacade, storageService);
            }
        }
    }
}
