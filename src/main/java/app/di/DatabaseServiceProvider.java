/*
 * Like DatabaseDaoProvider, takes one DAO from the database returned by databaseProvider: kind 0
 * gives AccountDao, 1 ShopDao and any other value TimetableDao. AppComponentImpl uses kinds 0, 1
 * and 2 for messageDao, purchasedItemDao and timetableDao, each wrapped in DoubleCheck.
 */
package app.di;


import com.garnoro.close.persistence.CloseDatabase;

import app.dao.AccountDao;
import app.dao.ShopDao;
import app.dao.TimetableDao;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

/** Provides the DAO selected by {@code kind} from the database. */
public final class DatabaseServiceProvider implements Provider {
    public final int kind;
    public final AppModule module;
    public final Provider databaseProvider;

    public DatabaseServiceProvider(AppModule module, Provider databaseProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                CloseDatabase database = (CloseDatabase) databaseProvider.get();
                module.getClass();
                // Fails fast with the parameter name database if the provider returned null; the
                // check after the accessor does the same for the DAO, so null never leaves get().
                Intrinsics.checkNotNullParameter(database, "database");
                AccountDao accountDao = database.accountDao();
                dagger.internal.Preconditions.checkNotNullFromProvides(accountDao);
                return accountDao;
            }
            case 1: {
                CloseDatabase database = (CloseDatabase) databaseProvider.get();
                module.getClass();
                Intrinsics.checkNotNullParameter(database, "database");
                ShopDao shopDao = database.shopDao();
                dagger.internal.Preconditions.checkNotNullFromProvides(shopDao);
                return shopDao;
            }
            // Reached by kind 2 and by any value other than 0 or 1.
            default: {
                CloseDatabase database = (CloseDatabase) databaseProvider.get();
                module.getClass();
                Intrinsics.checkNotNullParameter(database, "database");
                TimetableDao timetableDao = database.timetableDao();
                dagger.internal.Preconditions.checkNotNullFromProvides(timetableDao);
                return timetableDao;
            }
        }
    }
}
