/*
 * Runnable that performs one of twelve unrelated deferred actions on its content object, picked by
 * the kind given at construction; each case casts the content to the type it expects. Kinds 0 to
 * 10 are explicit, and any other kind runs the onboarding keyboard action. Content of the wrong
 * type for its kind fails with ClassCastException when run.
 */
package androidx.activity;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.n1_2;
import androidx.core.widget.ContentLoadingProgressBar;

import checks.NullChecks;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.material.textfield.TextInputEditText;
import com.garnoro.close.R;
import com.garnoro.close.ui.homespace.MainActivity;

import dropdown.DropdownIconHelper;

import app.conversations.HomeSpaceFragment;

import java.util.Map;

import onboarding.OnboardingFragment;

import sync.ChangeTracker;
import sync.ObserverClient;

import tasks.CountDownTask;

import ui.UpdatingView;

import app.util.ImageLoader;

import app.wiring.ChatDependencies;
import wiring.DependencyTask;

public final class l_2 implements Runnable {
    public final int c;
    public final Object X;

    public l_2(Object content, int kind) {
        this.c = kind;
        this.X = content;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.appcompat.view.menu.h_2 menuItemImpl = null;
        switch (this.c) {
            case 0:
                OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) this.X;
                onBackPressedDispatcher.b();
                return;
            case 1:
                // Collapses the toolbar's expanded action view; the presenter u1 and its X item
                // may each be null, and either one being null makes this a no-op.
                Toolbar.f presenter = ((Toolbar) this.X).u1;
                if (presenter != null) {
                    menuItemImpl = presenter.X;
                }
                if (menuItemImpl != null) {
                    menuItemImpl.collapseActionView();
                    return;
                }
                return;
            case 2:
                ((n1_2) this.X).a();
                return;
            case 3:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.X;
                // Hide request: sets L0, cancels the pending N0 callback and clears K0 before
                // deciding when to hide.
                contentLoadingProgressBar.L0 = true;
                contentLoadingProgressBar.removeCallbacks(contentLoadingProgressBar.N0);
                contentLoadingProgressBar.K0 = false;
                long currentTimeMillis = System.currentTimeMillis();
                long startTime = contentLoadingProgressBar.c;
                long elapsed = currentTimeMillis - startTime;
                // Hides at once (8 is View.GONE) if the bar was shown at least 500 ms ago or never
                // shown (start time -1); otherwise it waits out the remainder. Example: shown at
                // 1000 and now 1200 gives elapsed 200, so M0 runs after 300 ms.
                if (elapsed >= 500 || startTime == -1) {
                    contentLoadingProgressBar.setVisibility(8);
                    return;
                } else if (!contentLoadingProgressBar.J0) {
                    contentLoadingProgressBar.postDelayed(contentLoadingProgressBar.M0, 500 - elapsed);
                    contentLoadingProgressBar.J0 = true;
                    return;
                } else {
                    return;
                }
            case 4:
                ObserverClient observerClient = (ObserverClient) this.X;
                NullChecks.checkParameter("this$0", observerClient);
                // Detaches this client's observer from its tracker; an observer that was never
                // assigned throws through throwUninitialized instead of being skipped.
                ChangeTracker tracker = observerClient.tracker;
                ChangeTracker.Observer observer = observerClient.observer;
                if (observer != null) {
                    tracker.removeObserver(observer);
                    return;
                } else {
                    NullChecks.throwUninitialized("observer");
                    throw null;
                }
            case 5:
                ChatDependencies chatDependencies = (ChatDependencies) this.X;
                // Submits a kind-1 DependencyTask bound to these same dependencies to the
                // authenticator's execute.
                chatDependencies.authenticator.execute(new DependencyTask(chatDependencies, 1));
                return;
            case 6:
                DefaultDrmSessionManager.c_2 sessionRef = (DefaultDrmSessionManager.c_2) this.X;
                // Y marks the reference as released, so repeated runs do nothing. Otherwise the
                // session, if present, receives j with the stored c, and then the reference is
                // removed from the manager's n collection.
                if (!sessionRef.Y) {
                    DrmSession drmSession = sessionRef.X;
                    if (drmSession != null) {
                        drmSession.j(sessionRef.c);
                    }
                    sessionRef.this$0.n.remove(sessionRef);
                    sessionRef.Y = true;
                    return;
                }
                return;
            case 7:
                CountDownTask countDownTask = (CountDownTask) this.X;
                Object lock = countDownTask.lock;
                // All steps run under the task's lock; the inner synchronized on the same lock is
                // re-entrant, so it does not block.
                synchronized (lock) {
                    if (!countDownTask.done) {
                        // Once done is set, further runs change nothing. Otherwise each run counts
                        // pending down: going from 1 to 0 calls finish(), while going from 0 to -1
                        // records an IllegalStateException as the failure.
                        long remaining = countDownTask.pending -= 1L;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                IllegalStateException e = new IllegalStateException();
                                synchronized (countDownTask.lock) {
                                    countDownTask.failure = e;
                                }
                            } else {
                                countDownTask.finish();
                            }
                        }
                    }
                }
                return;
            case 8:
                UpdatingView updatingView = (UpdatingView) this.X;
                Map<String, String> map = UpdatingView.LABELS;
                updatingView.update();
                return;
            case 9:
                DropdownIconHelper dropdownIconHelper = (DropdownIconHelper) this.X;
                // setPopupShown receives the current popup state before popupShown is overwritten,
                // so during that call the field still holds the previous state.
                boolean popupShowing = dropdownIconHelper.textView.isPopupShowing();
                dropdownIconHelper.setPopupShown(popupShowing);
                dropdownIconHelper.popupShown = popupShowing;
                return;
            case 10:
                HomeSpaceFragment homeSpaceFragment = (HomeSpaceFragment) this.X;
                int initialTab = MainActivity.INITIAL_TAB;
                NullChecks.checkParameter("$homeSpaceFragment", homeSpaceFragment);
                // Runs the fragment's home space action only after the parameter null check
                // passes.
                homeSpaceFragment.handleHomeSpaceAction();
                return;
            default:
                OnboardingFragment onboardingFragment = (OnboardingFragment) this.X;
                int defaultValue = OnboardingFragment.DEFAULT_VALUE;
                NullChecks.checkParameter("this$0", onboardingFragment);
                // Shows the keyboard for the phone number field only when s() gives a context; the
                // field lookup must return non-null or checkExpression fails.
                Context context = onboardingFragment.s();
                if (context != null) {
                    TextInputEditText textInputEditText = (TextInputEditText) onboardingFragment.findCachedView(R.id.phoneNumberInputField);
                    NullChecks.checkExpression("phoneNumberInputField", textInputEditText);
                    ImageLoader.showKeyboard(context, textInputEditText);
                    return;
                }
                return;
        }
    }
}
