package app.chat.click;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.core.text.HtmlCompat;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventBuilder;
import app.analytics.Tracker;
import app.chat.ChatFragment;
import app.chat.ui.ChatMessageContent;
import app.model.AppUser;
import app.model.ChatMessage;
import app.model.QueueItem;
import app.onboarding.FeedbackDialog;
import app.onboarding.OnboardingFragment;
import app.onboarding.OnboardingStep;
import app.onboarding.OnboardingViewModel;
import app.util.SupportMailer;

import com.garnoro.close.R;
import com.garnoro.close.ui.chat.viewer.ImageViewerActivity;

/**
 * This class listens to clicks on buttons that act on queue items, chat
 * messages or the onboarding support option.
 */
public final class ChatActionClickListener implements View.OnClickListener {

  /**
   * The requesting owner, which can be one of:
   * <ul>
   *   <li>The {@link ChatMessageViewHolder} when it listens to the open action
   *       to view an image ({@link #kind} is 0).</li>
   *   <li>The {@link ChatMessageViewHolder} when it listens to an action on a
   *       chat message ({@link #kind} is 1).</li>
   *   <li>The {@link PurchasedItemCollectionHolder} when it listens to a click on its
   *       button ({@link #kind} is 2).</li>
   *   <li>The {@link OnboardingFragment} when it listens to the contact
   *       support option (any other {@link #kind}).</li>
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
   * The kind of owner, which is used to distinguish the clients from each
   * other.
   *
   * @see #owner
   */
  public final int kind;

  public ChatActionClickListener(
      final Object owner,
      final int kind,
      final Object payload) {

    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }

  @Override
  public final void onClick(final View view) {

    // Dispatch relies only on kind; the owner and payload casts throw ClassCastException if a
    // caller pairs a kind with the wrong types.
    switch (this.kind) {

      case 0: {
        final ChatMessageViewHolder2 owner = (ChatMessageViewHolder2) this.owner;
        final QueueItem queueItem = (QueueItem) this.payload;
        openImageViewer(owner, queueItem);
        break;
      }

      case 1: {
        final ChatMessageViewHolder2 owner = (ChatMessageViewHolder2) this.owner;
        final ChatMessage chatMessage = (ChatMessage) this.payload;
        handleChatMessageAction(owner, chatMessage);
        break;
      }

      case 2: {
        final PurchasedItemCollectionHolder owner = (PurchasedItemCollectionHolder) this.owner;
        final ChatMessageContent messageContent =
            (ChatMessageContent) this.payload;
        handleHomeSpaceMessage(owner, messageContent);
        break;
      }

      // Every kind other than 0, 1 and 2 lands here, so a new client needs its own case added
      // above this default.
      default: {
        final OnboardingFragment owner = (OnboardingFragment) this.owner;
        final OnboardingViewModel viewModel =
            (OnboardingViewModel) this.payload;
        contactSupport(owner, viewModel);
      }
    }
  }

  private void openImageViewer(
      final ChatMessageViewHolder2 owner,
      final QueueItem queueItem) {

    final ChatFragment chatFragment = owner.chatFragment;
    final Intent imageIntent = new Intent(
        chatFragment.getContext(),
        ImageViewerActivity.class);

    imageIntent.putExtra("com.garnoro.close.QUEUE_ITEM_ID", queueItem.id);
    imageIntent.putExtra("com.garnoro.close.CHAT_ID", chatFragment.getChatId());
    // The viewer is always opened for a non-sticky message from this path.
    imageIntent.putExtra("com.garnoro.close.CHAT_MESSAGE_STICKY", false);

    chatFragment.startActivity(imageIntent);
  }

  private void handleChatMessageAction(
      final ChatMessageViewHolder2 owner,
      final ChatMessage chatMessage) {

    owner.chatFragment.openVideo(chatMessage);
  }

  private void handleHomeSpaceMessage(
      final PurchasedItemCollectionHolder owner,
      final ChatMessageContent messageContent) {

    owner.chatFragment.openUrl(messageContent.chatMessage);
  }

  private static void contactSupport(
      final OnboardingFragment owner,
      final OnboardingViewModel viewModel) {

    // Tracking is skipped when there is no signed-in user or no tracker, but the support flow
    // still goes on.
    final AppUser user = viewModel.getAppUserService().getAppUser();

    if (user != null) {
      final Tracker tracker = viewModel.getAnalytics();

      if (tracker != null) {
        final AnalyticsEvent event = AnalyticsEvent.ONBOARDING_SUPPORT_PRESSED;
        final AnalyticsEventBuilder params = new AnalyticsEventBuilder();
        params.withAppUser(user);
        tracker.track(event, params.getProperties());
      }
    }

    // A null step counts as a non-explanation step and goes straight to the support mail, with a
    // null step passed along.
    final OnboardingStep step = viewModel.getStepChannel().getValue();

    // Only the phone number and access code steps show an explanation dialog.
    final boolean isExplanationStep = step != null && (step.ordinal() == 1 || step.ordinal() == 4);

    if (!isExplanationStep) {

      // Without a context no mail can be opened, so the only outcome is a log line.
      if (owner.getContext() != null) {
        final Context context = owner.getContext();

        if (context != null) {
          SupportMailer.INSTANCE.sendOnboardingFeedback(context, step);
        }
      } else {
        androidx.activity.h_2.w("No context, so no mail could be send.", null);
      }
    } else {

      final Resources resources = owner.getResources();
      final FragmentManager fragmentManager = owner.getParentFragmentManager();

      // Stays null for any ordinal other than 1 or 4; that cannot happen inside this branch, but
      // the later null checks still guard it.
      Number messageResId = null;

      final int ordinal = step.ordinal();

      if (ordinal != 1) {

        if (ordinal == 4) {
          messageResId = R.string.onboarding_access_code_explanation_message;
        }
      } else {
        messageResId = R.string.onboarding_phone_number_explanation_message;
      }

      CharSequence message = null;

      if (messageResId != null) {
        final int resId = messageResId.intValue();
        final String rawText = resources.getString(resId);
        message = rawText;

        // Single-line messages are treated as HTML.
        if (rawText.indexOf('\n') < 0) {

          message = (Build.VERSION.SDK_INT >= 24)

              ? HtmlCompat.fromHtml(rawText, 0)
              : Html.fromHtml(rawText);
        }
      }

      // The dialog is shown only when a message was resolved; title and message are chosen by the
      // same ordinal, so they always match.
      if (message != null) {
        String buttonText = null;

        final int ordinal2 = step.ordinal();

        if (ordinal2 != 1) {

          if (ordinal2 == 4) {
            buttonText = resources.getString(R.string.onboarding_access_code_explanation_button);
          }
        } else {
          buttonText = resources.getString(R.string.onboarding_phone_number_explanation_button);
        }

        final String title = buttonText;

        final String contactText = resources.getString(R.string.onboarding_contact_support
        );

        final Bundle feedbackArgs = new Bundle();
        feedbackArgs.putCharSequence("ARGS_TITLE", title);
        feedbackArgs.putCharSequence("ARGS_MESSAGE", message);
        feedbackArgs.putCharSequence("ARGS_BUTTON", contactText);
        // The step is passed under the dialog tag key so the dialog can tell which explanation it
        // is showing.
        feedbackArgs.putSerializable("FRAGMENT_TAG_EXPLANATION_DIALOG", step);
        final FeedbackDialog feedbackDialog = new FeedbackDialog();
        feedbackDialog.setArguments(feedbackArgs);
        feedbackDialog.show(fragmentManager, "FRAGMENT_TAG_EXPLANATION_DIALOG");
      }
    }
  }
}
