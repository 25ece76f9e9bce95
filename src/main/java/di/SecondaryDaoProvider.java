/*
 * Hands out one DAO per get() call from the database that databaseProvider supplies, chosen by the
 * id fixed at construction; these DAOs differ from PrimaryDaoProvider's, and each call asks the
 * provider for the database again.
 */
package di;

import app.di.AppModule;

import com.garnoro.close.persistence.CloseDatabase;

import app.dao.BadgeDao;
import app.dao.CartDao;
import app.dao.HabitDao;
import app.dao.NoteDao;
import app.dao.PurchaseDao;
import app.dao.SurveyDao2;

// Provides the DAO selected by switchId from the shared database.
public final class SecondaryDaoProvider implements javax.inject.Provider {
  public final AppModule module;
  public final javax.inject.Provider databaseProvider;
  public final int switchId;
  /**
   * No range check on id; an out-of-range value only shows up as the default branch.
   */
  public SecondaryDaoProvider(AppModule module, javax.inject.Provider databaseProvider, int id) {
    this.switchId = id;
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  @Override
  public final Object get() {
    switch (switchId){
      case 0: {
        // The unchecked cast throws ClassCastException if the provider yields something other than
        // CloseDatabase.
        CloseDatabase closeDatabase = (CloseDatabase)this.databaseProvider.get();
        // module.getClass() throws on a null module, but only after the provider has run.
        module.getClass();
        // Both checks throw on null: first for the database, then, below, for the DAO returned by
        // the accessor.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeDatabase, "database");
        CartDao persistenceModule2 = closeDatabase.cartDao();
        dagger.internal.Preconditions.checkNotNullFromProvides(persistenceModule2);
        return persistenceModule2;
      }
      case 1: {
        CloseDatabase closeDatabase2 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeDatabase2, "database");
        HabitDao persistenceModule2 = closeDatabase2.habitDao();
        dagger.internal.Preconditions.checkNotNullFromProvides(persistenceModule2);
        return persistenceModule2;
      }
      case 2: {
        CloseDatabase closeDatabase3 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeDatabase3, "database");
        NoteDao persistenceModule2 = closeDatabase3.noteDao();
        dagger.internal.Preconditions.checkNotNullFromProvides(persistenceModule2);
        return persistenceModule2;
      }
      case 3: {
        CloseDatabase closeDatabase4 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeDatabase4, "database");
        PurchaseDao persistenceModule2 = closeDatabase4.purchaseDao();
        dagger.internal.Preconditions.checkNotNullFromProvides(persistenceModule2);
        return persistenceModule2;
      }
      case 4: {
        // Cases 3, 4 and the default reuse the local name closeDatabase4; each is scoped to its
        // own braces, so they do not clash.
        CloseDatabase closeDatabase4 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeDatabase4, "database");
        BadgeDao persistenceModule2 = closeDatabase4.badgeDao();
        dagger.internal.Preconditions.checkNotNullFromProvides(persistenceModule2);
        return persistenceModule2;
      }
      // Id 5 and every unmatched id, negatives included, fall here and yield the surveyDao2 DAO.
      default: {
        CloseDatabase closeDatabase4 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeDatabase4, "database");
        SurveyDao2 persistenceModule2 = closeDatabase4.surveyDao2();
        dagger.internal.Preconditions.checkNotNullFromProvides(persistenceModule2);
        return persistenceModule2;
      }
    }
  }
}
