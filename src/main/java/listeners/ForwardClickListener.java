package listeners;

import android.view.View;

import app.chat.ChatFragment;
import app.chat.click.ChatMessageViewHolder2;
import app.chat.click.LinkTimetableViewHolder;
import app.chat.click.PurchasedItemCollectionHolder;
import app.chat.ui.ChatMessageContent;
import app.model.ChatMessage;

/**
 * Forwards a click on a chat message to the chat screen; kind decides the owner and payload:
 * 1 an image bubble (ChatMessageViewHolder2, ChatMessage) opens the image viewer, 2 a link
 * message's text (LinkTimetableViewHolder, ChatMessageContent) opens the link, any other kind a
 * purchased item collection (PurchasedItemCollectionHolder, ChatMessageContent) opens its viewer
 * on the first item.
 */
public final class ForwardClickListener implements View.OnClickListener {

    public final Object owner;
    public final int kind;
    public final Object payload;

    public ForwardClickListener(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                ChatMessageViewHolder2 holder = (ChatMessageViewHolder2) this.owner;
                holder.chatFragment.openImage((ChatMessage) this.payload);
                return;
            }
            case 2: {
                LinkTimetableViewHolder holder = (LinkTimetableViewHolder) this.owner;
                ((ChatFragment) holder.helper).openUrl(((ChatMessageContent) this.payload).chatMessage);
                return;
            }
            default: {
                PurchasedItemCollectionHolder holder = (PurchasedItemCollectionHolder) this.owner;
                holder.chatFragment.openTicket(((ChatMessageContent) this.payload).chatMessage, 0);
            }
        }
    }
}
