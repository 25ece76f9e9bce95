/*
 * Builds one of two services from three raw providers, chosen by kind at construction: kind 0
 * yields a GeofenceService, and any other value yields a UserService.
 */
package app.sync;

import com.garnoro.close.api.facade.GeofenceApiFacade;
import com.garnoro.close.api.facade.UserApiFacade;

import app.dao.ScheduleDao;
import app.dao.TrainingPlanDao;
import javax.inject.Provider;

public final class FacadeProvider implements Provider {

	public final Provider firstProvider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	// selects which service this factory builds
	public final int kind;

	public FacadeProvider(Provider first, Provider second, Provider third, int i) {
		this.kind = i;
		this.firstProvider = first;
		this.secondProvider = second;
		this.thirdProvider = third;
	}

	/**
	 * The providers are untyped, so their values must match the branch that kind picks; for kind 0
	 * the third must supply an AppUserService, or the cast throws ClassCastException. Each call
	 * builds a new object.
	 */
	public final Object get() {
		final Object obj;
		switch (this.kind) {
			case 0:
				obj = new GeofenceService((ScheduleDao) this.firstProvider.get(), (GeofenceApiFacade) this.secondProvider.get(),
						(AppUserService) this.thirdProvider.get());
				break;
			default:
				obj = new UserService((TrainingPlanDao) this.firstProvider.get(), (ImageService) this.secondProvider.get(),
						(UserApiFacade) this.thirdProvider.get());
				break;
		}
		return obj;
	}
}
