/*
 * Opens the detail dialog for one survey chat message and wires its callbacks. Each click builds a
 * new ChatMessageDialog from the message uuid and shows it through the owner's fragment manager.
 * It then sets an action listener that carries the position, message, survey and owner, and a
 * dismiss listener that carries the owner, message and survey.
 */
package app.chat.click;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.chat.message.ChatMessageDialog;
import app.model.ChatMessage;
import app.model.full.SurveyFull;

/**
 * This listener opens the chat message detail {@link ChatMessageDialog}
 * and attaches its action and dismiss listeners.
 */
public final class MessageDetailOpenListener
    implements View.OnClickListener {

  /**
   * The requesting owner.
   */
  public final SurveyViewHolder owner;

  /**
   * The related {@link ChatMessage} instance.
   */
  public final ChatMessage chatMessage;

  /**
   * The related {@link SurveyFull} instance.
   */
  public final SurveyFull surveyFull;

  /**
   * Passed unchanged to the action callback; nothing in this class reads it otherwise.
   */
  public final int position;

  public MessageDetailOpenListener(
      final int position,
      final ChatMessage chatMessage,
      final SurveyFull surveyFull,
      final SurveyViewHolder owner) {

    this.owner = owner;
    this.chatMessage = chatMessage;
    this.surveyFull = surveyFull;
    this.position = position;
  }

  @Override
  public final void onClick(final View view) {

    final String messageUuid = chatMessage.uuid;
    final ChatMessageDialog dialog =
        ChatMessageDialog.Companion.newInstance(messageUuid);

    final FragmentManager fragmentManager =
        owner.fragmentManager;

    dialog.show(fragmentManager,

        "ChatMessageDetailFragment");

    // New callbacks are built on every click, so each dialog gets its own pair.
    dialog.actionListener = new QuestionAnswerCallback(
        position,
        chatMessage,
        surveyFull,
        owner);

    dialog.dismissListener = new SurveyCompleteCallback(
        owner,
        chatMessage,
        surveyFull);
  }
}
