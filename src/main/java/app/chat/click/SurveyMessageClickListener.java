/*
 * Forwards a click on a survey chat message to the owner's chat fragment, passing the message and
 * its full survey to submitSurvey. The holder, message and survey are fixed at construction, and
 * nothing is read from the clicked view.
 */
package app.chat.click;

import android.view.View;

import app.model.ChatMessage;
import app.model.full.SurveyFull;

/**
 * This {@link View.OnClickListener} passes clicks on a survey chat message to
 * the chat fragment.
 */
public final class SurveyMessageClickListener
    implements View.OnClickListener {

  public final SurveyViewHolder owner;
  public final ChatMessage chatMessage;
  public final SurveyFull surveyFull;

  public SurveyMessageClickListener(
      final SurveyViewHolder owner,
      final ChatMessage chatMessage,
      final SurveyFull surveyFull) {

    this.owner = owner;
    this.chatMessage = chatMessage;
    this.surveyFull = surveyFull;
  }

  @Override
  public final void onClick(final View view) {

    this.owner.chatFragment.submitSurvey(this.chatMessage, this.surveyFull);
  }
}
