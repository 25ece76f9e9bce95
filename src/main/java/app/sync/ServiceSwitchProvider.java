/*
 * Builds a ChatStorageService from a ProfileDao for kind 0, or a PublisherService from a MealDao
 * otherwise, with a new instance on every get().
 */
package app.sync;

import app.dao.MealDao;
import app.dao.ProfileDao;

public final class ServiceSwitchProvider implements javax.inject.Provider {

    // 0: Chat Storage
    // Otherwise: Publisher
    public final int kind;
    /**
     * Must supply ProfileDao for kind 0 and MealDao otherwise; a mismatch throws
     * ClassCastException.
     */
    public final javax.inject.Provider source;

    public ServiceSwitchProvider(javax.inject.Provider source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override public final Object get() {
        switch (this.kind) {
            case 0: {
                Object value = this.source.get();
                ProfileDao profileDao = (ProfileDao) value;
                return new ChatStorageService(profileDao);
            }
            default: {
                javax.inject.Provider mealDaoProvider = source;
                MealDao mealDao = (MealDao) mealDaoProvider.get();
                return new PublisherService(mealDao);
            }
        }
    }
}
