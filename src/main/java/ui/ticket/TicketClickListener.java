/*
 * Forwards a tap on a ticket page to the adapter's page-selected callback and passes the page
 * position captured when the listener was built.
 */
package ui.ticket;

import android.view.View;

import functions.ClosureSupplier;

import runtime.Intrinsics;

public final class TicketClickListener implements View.OnClickListener {
    public final TicketPagerAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        TicketPagerAdapter this$0 = owner;
        int $position = position;
        Intrinsics.checkNotNullParameter("this$0", this$0);
        final ClosureSupplier pageSelectedListener = this$0.pageSelectedListener;
        // The callback is read from the adapter at click time, so one assigned later still
        // receives the tap; when it is null, the click does nothing.
        if (pageSelectedListener != null) {
            pageSelectedListener.invoke($position);
        }
    }

    public TicketClickListener(TicketPagerAdapter ticketPagerAdapter, int i) {
        this.owner = ticketPagerAdapter;
        this.position = i;
    }
}
