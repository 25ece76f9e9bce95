package app.di

import android.app.Application
import app.tasks.CloseConfig

/**
 * What the dependency graph is built from: the application and the deployment's settings.
 */
class AppModule(@JvmField val application: Application, @JvmField val context: CloseConfig)
