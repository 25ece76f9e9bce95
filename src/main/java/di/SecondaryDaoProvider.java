package di;

import androidx.lifecycle.p0_2;

import com.garnoro.close.persistence.CloseDatabase;

import app.dao.BadgeDao;
import app.dao.CartDao;
import app.dao.HabitDao;
import app.dao.NoteDao;
import app.dao.PurchaseDao;
import app.dao.SurveyDao2;

// Provides the DAO selected by switchId from the shared database.
public final class SecondaryDaoProvider implements dh.a_2 {
  public final AppModule module;
  public final dh.a_2 databaseProvider;
  public final int switchId;
  public SecondaryDaoProvider(AppModule module, dh.a_2 databaseProvider, int id) {
    this.switchId = id;
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  @Override
  public final Object get() {
    // Ids 0 to 4 give the cart, habit, note, purchase and badge DAOs. Any other id falls to
    // SurveyDao2.
    switch (switchId){
      case 0: {
        // Each call goes back to databaseProvider, and nothing is cached here.
        CloseDatabase closeDatabase = (CloseDatabase)this.databaseProvider.get();
        // Serves only as a null check on module.
        module.getClass();
        rh.i_2.f("database",closeDatabase);
        CartDao persistenceModule2 = closeDatabase.cartDao();
        p0_2.x(persistenceModule2);
        return persistenceModule2;
      }
      case 1: {
        CloseDatabase closeDatabase2 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        rh.i_2.f("database",closeDatabase2);
        HabitDao persistenceModule2 = closeDatabase2.habitDao();
        p0_2.x(persistenceModule2);
        return persistenceModule2;
      }
      case 2: {
        CloseDatabase closeDatabase3 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        rh.i_2.f("database",closeDatabase3);
        NoteDao persistenceModule2 = closeDatabase3.noteDao();
        p0_2.x(persistenceModule2);
        return persistenceModule2;
      }
      case 3: {
        CloseDatabase closeDatabase4 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        rh.i_2.f("database",closeDatabase4);
        PurchaseDao persistenceModule2 = closeDatabase4.purchaseDao();
        p0_2.x(persistenceModule2);
        return persistenceModule2;
      }
      case 4: {
        CloseDatabase closeDatabase4 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        rh.i_2.f("database",closeDatabase4);
        BadgeDao persistenceModule2 = closeDatabase4.badgeDao();
        p0_2.x(persistenceModule2);
        return persistenceModule2;
      }
      default: {
        CloseDatabase closeDatabase4 = (CloseDatabase)this.databaseProvider.get();
        module.getClass();
        rh.i_2.f("database",closeDatabase4);
        SurveyDao2 persistenceModule2 = closeDatabase4.surveyDao2();
        p0_2.x(persistenceModule2);
        return persistenceModule2;
      }
    }
  }
}
