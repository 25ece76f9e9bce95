package app.wiring;

import android.os.BaseBundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garnoro.close.R;
import com.garnoro.close.ui.homespace.MainActivity;

import imageviewer.TicketPageChangeListener;
import imageviewer.TicketViewerFragment;
import ticketlist.TicketListPagerAdapter;

import java.util.List;

/** One callback object serving many listener types; switching_field selects the behaviour. */
public final class CallbackAdapter implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final int switching_field;
    public final Object CallbackAdapter;

    /**
     * The adapter holds one target object and one selector; each interface method casts the target
     * to the type its branch expects, so a mismatched pair fails with ClassCastException on first
     * call.
     */
    public CallbackAdapter(Object obj, int i) {
        this.switching_field = i;
        this.CallbackAdapter = obj;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) this.CallbackAdapter;
        int itemId = item.getItemId();
        // Any item id other than discovery and home is ignored without effect.
        if (itemId != R.id.action_discovery) {
            if (itemId == R.id.action_home) {
                activity.selectHomeTab();
            }
        } else {
            activity.selectDiscoveryTab(true);
        }
        return true;
    }

    /** The LiveData observers' branches (the ticket viewer passes this method as its Observer). */
    public final void onChanged(Object obj) {
        switch (this.switching_field) {
            case 18: {
                TicketViewerFragment fragment = (TicketViewerFragment) this.CallbackAdapter;
                List list = (List) obj;
                TicketListPagerAdapter adapter = new TicketListPagerAdapter(-1, R.drawable.placeholder_ticket, true);
                adapter.items = list;
                adapter.notifyDataSetChanged();
                ((ViewPager) fragment.findCachedView(R.id.ticketViewerViewPager)).setOffscreenPageLimit(2);
                ((ViewPager) fragment.findCachedView(R.id.ticketViewerViewPager)).setAdapter(adapter);
                BaseBundle arguments = fragment.getArguments();
                int selectedItem;
                if (arguments != null) {
                    // Without arguments the first ticket is shown.
                    selectedItem = arguments.getInt("ARGS_SELECTED_ITEM");
                } else {
                    selectedItem = 0;
                }
                TicketPageChangeListener previousListener = fragment.pageChangeListener;
                // The previous page listener is removed so repeated updates do not stack listeners
                // on the pager.
                if (previousListener != null) {
                    ViewPager pageListeners = (ViewPager) fragment.findCachedView(R.id.ticketViewerViewPager);
                    if (pageListeners != null) {
                        pageListeners.removeOnPageChangeListener(previousListener);
                    }
                }
                TicketPageChangeListener pageChangeListener = new TicketPageChangeListener(fragment, list);
                ((ViewPager) fragment.findCachedView(R.id.ticketViewerViewPager)).addOnPageChangeListener(pageChangeListener);
                // Page 0 raises no page-change callback when already current, so the first load
                // selects it by hand.
                if (selectedItem == 0 && fragment.pageChangeListener == null) {
                    pageChangeListener.onPageSelected(0);
                }
                fragment.pageChangeListener = pageChangeListener;
                // Selection is posted only for an index inside the list.
                if (selectedItem < list.size()) {
                    fragment.handler.post(new IndexedRunnable(selectedItem, 1, fragment));
                }
                // A single ticket gets side padding for the full-screen layout.
                if (list.size() == 1) {
                    int padding = fragment.getResources().getDimensionPixelSize(R.dimen.ticket_pager_full_screen_padding);
                    ((ViewPager) fragment.findCachedView(R.id.ticketViewerViewPager))
                            .setPadding(padding, 0, padding, 0);
                }
                return;
            }
            default:
                return;
        }
    }
}
