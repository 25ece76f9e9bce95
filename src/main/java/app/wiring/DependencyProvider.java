/*
 * Supplies objects through the javax.inject Provider interface, built from four other providers.
 * Whatever kind number it holds, get builds a new TemplateEngine from the application, sync
 * manager, storage service and crypto helper those providers return, in that order.
 */
package app.wiring;

import android.app.Application;

import app.sync.TemplateEngine;
import app.sync.ChatStorageService;
import app.sync.ChatSyncManager;
import app.util.CryptoUtil;
import javax.inject.Provider;

public final class DependencyProvider implements Provider {
    public final int switching_field;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    public DependencyProvider(
            Provider firstProvider,
            Provider secondProvider,
            Provider thirdProvider,
            Provider fourthProvider,
            int switching_field) {
        this.switching_field = switching_field;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    // Builds the TemplateEngine (the SDK-only ChatDependencies branch, 0, is left out).
    @Override
    public final Object get() {
        Object result;
        switch (switching_field) {
            // Every switching_field value lands here; each call asks all four providers once and
            // returns a new engine, and a provider in the wrong slot fails on its cast.
            default:
                result = new TemplateEngine(
                        (Application) firstProvider.get(),
                        (ChatSyncManager) secondProvider.get(),
                        (ChatStorageService) thirdProvider.get(),
                        (CryptoUtil) fourthProvider.get());
                break;
        }
        return result;
    }
}
