package app.chat.click;

import android.view.View;

import app.chat.ChatFragment;
import app.chat.ChatMessageAdapter;
import app.chat.ChatViewModel;
import app.model.full.SurveyFull;
import app.sync.SurveyRepository;

/**
 * This class sets an active survey to state 5 and refreshes its item in the
 * chat message list.
 */
public final class SurveyDismissClickListener
    implements View.OnClickListener {

  /**
   * The requesting owner.
   */
  public final SurveyViewHolder owner;

  /**
   * The relevant instance for this click listener.
   */
  public final SurveyFull surveyFull;

  /**
   * The survey view holder's position in the chat message list.
   */
  public final int position;

  public SurveyDismissClickListener(
      final SurveyViewHolder owner,
      final SurveyFull surveyFull,
      final int position) {

    this.owner = owner;
    this.surveyFull = surveyFull;
    this.position = position;
  }

  @Override
  public final void onClick(final View view) {

    final ChatFragment chatFragment = this.owner.chatFragment;
    final ChatViewModel chatViewModel = chatFragment.getViewModel();

    // Without a view model the state is not changed, but the item is still refreshed.
    if (chatViewModel != null) {
      this.surveyFull.getSurvey().status = 5;
      final SurveyRepository surveyService =
          chatViewModel.surveyService;

      surveyService.update(this.surveyFull);
    }

    final ChatMessageAdapter adapter = chatFragment.chatMessageAdapter;

    // The stored position must still match the item, or a different row is refreshed.
    adapter.notifyItemChanged(this.position);
  }
}
