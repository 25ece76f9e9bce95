/*
 * Stores a PropertyRecord, the given h_2 object and a new ya.g_2 tagged
 * "OnRequestInstallCallback"; all are final and set once.
 */
package review;

import p9.h_2;

public final class InstallRequestCallback extends ya.f {

	public final ya.g_2 logger;

	public InstallRequestCallback(PropertyRecord owner, h_2 continuation) {
		super();
	    ya.g_2 logger = new ya.g_2("OnRequestInstallCallback");
	    this.owner = owner;
		this.logger = logger;
		this.callback = continuation;
	}

	public final PropertyRecord owner;
	public final h_2 callback;

}
