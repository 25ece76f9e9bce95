package app.chat.click;

import android.view.View;

import app.chat.ChatFragment;
import app.chat.ui.ChatMessageContent;
import app.model.ChatMessage;
import app.model.SurveyQuestion;
import app.model.SurveyQuestionOption;
import app.model.full.SurveyFull;

/**
 * This listener can process clicks to different survey options.
 */
public final class SurveyOptionClickListener
    implements View.OnClickListener {

  /**
   * The requesting owner.
   */
  public final SurveyViewHolder owner;

  /**
   * An instance that holds together all relevant information for a chat
   * message that is displayed in the UI.
   */
  public final ChatMessageContent messageContent;

  /**
   * The instance that is related to the above message instance.
   */
  public final SurveyFull surveyFull;

  /**
   * A {@link SurveyQuestion} instance.
   */
  public final SurveyQuestion question;

  /**
   * A {@link app.model.SurveyQuestionOption} instance.
   */
  public final SurveyQuestionOption option;

  /**
   * The position that is associated with the click.
   */
  public final int position;

  public SurveyOptionClickListener(
      final SurveyViewHolder owner,
      final ChatMessageContent messageContent,
      final SurveyFull surveyFull,
      final SurveyQuestion question,
      final SurveyQuestionOption option,
      final int position) {

    this.owner = owner;
    this.messageContent = messageContent;
    this.surveyFull = surveyFull;
    this.question = question;
    this.option = option;
    this.position = position;
  }

  @Override
  public final void onClick(final View view) {

    // All selection logic is left to the fragment; this listener only passes the option's value
    // and the item position.
    final ChatFragment chatFragment = this.owner.chatFragment;
    final ChatMessage chatMessage = this.messageContent.chatMessage;
    chatFragment.onSurveyValueChanged(

        chatMessage,
        this.surveyFull,
        this.question,
        this.option.value,
        this.position);
  }
}
