/*
 * Runs two bottom-navigation tabs: a native HomeSpaceFragment and a Flutter discovery screen in a
 * FlutterFragment backed by an engine cached under "flutter_engine_id". currentTab holds the
 * selected menu id and decides back handling, the analytics screen name, the bottom bar check mark
 * and whether back, new intents, post-resume, memory trims and leave hints go to the Flutter
 * fragment. Discovery is pushed onto the back stack, and returning home pops that stack to put the
 * home fragment back. A shared-preference listener is active only between onStart and onStop.
 */
package com.garnoro.close.ui.homespace

import app.analytics.AnalyticsEvent
import app.analytics.Tracker
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.wiring.CallbackAdapter
import com.garnoro.close.CloseApplication
import com.garnoro.close.R
import com.garnoro.close.ui.view.BottomNavigationWithBadgeBar
import com.garnoro.close.utils.LogForCrashlyticsException
import app.di.AppComponentImpl
import app.player.Registry as EventPayload
import explorer.ExplorerCallHandler
import app.conversations.BadgeCountUpdater
import app.conversations.HomeSpaceFragment
import app.conversations.PreferenceChangeListener
import app.conversations.UnreadCountViewModel
import home.handleIncomingData
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.preference.PreferenceManager
import app.sync.AppUserService
import app.util.CryptoUtil
import app.sync.OnboardingService
import util.ActivityTracker
import app.util.AppLog
import app.util.checkMustUpdateApp

// Hosts the home space and discovery tabs
class MainActivity : BaseActivity() {

    /**
     * Starts at INITIAL_TAB (0), which matches no menu id, so the first selectHomeTab or
     * selectDiscoveryTab call always passes its guard.
     */
    private var currentTab = INITIAL_TAB
    /**
     * Not assigned in this class; while null, restoreHomeFragment adds nothing and skips
     * loadRelatedUsers.
     */
    var homeFragment: HomeSpaceFragment? = null
    /**
     * Created on the first discovery visit and reused after that, so later visits show the same
     * fragment on the same cached engine.
     */
    private var discoveryFragment: FlutterFragment? = null
    lateinit var appRepository: AppUserService
    private lateinit var sessionStore: OnboardingService
    private lateinit var stateHolder: CryptoUtil

    @Suppress("SimplifyBooleanWithConstants")
    private val preferenceListener: PreferenceChangeListener = PreferenceChangeListener(this)

    // inject dependencies from the app component
    init {
        // The cast requires the graph to be an AppComponentImpl; any other type throws
        // ClassCastException while the activity is constructed.
        val graph = CloseApplication.graph
        (graph as AppComponentImpl).let { impl ->
            val service = impl.coreService
            appRepository = service.get()
            sessionStore = impl.onboardingService()
            stateHolder = CryptoUtil()
        }
    }

    /**
     * Receives bottom navigation item selections once onCreate sets it as the listener.
     */
    private val dispatchCallback = CallbackAdapter(this, 19)

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate because super restores the FlutterFragment, which was
        // built with withCachedEngine and looks the engine up by id, so the engine must already be
        // cached.
        if (savedInstanceState != null) {
            val activeAction = savedInstanceState.getInt(STATE_KEY_ACTIVE_ACTION)
            if (activeAction == R.id.action_discovery) {
                setupFlutterEngine()
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<BottomNavigationWithBadgeBar>(R.id.mainMenuBottomNavigation).setOnNavigationItemSelectedListener(dispatchCallback)
        // Launched rather than called, so handleIncomingData runs after onCreate has returned.
        GlobalScope.launch(Dispatchers.Main) {
            handleIncomingData(this@MainActivity, savedInstanceState)
        }
        // The LiveData only delivers counts to BadgeCountUpdater while this activity is at least
        // started.
        ViewModelProvider(this).get(UnreadCountViewModel::class.java)?.let { viewModel ->
            viewModel.unreadCount.observe(this, Observer(BadgeCountUpdater(this)))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads this back only to decide whether the Flutter engine must be prepared;
        // currentTab itself is not restored from it.
        outState.putInt(STATE_KEY_ACTIVE_ACTION, currentTab)
    }

    /**
     * This two-argument variant also stores the tab; it is not called for activities without
     * persistable state.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putInt(STATE_KEY_ACTIVE_ACTION, currentTab)
    }

    override fun onResume() {
        super.onResume()
        ActivityTracker.register(this)
        updateTitle()
        // The update check runs on the IO dispatcher with an empty callback, so nothing here
        // reacts to its result.
        GlobalScope.launch(Dispatchers.IO) { checkMustUpdateApp(this@MainActivity) {} }
    }

    override fun onStart() {
        super.onStart()
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Registered here and removed in onStop, so preference changes reach the listener only
        // while the activity is visible.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)

        // check whether there are unread discovery items
        val discoveryUnreadItems = preferences.getLong(
            "com.garnoro.close.UNREAD_DISCOVERY_ITEMS", 0L
        )
        // A missing key reads as 0 and hides the badge.
        updateDiscoveryBadge(discoveryUnreadItems)
    }

    override fun onStop() {
        super.onStop()
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplies the check mark for currentTab whenever the window gets focus back.
            updateBottomNavSelection()
        }
    }

    fun updateDiscoveryBadge(discoveryUnreadItems: Long?) {
        // Any positive count shows the badge; null, 0 or a negative count hides it.
        if ((discoveryUnreadItems ?: 0) > 0L) {
            BottomNavigationWithBadgeBar.showBadge(findViewById(R.id.mainMenuBottomNavigation), R.id.action_discovery)
        } else {
            BottomNavigationWithBadgeBar.hideBadge(findViewById(R.id.mainMenuBottomNavigation), R.id.action_discovery)
        }
    }

    override fun onBackPressed() {
        // Discovery passes back to the Flutter fragment, home uses the default behavior, and any
        // other value, such as the initial 0, switches to home. A NullPointerException from the
        // fragment is logged instead of propagated.
        when (currentTab) {
            R.id.action_discovery -> // we delegate the back event to the current active fragment
                try {
                    discoveryFragment?.onBackPressed()
                } catch (e: NullPointerException) {
                    AppLog.logError("discoveryFragment onBackPressed (fragment not loaded)", e)
                }
            R.id.action_home -> super.onBackPressed()
            else -> selectHomeTab()
        }
    }

    fun restoreHomeFragment() {
        // Pops back to and including the first entry, which removes the discovery fragment and
        // anything pushed after it.
        if (supportFragmentManager.backStackEntryCount > 0) {
            val backEntry = supportFragmentManager.getBackStackEntryAt(0)
            supportFragmentManager.popBackStackImmediate(backEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // If the home fragment is no longer attached after the pop, it is put back in the
        // container.
        if (!supportFragmentManager.fragments.contains(homeFragment)) {
            val fragment = homeFragment
            if (fragment != null) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fragment_container, fragment)
                // When canCommitState is false the commit may lose state, so it goes through
                // commitAllowingStateLoss and is logged as an exception.
                if (canCommitState) {
                    transaction.commit()
                } else {
                    transaction.commitAllowingStateLoss()
                    AppLog.logException(LogForCrashlyticsException("commitAllowingStateLoss for adding fragment", null))
                }
                // Runs the transaction at once so the home fragment is in place before
                // loadRelatedUsers.
                supportFragmentManager.executePendingTransactions()
            }
        }
        homeFragment?.viewModel?.loadRelatedUsers()
    }

    fun selectDiscoveryTab(isClicked: Boolean) {

        // Does nothing if discovery is already active, so repeated clicks neither add the fragment
        // again nor log another analytics event.
        if (currentTab != R.id.action_discovery) {
            currentTab = R.id.action_discovery
            updateBottomNavSelection()
            AppLog.log("Main activity - go to discovery tab")
            if (discoveryFragment == null) { // first time here, set up flutter discovery engine
                setupFlutterEngine()
                // Bound to the cached engine by id, so setupFlutterEngine must run first.
                discoveryFragment = FlutterFragment.withCachedEngine("flutter_engine_id").build<FlutterFragment>()
            }
            // The handler is set on every switch to discovery and replaces any earlier handler on
            // the same channel name.
            val flutterEngine: FlutterEngine? = FlutterEngineCache.getInstance().get("flutter_engine_id")
            if (flutterEngine != null) {
                MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "nl.garnoro.close.flutter/explorer")
                    .setMethodCallHandler(ExplorerCallHandler(this, 18))
            }
            val fragment = discoveryFragment
            if (fragment != null) {
                val transaction = supportFragmentManager.beginTransaction()
                // With an empty back stack the fragment is added above the home fragment;
                // otherwise it replaces the container only if not already attached, and if it is
                // attached the committed transaction is empty.
                if (supportFragmentManager.backStackEntryCount == 0) {
                    transaction.add(R.id.fragment_container, fragment).addToBackStack(null)
                } else if (!supportFragmentManager.fragments.contains(fragment)) {
                    transaction.replace(R.id.fragment_container, fragment).addToBackStack(null)
                }
                transaction.commit()
                // Only a user click forces the commit to run right away.
                if (isClicked) {
                    supportFragmentManager.executePendingTransactions()
                }
                // While the discovery fragment is at least started, back switches to home; the
                // dispatcher drops the callback when the fragment is destroyed.
                val callback = object : OnBackPressedCallback(
                    true
                ) {
                    override fun handleOnBackPressed() {
                        selectHomeTab()
                    }
                }
                onBackPressedDispatcher.addCallback(fragment, callback)
            }
            updateTitle()
            analytics().logEvent(AnalyticsEvent.DISCOVERY_START, EventPayload(7))
        }
    }

    @Suppress("SameParameterValue")
    fun selectHomeTab() {
        // Does nothing if home is already active, so the back stack is not popped again.
        if (currentTab != R.id.action_home) {
            currentTab = R.id.action_home
            updateBottomNavSelection()
            AppLog.log("Main activity - go to home space tab")
            restoreHomeFragment()
            updateTitle()
        }
    }

    fun updateBottomNavSelection() {
        // findItem returns null for an id not in the menu, such as the initial 0, and then nothing
        // is checked.
        val item: MenuItem? = findViewById<BottomNavigationWithBadgeBar>(R.id.mainMenuBottomNavigation).menu.findItem(currentTab)
        if (item != null) {
            item.isChecked = true
        }
    }

    override fun onUserLeaveHint() {
        // While discovery is active only the Flutter fragment gets the hint and the activity's own
        // handling is skipped.
        if (currentTab == R.id.action_discovery) {
            try {
                discoveryFragment?.onUserLeaveHint()
            } catch (e: NullPointerException) {
                AppLog.logError("discoveryFragment onUserLeaveHint (fragment not existing)", e)
            }
        } else {
            super.onUserLeaveHint()
        }
    }

    override fun onNewIntent(intent: Intent) {
        // handleIncomingData reads getIntent, so the new intent must replace the old one before
        // the launch below.
        super.onNewIntent(intent)
        // handleIncomingData reads the activity's intent.
        setIntent(intent)

        @Suppress("ComplexCondition")
        if ((intent.extras?.isEmpty == false) || (intent.data != null)) {
            GlobalScope.launch(Dispatchers.Main) {
                handleIncomingData(this@MainActivity, null)
            }
        }
        // Only forwarded while discovery is the active tab.
        if (currentTab == R.id.action_discovery) {
            try {
                discoveryFragment?.onNewIntent(intent)
            } catch (e: NullPointerException) {
                AppLog.logError("discoveryFragment onNewIntent (fragment not existing)", e)
            }
        }

    }

    override fun onPostResume() {
        super.onPostResume()
        if (currentTab == R.id.action_discovery) {
            try {
                discoveryFragment?.onPostResume()
            } catch (e: NullPointerException) {
                AppLog.logError("discoveryFragment onPostResume (fragment not existing)", e)
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onTrimMemory(level: Int) {
        // Unlike the other forwards, the activity's own handling always runs first, and the
        // fragment gets the same level.
        super.onTrimMemory(level)
        if (currentTab == R.id.action_discovery) {
            try {
                discoveryFragment?.onTrimMemory(level)
            } catch (e: NullPointerException) {
                AppLog.logError("discoveryFragment onTrimMemory (fragment not existing)", e)
            }
        }
    }

    /**
     * Only call this method if the discovery fragment is null because it may
     * create a new Flutter engine.
     */
    fun setupFlutterEngine() {
        // Creates an engine only if none is cached under the id, so repeated calls reuse the first
        // engine.
        if (FlutterEngineCache.getInstance().get("flutter_engine_id") == null) {
            AppLog.log("setup flutter engine - start")
            val entrypoint = resources.getString(R.string.flutter_entrypoint)
            // The arguments are no Dart VM arguments, automatic plugin registration on, and no
            // waiting for restoration data.
            val flutterEngine = FlutterEngine(this, null, true, false)
            // create main flutter entry point using the name of the entry method
            val dartEntrypoint = DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), entrypoint)
            flutterEngine.dartExecutor.executeDartEntrypoint(dartEntrypoint)
            // Cached under the same id that withCachedEngine and the method channel lookup in
            // selectDiscoveryTab use.
            FlutterEngineCache.getInstance().put("flutter_engine_id", flutterEngine)
            AppLog.log("setup flutter engine - done")
        } else {
            AppLog.log("setup flutter engine - already exists")
        }
    }

    fun updateTitle() {
        // Discovery reports the fixed screen name "Discovery"; every other tab value uses
        // Tracker.screenName.
        if (currentTab == R.id.action_discovery) {
            analytics().setScreen(this, "Discovery")
        } else {
            analytics().setScreen(this, Tracker.screenName(this))
        }
    }

    companion object {
        /**
         * Matches no menu id, so no tab counts as selected until one of the select methods runs.
         */
        const val INITIAL_TAB: Int = 0
        const val STATE_KEY_ACTIVE_ACTION = "STATE_KEY_ACTIVE_ACTION"
    }
}
