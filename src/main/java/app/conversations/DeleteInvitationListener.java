/*
 * Dialog button handler that deletes the invitation held by the captured item. It takes the host
 * fragment's view model and asks its chat sync manager's API facade to delete the invitation by
 * id. A ReloadRelatedUsersAction built on that same view model and the view model's failure
 * callback are passed along as the two callbacks.
 */
package app.conversations;

import android.content.DialogInterface;

import base.BaseViewModel;
import app.chat.ui.InvitationContent;
import app.model.Invitation;
import app.sync.ChatSyncManager;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteInvitationListener implements DialogInterface.OnClickListener {
    public final InvitationContent invitationItem;
    public final HomeSpaceFragment host;

    public DeleteInvitationListener(HomeSpaceFragment homeSpaceFragment, InvitationContent invitationContent) {
        this.host = homeSpaceFragment;
        this.invitationItem = invitationContent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeSpaceFragment homeSpaceFragment = this.host;
        InvitationContent invitationContent = this.invitationItem;
        int defaultState = HomeSpaceFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(homeSpaceFragment, "this$0");
        Intrinsics.checkNotNullParameter(invitationContent, "$invitationItem");
        HomeSpaceViewModel conversationListViewModel = homeSpaceFragment.viewModel;
        // With no view model yet, the click does nothing and no reload action is built.
        if (conversationListViewModel != null) {
            ReloadRelatedUsersAction reloadRelatedUsersAction = new ReloadRelatedUsersAction(conversationListViewModel);
            ChatSyncManager chatSyncManager = conversationListViewModel.chatService;
            if (chatSyncManager != null) {
                Invitation invitation = invitationContent.getInvitation();
                BaseViewModel.FailureCallback failureCallback = conversationListViewModel.failureCallback;
                Intrinsics.checkNotNullParameter(invitation, "invitation");
                Intrinsics.checkNotNullParameter(failureCallback, "failureCallback");
                chatSyncManager.chatApiFacade.deleteInvitation(invitation.id, reloadRelatedUsersAction, failureCallback);
            } else {
                // A null chatService means the late-initialised property was never set, so this
                // throws instead of skipping the delete.
                Intrinsics.throwUninitializedPropertyAccessException("chatService");
                throw null;
            }
        }
    }
}
