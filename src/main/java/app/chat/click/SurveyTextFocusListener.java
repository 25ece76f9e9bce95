/*
 * Switches the window's soft-input mode while a survey text field has focus, and records the typed
 * answer when focus leaves. Gaining focus sets adjust-pan. Losing focus restores adjust-resize and
 * then, for non-empty text, records the answer through the chat view model. It also reports the
 * change to the tracker with the current show, chat, message, question and the answers rendered as
 * text.
 */
package app.chat.click;

import app.analytics.Tracker;
import app.chat.ChatFragment;
import app.chat.ChatViewModel;
import app.chat.ui.ChatMessageContent;
import app.model.Chat;
import app.model.ChatMessage;
import app.model.Show;
import app.model.SurveyAnswer;
import app.model.SurveyQuestion;
import app.model.full.SurveyFull;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * This {@link View.OnFocusChangeListener} can record text based answers for
 * surveys.
 */
public final class SurveyTextFocusListener implements View.OnFocusChangeListener {

  /**
   * The requesting owner.
   */
  public final SurveyViewHolder owner;

  /**
   * The instance that holds together all relevant information for a chat
   * message.
   */
  public final ChatMessageContent messageContent;

  /**
   * The instance that is related to the above instance.
   */
  public final SurveyFull surveyFull;

  /**
   * Holds the question information.
   */
  public final SurveyQuestion question;

  /**
   * Gives access to the underlying field.
   */
  public final EditText editTextField;

  public SurveyTextFocusListener(
      final SurveyViewHolder owner,
      final ChatMessageContent messageContent,
      final SurveyFull surveyFull,
      final SurveyQuestion question,
      final EditText editTextField) {

    this.owner = owner;
    this.messageContent = messageContent;
    this.surveyFull = surveyFull;
    this.question = question;
    this.editTextField = editTextField;
  }

  @Override
  public final void onFocusChange(final View view, final boolean focused) {
    final SurveyViewHolder owner = this.owner;
    final ChatMessageContent messageContent = this.messageContent;
    final SurveyFull surveyFull = this.surveyFull;
    final SurveyQuestion question = this.question;
    final EditText editTextField = this.editTextField;

    // Focus gained: the window pans rather than resizes. This step is skipped if the fragment has
    // no activity or the activity has no window.
    if (focused) {
      final ChatFragment chatFragment = owner.chatFragment;
      final Activity hostActivity = chatFragment.getActivity();

      if (hostActivity != null) {
        final Window window = hostActivity.getWindow();

        if (window != null) {
          window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
      }
    } else {
      // Focus lost: the window mode is restored before the answer is handled, so this runs even
      // when the field is empty.
      final ChatFragment chatFragment = owner.chatFragment;
      final Activity hostActivity = chatFragment.getActivity();

      if (hostActivity != null) {
        final Window window = hostActivity.getWindow();

        if (window != null) {
          window.setSoftInputMode(WindowManager
              .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
      }
      final ChatMessage chatMessage = messageContent.chatMessage;
      final String answer = editTextField.getText().toString();
      final ChatFragment chatFragment2 = chatFragment;

      // Empty text records nothing and sends no event; for example, a field left blank only
      // restores the input mode.
      if (answer.length() > 0) {

        final ChatViewModel chatViewModel2 = chatFragment2.getViewModel();

        // With no view model, answers stays null and the analytics event is still sent, with
        // answersToString given null.
        final ArrayList<SurveyAnswer> answers = chatViewModel2 != null

            ? chatViewModel2.recordSurveyAnswer(
            surveyFull,
            question.id,
            answer)

            : null;

        final Tracker tracker = chatFragment2.analytics();
        final Show chatSource = chatFragment2.getCurrentChat();
        final Chat chat = chatFragment2.getCurrentMember();

        // The event needs both the current show and the current chat. If either is null, the
        // method ends without tracking, although the answer has already been recorded.
        if (chatSource != null) {

          if (chat == null) {
            return;
          }

          tracker.trackSurveyValueChange(

              chatSource,
              chat,
              chatMessage,
              question,

              ChatFragment.Companion.answersToString(
                  question.id,
                  answers)
          );
        }
      }
    }
  }
}
