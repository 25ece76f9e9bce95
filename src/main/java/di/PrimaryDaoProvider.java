/*
 * Hands out one DAO per get() call, chosen by the id fixed at construction. Each case fetches the
 * database afresh from databaseProvider, so whether calls share one database depends on that
 * provider. The same three null checks guard every case.
 */
package di;

import app.di.AppModule;

import com.garnoro.close.persistence.CloseDatabase;

import app.dao.LogDao;
import app.dao.MealDao;
import app.dao.ReminderDao;
import app.dao.ScheduleDao;
import app.dao.SessionDao;
import app.dao.SettingsDao;
import app.dao.TrainingPlanDao;

// Provides the DAO selected by switchId from the shared database.
public final class PrimaryDaoProvider implements javax.inject.Provider {
  /**
   * module contributes nothing but the getClass() null check in each case.
   */
  public final AppModule module;
  /**
   * Expected to yield a CloseDatabase; anything else fails the cast in get() with
   * ClassCastException.
   */
  public final javax.inject.Provider databaseProvider;
  public final int switchId;
  public PrimaryDaoProvider(AppModule module, javax.inject.Provider databaseProvider, int id) {
    this.switchId = id;
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  @Override
  public final Object get() {
    switch (switchId){
      case 0: {
        // The database is fetched before the module null check, so a null module still costs one
        // provider call before the exception.
        CloseDatabase closeDatabase = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        // Throws if the provider returned null, naming the parameter "database" in the message.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeDatabase, "database");
        SettingsDao persistenceModule2 = closeDatabase.settingsDao();
        // Throws if the DAO accessor returned null, so callers never receive a null DAO.
        dagger.internal.Preconditions.checkNotNullFromProvides(persistenceModule2);
        return persistenceModule2;
      }
      case 1: {
        CloseDatabase closeDatabase2 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeDatabase2, "database");
        ScheduleDao persistenceModule2 = closeDatabase2.scheduleDao();
        dagger.internal.Preconditions.checkNotNullFromProvides(persistenceModule2);
        return persistenceModule2;
      }
      case 2: {
        // Each case repeats the same fetch and checks, so a change to one has to be mirrored in
        // all seven.
        CloseDatabase closeDatabase3 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeDatabase3, "database");
        LogDao persistenceModule2 = closeDatabase3.logDao();
        dagger.internal.Preconditions.checkNotNullFromProvides(persistenceModule2);
        return persistenceModule2;
      }
      case 3: {
        CloseDatabase closeDatabase4 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeDatabase4, "database");
        ReminderDao persistenceModule2 = closeDatabase4.reminderDao();
        dagger.internal.Preconditions.checkNotNullFromProvides(persistenceModule2);
        return persistenceModule2;
      }
      case 4: {
        CloseDatabase closeDatabase5 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeDatabase5, "database");
        MealDao persistenceModule2 = closeDatabase5.mealDao();
        dagger.internal.Preconditions.checkNotNullFromProvides(persistenceModule2);
        return persistenceModule2;
      }
      case 5: {
        CloseDatabase closeDatabase6 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeDatabase6, "database");
        SessionDao persistenceModule2 = closeDatabase6.sessionDao();
        dagger.internal.Preconditions.checkNotNullFromProvides(persistenceModule2);
        return persistenceModule2;
      }
      // Reached for id 6 and any other value, including negatives, so an out-of-range id yields
      // the TrainingPlanDao with no error.
      default: {
        CloseDatabase closeDatabase7 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeDatabase7, "database");
        TrainingPlanDao persistenceModule2 = closeDatabase7.trainingPlanDao();
        dagger.internal.Preconditions.checkNotNullFromProvides(persistenceModule2);
        return persistenceModule2;
      }
    }
  }
}
