/*
 * Builds the process-wide dependency graph when the Android process starts, then copies two
 * services out of it into instance fields, registers for process lifecycle events, starts the
 * background startup coroutine, creates notification channels and sets analytics collection (off
 * on Firebase Test Lab, on otherwise). The graph and the status flags sit in the companion, so all
 * code in the process reads the same values, and graph can be read only after onCreate has
 * assigned it.
 */
package com.garnoro.close

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import android.app.Application

import app.di.AppComponent
import app.di.AppComponentImpl
import app.di.AppModule
import app.startup.ForegroundResetTask
import app.startup.SetupAppContinuation
import app.sync.AppUserService
import app.sync.EventTypeService
import app.tasks.CloseConfig
import app.util.AppLog
import app.util.NotificationHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Timer

open class CloseApplication : Application(), LifecycleObserver {

  object GraphHolder {
    fun getGraph(): AppComponent = graph
  }

  var timer: Timer? = null

  companion object {
    lateinit var graph: AppComponent
    /** The graph, under the name the view models inject themselves through. */
    val appComponent: AppComponent get() = graph
    var isStartPending = true
    var isCreated = false
    var isForegrounded = false
  }

  final override fun onCreate() {
    super.onCreate()
    isCreated = true
    val deployment = CloseConfig()
    val module = AppModule(this, deployment)
    graph = AppComponentImpl(module)
    // GraphHolder reads the lateinit graph, so this has to follow the assignment above, or it
    // throws UninitializedPropertyAccessException; the cast throws ClassCastException if graph
    // holds any other AppComponent type.
    val component = GraphHolder.getGraph() as AppComponentImpl
    config = component.coreService.get()
    settings = component.jsonParser.get()
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    // launches the startup coroutine in the background
    GlobalScope.launch(Dispatchers.IO) { SetupAppContinuation(this@CloseApplication).invoke() }
    NotificationHelper.createNotificationChannels(this)

    if (with(AppLog) { isFirebaseTestLab() }) {
      FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false)
    } else {
      FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onAppForegrounded() {
    // Set on each ON_START of the whole process; nothing in this class sets it back to false.
    isForegrounded = true
  }

  lateinit var config: AppUserService
  var eventTracker: ForegroundResetTask? = null
  lateinit var settings: EventTypeService
}
