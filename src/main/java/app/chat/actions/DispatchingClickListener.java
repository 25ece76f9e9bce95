/*
 * Routes click events from several chat and home-screen views through one listener class, choosing
 * the action by the type given at construction. The target is the object the action runs on and
 * the payload is the data it needs. Depending on the type, a click opens a message URL through a
 * dialog or view holder, toggles a message's expanded state and refreshes its list row, or shows a
 * grouped message. Other types open a chat or invitation from the home space, or start a loading
 * button and forward the click. Most branches null-check both target and payload; the
 * loading-button branch allows a null payload.
 */
package app.chat.actions;

import android.os.Bundle;
import android.view.View;

import androidx.activity.h_2;

import com.google.android.material.button.MaterialButton;
import com.garnoro.close.R;
import com.garnoro.close.ui.view.LoadingButton;

import app.chat.ChatFragment;
import app.chat.ChatMessageAdapter;
import app.chat.click.ChatMessageViewHolder2;
import app.chat.click.LinkTimetableViewHolder;
import app.chat.click.WebPageViewHolder;
import app.chat.message.ChatMessageDialog;
import app.chat.ui.ChatContent;
import app.chat.ui.ChatMessageContent;
import app.chat.ui.ChatMessageGroupContent;
import app.chat.ui.InvitationContent;
import app.chat.ui.ShowContent;
import app.conversations.HomeSpaceFragment;
import app.conversations.HomeSpaceViewModel;
import app.model.ChatMessage;
import app.model.Show;
import home.HomeSpaceViewHolder;
import timetable.CountdownManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0 to 5 map to the cases below and any other value falls to
     * the loading-button branch; target and payload must have the types that case casts them to,
     * or onClick throws ClassCastException.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public DispatchingClickListener(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        boolean expanded;
        switch (type) {
            case 0:
                WebPageMessageBinder binder = (WebPageMessageBinder) this.target;
                ChatMessage chatMessage = (ChatMessage) this.payload;
                Intrinsics.checkNotNullParameter(binder, "this$0");
                Intrinsics.checkNotNullParameter(chatMessage, "$chatMessage");
                ChatMessageDialog dialog = binder.chatMessageDetailFragment;
                dialog.getClass();
                // The URL is opened only through the dialog's coordinator fragment; with no
                // coordinator the click just logs a message and does nothing else.
                ChatFragment chatFragment = dialog.coordinator;
                if (chatFragment != null) {
                    chatFragment.openUrl(chatMessage);
                    return;
                } else {
                    h_2.w("Open url not possible. ChatFragment == null", null);
                    return;
                }
            case 1:
                CountdownManager manager = (CountdownManager) this.target;
                String str = (String) this.payload;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter(str, "$chatMessageUuid");
                // Flips the stored expanded flag for the message uuid: true becomes false and
                // false becomes true, while a uuid with no entry yet is stored as false.
                Boolean isExpanded = manager.expandedStates.get(str);
                HashMap<String, Boolean> hashMap = manager.expandedStates;
                if (isExpanded != null) {
                    expanded = !isExpanded;
                } else {
                    expanded = false;
                }
                hashMap.put(str, expanded);
                ChatFragment chatFragment2 = manager.chatFragment;
                chatFragment2.getClass();
                // The toggled message is looked up first in the chat message list and then in the
                // info message list, and only the first matching adapter row is refreshed; if
                // neither holds the uuid, nothing is redrawn.
                int bodyCount = chatFragment2.indexOfChatMessage(str);
                if (bodyCount >= 0) {
                    ChatMessageAdapter chatMessageAdapter = chatFragment2.chatMessageAdapter;
                    if (chatMessageAdapter != null) {
                        chatMessageAdapter.notifyItemChanged(bodyCount);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chatMessageAdapter");
                        throw null;
                    }
                }
                int headerCount = chatFragment2.indexOfInfoMessage(str);
                if (headerCount >= 0) {
                    ChatMessageAdapter chatMessageAdapter2 = chatFragment2.infoMessageAdapter;
                    if (chatMessageAdapter2 != null) {
                        chatMessageAdapter2.notifyItemChanged(headerCount);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("infoMessageAdapter");
                        throw null;
                    }
                }
                return;
            case 2:
                ChatMessageViewHolder2 groupHolder = (ChatMessageViewHolder2) this.target;
                ChatMessageContent chatMessageContent = (ChatMessageContent) this.payload;
                int defaultViewType = ChatMessageViewHolder2.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(groupHolder, "this$0");
                Intrinsics.checkNotNullParameter(chatMessageContent, "$chatMessageContent");
                // The payload must be group content with at least two items, since the message
                // opened is the one at index 1; fewer items throw IndexOutOfBoundsException.
                ChatMessageGroupContent content = (ChatMessageGroupContent) chatMessageContent;
                ChatMessage chatMessage2 = content.items.get(1).chatMessage;
                ChatFragment chatFragment3 = groupHolder.chatFragment;
                chatFragment3.showChatMessage(chatMessage2);
                return;
            case 3:
                LinkTimetableViewHolder linkHolder = (LinkTimetableViewHolder) this.target;
                ChatMessageContent chatMessageContent2 = (ChatMessageContent) this.payload;
                int linkType = LinkTimetableViewHolder.TYPE_LINK;
                Intrinsics.checkNotNullParameter(linkHolder, "this$0");
                Intrinsics.checkNotNullParameter(chatMessageContent2, "$messageContent");
                ((ChatFragment)linkHolder.helper).openUrl(chatMessageContent2.chatMessage);
                return;
            case 4:
                WebPageViewHolder webPageHolder = (WebPageViewHolder) this.target;
                ChatMessage chatMessage3 = (ChatMessage) this.payload;
                Intrinsics.checkNotNullParameter(webPageHolder, "this$0");
                Intrinsics.checkNotNullParameter(chatMessage3, "$chatMessage");
                ChatFragment chatFragment5 = webPageHolder.chatFragment;
                chatFragment5.openUrl(chatMessage3);
                return;
            case 5:
                HomeSpaceViewHolder homeHolder = (HomeSpaceViewHolder) this.target;
                ShowContent content2= (ShowContent) this.payload;
                int homeViewType = HomeSpaceViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(homeHolder, "this$0");
                Intrinsics.checkNotNullParameter(content2, "$homeSpaceContent");
                HomeSpaceFragment homeSpaceFragment = homeHolder.homeSpaceFragment;
                homeSpaceFragment.getClass();
                // Chat content opens the chat and invitation content starts the add-chat flow; the
                // two checks are independent, and content of neither type is ignored.
                if (content2 instanceof ChatContent) {
                    ChatContent content3 = (ChatContent) content2;
                    HomeSpaceViewModel homeSpaceViewModel = homeSpaceFragment.viewModel;
                    Boolean bool = null;
                    if (homeSpaceViewModel != null) {
                        bool = homeSpaceViewModel.shouldGoToInfoSpace;
                    }
                    // Only an explicit TRUE on the view model counts; null or a missing view model
                    // yields false.
                    Boolean areEqual = Intrinsics.areEqual(bool, Boolean.TRUE);
                    long showId = content3.getChatWithState().getChat().id;
                    Show show = content3.getShow();
                    Bundle bundle = homeSpaceFragment.getArguments();
                    // The fragment argument is passed separately from the view-model flag, and is
                    // null when the fragment has no arguments.
                    Boolean shouldGoToInfoSpace = bundle != null ? (Boolean) bundle.get("ARGS_SHOULD_GO_TO_INFO_SPACE") : (Boolean)null;
                    homeSpaceFragment.openChat(showId, show, areEqual, shouldGoToInfoSpace, Boolean.FALSE, null);
                    HomeSpaceViewModel viewModel2 = homeSpaceFragment.viewModel;
                    if (viewModel2 != null) {
                        // Resetting the flag to FALSE after opening makes the view-model request
                        // apply to a single chat opening.
                        viewModel2.shouldGoToInfoSpace = Boolean.FALSE;
                    }
                }
                if (content2 instanceof InvitationContent) {
                    InvitationContent content4 = (InvitationContent) content2;
                    homeSpaceFragment.startAddChatFlow(content4.getInvitation().chatId, false, null);
                }
                return;
            default:
                LoadingButton loadingButton = (LoadingButton) this.target;
                View.OnClickListener onClickListener = (View.OnClickListener) this.payload;
                int defaultState = LoadingButton.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(loadingButton, "this$0");
                // Loading starts before the wrapped listener runs, and still starts when no
                // listener was given; the listener receives the inner button view rather than the
                // LoadingButton itself.
                loadingButton.startLoading();
                if (onClickListener != null) {
                    onClickListener.onClick((MaterialButton) loadingButton.findCachedViewById(R.id.button));
                    return;
                }
                return;
        }
    }
}
