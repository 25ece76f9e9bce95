package app.chat.click;

import app.chat.ChatFragment;
import app.chat.ChatViewModel;
import app.chat.message.ChatMessageDialog;
import app.chat.ui.ChatMessageContent;
import app.chat.ui.ChatMessageGroupContent;
import app.model.ChatMessage;
import app.model.SurveyAnswer;
import app.model.full.SurveyFull;
import app.onboarding.OnboardingFragment;
import settings.SettingsFragment;
import settings.SettingsViewModel;
import app.util.SupportMailer;
import app.sync.SurveyRepository;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import app.util.ShowUtils;

import java.util.List;
import java.util.Map;

/**
 * This class handles clicks on chat messages, surveys, the onboarding privacy
 * link and the settings support option.
 */
public final class SurveyChatClickListener implements View.OnClickListener {

  /**
   * The requesting owner, which can be one of:
   * <ul>
   *   <li>The {@link ChatMessageViewHolder} ({@link #kind} is 0).</li>
   *   <li>The {@link LinkedInMessageHolder} ({@link #kind} is 1).</li>
   *   <li>The {@link SurveyViewHolder} ({@link #kind} is 2).</li>
   *   <li>The {@link ChatMessage} to open in detail, with a
   *       {@link WebPageViewHolder} as payload ({@link #kind} is 3).</li>
   *   <li>The {@link OnboardingFragment} ({@link #kind} is 4).</li>
   *   <li>The {@link SettingsFragment} (any other {@link #kind}).</li>
   * </ul>
   */
  public final Object owner;

  /**
   * Associated data that is required to properly process the click and that
   * varies among the possible clients.
   *
   * @see #owner
   */
  public final Object payload;

  /**
   * The type of owner, which is used to distinguish the clients from each
   * other.
   *
   * @see #owner
   */
  public final int kind;

  /**
   * The kind decides how owner and payload are cast in onClick, so all three must be given as a
   * consistent set.
   */
  public SurveyChatClickListener(
      final Object owner,
      final int kind,
      final Object payload) {

    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }

  @Override
  public final void onClick(final View view) {

    // For kind 3 the roles are swapped: owner holds the ChatMessage and payload holds the view
    // holder.
    switch (this.kind) {

      case 0: {
        final ChatMessageViewHolder2 owner = (ChatMessageViewHolder2) this.owner;
        final ChatMessageContent messageContent =
            (ChatMessageContent) this.payload;

        openGroupItem(owner, messageContent);
        break;
      }

      case 1: {
        final LinkedInMessageHolder owner = (LinkedInMessageHolder) this.owner;
        final ChatMessageContent messageContent =
            (ChatMessageContent) this.payload;

        handleMessageClick(owner, messageContent);
        break;
      }

      case 2: {
        final SurveyViewHolder owner = (SurveyViewHolder) this.owner;
        final SurveyFull surveyFull = (SurveyFull) this.payload;
        updateSurveyState(owner, surveyFull);
        break;
      }

      case 3: {
        final ChatMessage chatMessage = (ChatMessage) this.owner;
        final WebPageViewHolder holder =
            (WebPageViewHolder) this.payload;
        openMessageDetail(chatMessage, holder);
        break;
      }

      case 4: {
        final OnboardingFragment owner =
            (OnboardingFragment) this.owner;
        final String privacyUrl = (String) this.payload;
        openPrivacyUrl(owner, privacyUrl);
        break;
      }

      // Every kind above 4 is treated as the settings support option.
      default: {
        final SettingsFragment owner =
            (SettingsFragment) this.owner;
        final SettingsViewModel viewModel = (SettingsViewModel)this.payload;
        openSupportMail(owner, viewModel);
      }
    }
  }

  private void openGroupItem(
      final ChatMessageViewHolder2 owner,
      final ChatMessageContent messageContent) {

    // Only the first group item's locator is opened; this throws if the content is not a
    // ChatMessageGroupContent or its item list is empty.
    owner.chatFragment.openImage(
        ((ChatMessageGroupContent) messageContent).items.get(0).chatMessage);
  }

  private void handleMessageClick(
      final LinkedInMessageHolder owner,
      final ChatMessageContent messageContent) {

    owner.chatFragment.openUrl(messageContent.chatMessage);
  }

  private void updateSurveyState(
      final SurveyViewHolder owner,
      final SurveyFull surveyFull) {

    final ChatFragment chatFragment = owner.chatFragment;
    final ChatViewModel chatViewModel = chatFragment.getViewModel();

    // Without a view model, nothing is changed: no state is set, nothing is saved and no answers
    // are cleared.
    if (chatViewModel != null) {

      // A survey with a submission moves to state 4, one without to state 3.
      if (surveyFull.getSurvey().closeTime != null) {
        surveyFull.getSurvey().status = 4;
      } else {
        surveyFull.getSurvey().status = 3;
      }

      final SurveyRepository surveyService = chatViewModel.surveyService;
      // The state is saved before the cached answers are dropped, so the stored survey keeps the
      // new state.
      surveyService.update(surveyFull);

      // Drops the answers cached for this survey.
      final Map<Long, List<SurveyAnswer>> answers =
          chatViewModel.getSurveyAnswers().get(surveyFull.getSurvey().id);

      // A survey with no cached answers is skipped; the map is emptied in place, not removed.
      if (answers != null) {
        answers.clear();
      }
    }
  }

  private static void openMessageDetail(
      final ChatMessage chatMessage,
      final WebPageViewHolder holder) {

    final ChatMessageDialog dialog =
        ChatMessageDialog.Companion.newInstance(chatMessage.uuid);
    final FragmentManager fragmentManager = holder.fragmentManager;
    dialog.show(fragmentManager, "ChatMessageDetailFragment");
  }

  private static void openPrivacyUrl(
      final OnboardingFragment owner,
      final String privacyUrl) {

    final Context context = owner.getContext();

    if (context != null) {
      ShowUtils.openUrl(context, privacyUrl);
    }
  }

  private static void openSupportMail(
      final SettingsFragment owner,
      final SettingsViewModel viewModel) {

    final Context context = owner.getContext();

    if (context != null) {

      SupportMailer.INSTANCE.sendSupportEmail(
          context,
          "profile_about_widget",
          2,
          viewModel.currentUser.getValue());
    }
  }
}
