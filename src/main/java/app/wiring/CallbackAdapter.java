/*
 * Routes bottom-navigation selections, LiveData observer callbacks and LiveData mapping functions
 * to one target object chosen at construction. Navigation always treats the target as a
 * MainActivity and ignores the kind. onChanged and apply branch on the kind number and cast both
 * the target and the incoming value to the types that branch expects. A kind paired with the wrong
 * target therefore fails with a ClassCastException at the first callback, not at construction.
 */
package app.wiring;

import android.os.BaseBundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garnoro.close.R;
import com.garnoro.close.ui.chat.settings.ChatUsersInfoView;
import com.garnoro.close.ui.homespace.MainActivity;

import app.chat.message.ChatMessageDialog;
import app.chat.message.ChatViewModel;
import app.chat.settings.ChatSettingsFragment;
import app.chat.ui.ChatMessageContent;
import app.chat.ui.ShopStatus;
import app.model.Chat;
import app.model.ChatMessage;
import app.model.full.SurveyFull;
import app.sync.ShowService;
import app.triggers.MembershipChange;
import app.ui.DismissRunnable;
import app.ui.ProgressDialogFragment;
import imageviewer.TicketPageChangeListener;
import imageviewer.TicketViewerFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import settings.SettingsFragment;
import ticketlist.TicketListPagerAdapter;

import java.util.List;

/** One callback object serving many listener types; switching_field selects the behaviour. */
public final class CallbackAdapter implements BottomNavigationView.OnNavigationItemSelectedListener, Observer, Function {
    /**
     * Branch selector read by onChanged and apply; any value not listed in onChanged's cases falls
     * to the settings-progress branch there.
     */
    public final int switching_field;
    /**
     * Receiver of every callback, cast per branch to an activity, dialog, fragment, view model or
     * chat message.
     */
    public final Object CallbackAdapter;

    public CallbackAdapter(Object obj, int i) {
        this.switching_field = i;
        this.CallbackAdapter = obj;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) this.CallbackAdapter;
        int itemId = item.getItemId();
        // Any item id other than discovery or home is still reported as handled, since true is
        // returned without switching tabs.
        if (itemId != R.id.action_discovery) {
            if (itemId == R.id.action_home) {
                activity.selectHomeTab();
            }
        } else {
            activity.selectDiscoveryTab(true);
        }
        return true;
    }

    /** The LiveData observers' branches. */
    @Override
    public final void onChanged(Object obj) {
        switch (this.switching_field) {
            case 14: {
                ChatMessageDialog chatMessageDialog = (ChatMessageDialog) this.CallbackAdapter;
                ShopStatus shopStatus = (ShopStatus) obj;
                // Only shop status type 4 closes the dialog; every other status is ignored.
                if (shopStatus.shopStatusType == 4) {
                    androidx.fragment.app.FragmentManager fragmentManager = chatMessageDialog.getFragmentManager();
                    // Dismiss is skipped once the fragment manager has saved state or been
                    // destroyed; with no fragment manager the check yields false and dismiss still
                    // runs.
                    if (!(fragmentManager != null ? fragmentManager.isStateSaved() || fragmentManager.isDestroyed() : false)) {
                        chatMessageDialog.dismiss();
                    }
                }
                return;
            }
            case 16: {
                ChatSettingsFragment fragment = (ChatSettingsFragment) this.CallbackAdapter;
                MembershipChange chatPresenceState = (MembershipChange) obj;
                // Ordinal 0 shows the share-link row (visibility 0, VISIBLE) and ordinal 1 hides
                // it (8, GONE); any later ordinal leaves the row as it is.
                int ordinal = chatPresenceState.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        ((RelativeLayout) ((ChatUsersInfoView) fragment.findCachedView(R.id.groupSettingsUsersInfo))
                                .findCachedView(R.id.shareLink)).setVisibility(8);
                    }
                } else {
                    ((RelativeLayout) ((ChatUsersInfoView) fragment.findCachedView(R.id.groupSettingsUsersInfo))
                            .findCachedView(R.id.shareLink)).setVisibility(0);
                }
                return;
            }
            case 18: {
                TicketViewerFragment fragment = (TicketViewerFragment) this.CallbackAdapter;
                List list = (List) obj;
                // A fresh adapter is built on every list emission, replacing the pager's adapter
                // rather than updating it.
                TicketListPagerAdapter adapter = new TicketListPagerAdapter(-1, R.drawable.placeholder_ticket, true);
                adapter.items = list;
                adapter.notifyDataSetChanged();
                ((ViewPager) fragment.findCachedView(R.id.ticketViewerViewPager)).setOffscreenPageLimit(2);
                ((ViewPager) fragment.findCachedView(R.id.ticketViewerViewPager)).setAdapter(adapter);
                // The start page comes from the fragment arguments and is 0 when there are none or
                // the key is absent.
                BaseBundle arguments = fragment.getArguments();
                int selectedItem;
                if (arguments != null) {
                    selectedItem = arguments.getInt("ARGS_SELECTED_ITEM");
                } else {
                    selectedItem = 0;
                }
                // The old listener is detached before the new one is added, so repeated emissions
                // never leave two listeners attached.
                TicketPageChangeListener previousListener = fragment.pageChangeListener;
                if (previousListener != null) {
                    ViewPager pageListeners = (ViewPager) fragment.findCachedView(R.id.ticketViewerViewPager);
                    if (pageListeners != null) {
                        pageListeners.removeOnPageChangeListener(previousListener);
                    }
                }
                TicketPageChangeListener pageChangeListener = new TicketPageChangeListener(fragment, list);
                ((ViewPager) fragment.findCachedView(R.id.ticketViewerViewPager)).addOnPageChangeListener(pageChangeListener);
                // Only on the first emission with start page 0 is the new listener told page 0 is
                // selected; later emissions skip this because pageChangeListener is assigned just
                // below.
                if (selectedItem == 0 && fragment.pageChangeListener == null) {
                    pageChangeListener.onPageSelected(0);
                }
                fragment.pageChangeListener = pageChangeListener;
                // The positioning task is posted only for an index inside the list; a start page
                // of 3 with 3 tickets posts nothing.
                if (selectedItem < list.size()) {
                    fragment.handler.post(new IndexedRunnable(selectedItem, 1, fragment));
                }
                // Only a single ticket gets the full-screen side padding; with more tickets the
                // padding is left unchanged.
                if (list.size() == 1) {
                    int padding = fragment.getResources().getDimensionPixelSize(R.dimen.ticket_pager_full_screen_padding);
                    ((ViewPager) fragment.findCachedView(R.id.ticketViewerViewPager))
                            .setPadding(padding, 0, padding, 0);
                }
                return;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) this.CallbackAdapter;
                Boolean loading = (Boolean) obj;
                FragmentManager fragmentManager = null;
                // Intrinsics.areEqual lets a null value match neither branch, so null leaves any
                // dialog untouched.
                if (Intrinsics.areEqual(loading, Boolean.TRUE)) {
                    ProgressDialogFragment dialog = new ProgressDialogFragment();
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        fragmentManager = activity.getSupportFragmentManager();
                    }
                    if (fragmentManager != null) {
                        dialog.show(fragmentManager, "tag");
                        // The dialog is remembered only after show is called, so a later false
                        // value can find it; without an activity nothing is shown or stored.
                        fragment.progressDialog = dialog;
                    }
                } else if (Intrinsics.areEqual(loading, Boolean.FALSE)) {
                    ProgressDialogFragment dialog = fragment.progressDialog;
                    if (dialog != null && dialog.handler != null) {
                        // Setting the deadline and clearing the dialog's handler cancels any
                        // pending show; a dialog already shown is dismissed 200 ms later through a
                        // Handler on the current thread's looper.
                        dialog.deadline = System.currentTimeMillis();
                        dialog.handler.removeCallbacksAndMessages(null);
                        if (dialog.shown) {
                            new Handler().postDelayed(new DismissRunnable(dialog), 200L);
                        }
                        // A dialog not shown yet was never added: clearing its pending show is all.
                    }
                }
                return;
            }
        }
    }

    /** The LiveData mappings' branches (kind 20 maps a survey message, kind 15 switches to a chat's show). */
    @Override
    public final Object apply(Object obj) {
        switch (this.switching_field) {
            case 15: {
                ChatViewModel viewModel = (ChatViewModel) this.CallbackAdapter;
                Chat chat = (Chat) obj;
                ShowService showService = viewModel.showService;
                if (showService == null) {
                    // Reading showService before it is assigned throws here; the throw null line
                    // is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("showService");
                    throw null;
                }
                // Each chat value is turned into the DAO's observation for its showId.
                long showId = chat.showId;
                return showService.showDao.observeById(showId);
            }
            case 20: {
                ChatMessage chatMessage = (ChatMessage) this.CallbackAdapter;
                List list = (List) obj;
                // The captured message is wrapped anew for each list; the first survey becomes its
                // extra data, or null when the list is empty.
                ChatMessageContent content = new ChatMessageContent(chatMessage);
                content.setExtraData((SurveyFull) CollectionsKt.firstOrNull(list));
                return content;
            }
            default:
                // Kinds other than 15 and 20 reach here, so apply must be wired only with those
                // two.
                throw new IllegalStateException("CallbackAdapter kind " + this.switching_field + " maps nothing");
        }
    }
}
