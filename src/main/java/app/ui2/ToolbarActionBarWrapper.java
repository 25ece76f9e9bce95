/*
 * Presents a Toolbar through the JoinMethod interface and routes menu creation, preparation,
 * opening and closing to a window callback. Menu rebuilds are posted to the toolbar as
 * menuUpdater, which clears the menu and asks the callback to fill and prepare it. The first time
 * the menu is requested, ensureMenu installs presenter and builder callbacks on the toolbar, and
 * these report panel opens and closes back to the window callback. Display-option changes are bit
 * edits on the widget's b field.
 */
package app.ui2;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.l1_2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import callbacks.Delegate;
import callbacks.WindowCallbackWrapper;
import views.ViewHelper;
import views.ViewState;

public final class ToolbarActionBarWrapper
        extends JoinMethod {

    public final ActionModeCallback menuCallback;
    public final Window.Callback windowCallback;
    public ArrayList<JoinMethod.StateListener> menuListeners;
    public final l1_2 toolbarWidget;
    /**
     * Last visibility passed to dispatchMenuVisibility, kept so repeated calls with the same value
     * are dropped.
     */
    public boolean isActive;
    public final Runnable menuUpdater = new Runnable() {
        @Override
        public final void run() {
            final Menu ensureMenu = ensureMenu();
            final androidx.appcompat.view.menu.f menuBuilder = ensureMenu instanceof androidx.appcompat.view.menu.f
                    ? (androidx.appcompat.view.menu.f) ensureMenu : null;
            if (menuBuilder != null) {
                // The w() call here and the v() call in finally stay paired even if a window
                // callback throws.
                menuBuilder.w();
            }
            try {
                ensureMenu.clear();
                // onPreparePanel is asked only when onCreatePanelMenu accepts. If either one
                // declines, the menu is cleared again and stays empty.
                if (!windowCallback.onCreatePanelMenu(
                        Window.FEATURE_OPTIONS_PANEL,
                        ensureMenu) || !windowCallback.onPreparePanel(
                        Window.FEATURE_OPTIONS_PANEL,
                        null,
                        ensureMenu)) {
                    ensureMenu.clear();
                }
            } finally {
                if (menuBuilder != null) {
                    menuBuilder.v();
                }
            }
        }
    };
    /**
     * Set once ensureMenu has installed the callbacks, so they are not replaced on later calls.
     */
    public boolean menuInitialized;
    public boolean menuPrepared;

    public ToolbarActionBarWrapper(
            final Toolbar toolbar, CharSequence charSequence, final WindowCallbackWrapper windowCallback) {
        this.menuListeners = new ArrayList<JoinMethod.StateListener>();
        Objects.requireNonNull(toolbar);
        this.toolbarWidget = new l1_2(toolbar, false);
        this.windowCallback = Objects.requireNonNull(windowCallback);
        final l1_2 widget = this.toolbarWidget;
        // The window callback is handed to the widget before the title is set.
        widget.l = windowCallback;
        toolbar.setOnMenuItemClickListener(new Toolbar.h_2() {});
        this.toolbarWidget.setWindowTitle(charSequence);
        this.menuCallback = new ActionModeCallback();
    }

    @Override
    public final boolean hideMenu() {
        return this.toolbarWidget.g();
    }

    @Override
    public final boolean collapseActionView() {
        if (this.toolbarWidget.k()) {
            this.toolbarWidget.collapseActionView();
            return true;
        }
        return false;
    }

    @Override
    public final void dispatchMenuVisibility(final boolean isActive) {
        // Listeners are notified only on a real change. For example, two calls with true in a row
        // notify once.
        if (isActive == this.isActive) {
            return;
        }
        this.isActive = isActive;
        for (int size = this.menuListeners.size(), i = 0; i < size; ++i) {
            this.menuListeners.get(i).onStateChanged();
        }
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWidget.b;
    }

    @Override
    public final Context getContext() {
        return this.toolbarWidget.e();
    }

    @Override
    public final boolean invalidateMenu() {
        // Removing the runnable before posting it keeps at most one rebuild pending, so several
        // invalidations in a row lead to a single rebuild.
        this.toolbarWidget.a.removeCallbacks(this.menuUpdater);
        final Toolbar toolbar = this.toolbarWidget.a;
        final Runnable menuUpdater = this.menuUpdater;
        final WeakHashMap<View, ViewState> viewStates = ViewHelper.viewStates;
        ViewHelper.Compat.postRunnable(toolbar, menuUpdater);
        return true;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void cancelMenuUpdate() {
        // Drops a rebuild that invalidateMenu posted but that has not run yet.
        this.toolbarWidget.a.removeCallbacks(this.menuUpdater);
    }

    @Override
    public final boolean onKeyShortcut(final int i, final KeyEvent keyEvent) {
        final Menu ensureMenu = this.ensureMenu();
        if (ensureMenu != null) {
            // Qwerty mode is on unless the key character map type is NUMERIC (1). A null event
            // loads the map for device id -1.
            ensureMenu.setQwertyMode(KeyCharacterMap.load((keyEvent != null) ? keyEvent.getDeviceId() : -1).getKeyboardType() != 1);
            return ensureMenu.performShortcut(i, keyEvent, 0);
        }
        return false;
    }

    @Override
    public final boolean onMenuKeyEvent(final KeyEvent keyEvent) {
        // Action 1 is ACTION_UP, so the menu is shown on key release. The event is reported as
        // consumed either way.
        if (keyEvent.getAction() == 1) {
            this.showMenu();
        }
        return true;
    }

    @Override
    public final boolean showMenu() {
        return this.toolbarWidget.h();
    }

    @Override
    public final void setAnimationsEnabled(final boolean b) {
    }

    @Override
    public final void setHomeAsUp(final boolean b) {
        // always sets option bit 4, whatever the argument
        final l1_2 toolbarWidget = this.toolbarWidget;
        // The mask 0xFFFFFFFB clears the bit worth 4, and OR 4 sets it again. For example, b =
        // 0x0A becomes 0x0E.
        toolbarWidget.l(toolbarWidget.b & 0xFFFFFFFB | 0x4);
    }

    @Override
    public final void clearTitleOption() {
        final l1_2 toolbarWidget = this.toolbarWidget;
        // Clears the bit worth 8 and ORs nothing back. For example, b = 0x0C becomes 0x04.
        toolbarWidget.l(toolbarWidget.b & 0xFFFFFFF7 | 0x0);
    }

    @Override
    public final void setPanelState(final boolean b) {
    }

    @Override
    public final void setTitle(final String title) {
        this.toolbarWidget.setTitle(title);
    }

    @Override
    public final void setWindowTitle(final CharSequence windowTitle) {
        this.toolbarWidget.setWindowTitle(windowTitle);
    }



    /**
     * Returns the toolbar's menu, first wiring the presenter and builder callbacks on the first
     * call, so every menu path in this class goes through here.
     */
    public final Menu ensureMenu() {
        if (!menuInitialized) {
            final l1_2 widget = toolbarWidget;
            final MenuPresenterCallback presenterCallback = new MenuPresenterCallback();
            final MenuBuilderCallback builderCallback = new MenuBuilderCallback();
            final Toolbar toolbar = widget.a;
            toolbar.v1 = presenterCallback;
            toolbar.w1 = builderCallback;
            final ActionMenuView menuView = toolbar.c;
            // The menu view may not exist yet. When it does, it gets the same two callbacks as the
            // toolbar.
            if (menuView != null) {
                menuView.c1 = presenterCallback;
                menuView.d1 = builderCallback;
            }
            menuInitialized = true;
        }
        return toolbarWidget.a.getMenu();
    }

    public final class MenuPresenterCallback
            implements androidx.appcompat.view.menu.j_2.a_2 {
        public boolean isClosing;

        @Override
        public final void c(final androidx.appcompat.view.menu.f menu, final boolean b) {
            // The flag makes nested calls during a close return at once, so each outer call
            // reports onPanelClosed once.
            if (this.isClosing) {
                return;
            }
            this.isClosing = true;
            toolbarWidget.i();
            // 108 is the panel id of the action bar menu
            windowCallback.onPanelClosed(108, menu);
            this.isClosing = false;
        }

        @Override
        public final boolean d(final androidx.appcompat.view.menu.f menu) {
            windowCallback.onMenuOpened(108, menu);
            return true;
        }
    }

    public final class MenuBuilderCallback
            implements androidx.appcompat.view.menu.f.a_2 {
        @Override
        public final boolean a(final androidx.appcompat.view.menu.f menu, final MenuItem menuItem) {
            return false;
        }

        @Override
        public final void b(final androidx.appcompat.view.menu.f menu) {
            // If a() is true, the callback is told the panel closed. Otherwise it is told the
            // panel opened, but only when onPreparePanel accepts.
            if (toolbarWidget.a()) {
                windowCallback.onPanelClosed(108, menu);
            } else if (windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                windowCallback.onMenuOpened(108, menu);
            }
        }
    }

    public final class ActionModeCallback
            implements Delegate {
    }
}
