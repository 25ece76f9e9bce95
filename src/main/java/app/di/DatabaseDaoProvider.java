/*
 * Takes one DAO from the database returned by databaseProvider, chosen by kind: 0 gives
 * ProfileDao, 1 AlarmDao, 2 QuestionDao and any other value OrderDao. The database is fetched on
 * every get(), so caching depends on the supplied provider; AppComponentImpl passes its
 * DoubleCheck-wrapped database and also wraps each instance of this class in DoubleCheck.
 */
package app.di;


import com.garnoro.close.persistence.CloseDatabase;

import app.dao.OrderDao;
import app.dao.ProfileDao;
import app.dao.AlarmDao;
import app.dao.QuestionDao;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

/** Provides the DAO selected by {@code kind} from the database. */
public final class DatabaseDaoProvider implements Provider {
    public final int kind;
    public final AppModule module;
    public final Provider databaseProvider;

    public DatabaseDaoProvider(AppModule module, Provider databaseProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                CloseDatabase database = (CloseDatabase) databaseProvider.get();
                // getClass() only throws NullPointerException if module is null; every branch
                // repeats this step and the checks below.
                module.getClass();
                // Throws if databaseProvider returned null, naming the parameter database in the
                // message.
                Intrinsics.checkNotNullParameter(database, "database");
                ProfileDao profileDao = database.profileDao();
                // Throws NullPointerException if the DAO accessor returned null, so get() never
                // hands out null.
                dagger.internal.Preconditions.checkNotNullFromProvides(profileDao);
                return profileDao;
            }
            case 1: {
                CloseDatabase database = (CloseDatabase) databaseProvider.get();
                module.getClass();
                Intrinsics.checkNotNullParameter(database, "database");
                AlarmDao alarmDao = database.alarmDao();
                dagger.internal.Preconditions.checkNotNullFromProvides(alarmDao);
                return alarmDao;
            }
            case 2: {
                CloseDatabase database = (CloseDatabase) databaseProvider.get();
                module.getClass();
                Intrinsics.checkNotNullParameter(database, "database");
                QuestionDao questionDao = database.questionDao();
                dagger.internal.Preconditions.checkNotNullFromProvides(questionDao);
                return questionDao;
            }
            // The default branch covers kind 3, which AppComponentImpl passes for pollDao, and any
            // other unmatched value.
            default: {
                CloseDatabase database = (CloseDatabase) databaseProvider.get();
                module.getClass();
                Intrinsics.checkNotNullParameter(database, "database");
                OrderDao orderDao = database.orderDao();
                dagger.internal.Preconditions.checkNotNullFromProvides(orderDao);
                return orderDao;
            }
        }
    }
}
