package app.chat.click;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.chat.message.ChatMessageDialog;
import app.chat.ui.ChatMessageContent;

/**
 * This class opens the detail view of a chat message when it is clicked.
 */
public final class MessageDetailClickListener implements View.OnClickListener {

  /**
   * Indicates whether opening the
   * {@link app.chat.message.ChatMessageDialog} should be suppressed or not.
   */
  public final boolean suppressDetail;

  /**
   * Instance that holds together all relevant information belonging a chat
   * message that is displayed.
   */
  public final ChatMessageContent messageContent;

  /**
   * The requesting owner.
   */
  public final ShopProductHolder owner;

  public MessageDetailClickListener(
      final boolean suppressDetail,
      final ChatMessageContent messageContent,
      final ShopProductHolder owner) {

    this.suppressDetail = suppressDetail;
    this.messageContent = messageContent;
    this.owner = owner;
  }

  /**
   * When suppressDetail is true, the click has no effect.
   */
  @Override
  public final void onClick(final View view) {

    if (!this.suppressDetail) {
      final ChatMessageContent messageContent = this.messageContent;
      final ShopProductHolder owner = this.owner;
      final String messageUuid = messageContent.chatMessage.uuid;
      final ChatMessageDialog dialog = ChatMessageDialog.Companion.newInstance(messageUuid);
      final FragmentManager fragmentManager = owner.fragmentManager;
      // Shown under the same tag that the survey and detail listeners use for this dialog.
      dialog.show(fragmentManager, "ChatMessageDetailFragment");
    }
  }
}
