/*
 * Renders a chat message that carries a survey inside a RecyclerView row. bindContent first checks
 * that the message has survey data, that a current user id is known and that at least one question
 * can be displayed. It then fills in the image, title and description, and builds one freshly
 * inflated row per question: a slider, a group of answer buttons or a text field. Current answers
 * come from the ChatViewModel held by the fragment, with the answers stored on the message content
 * as a fallback. The numeric survey status decides which controls are enabled and which toolbar
 * buttons appear. bindContent may rewrite that status while it binds answer-button questions, so
 * renderButtons runs after the question loop. applySliderColor tints answered sliders by blending
 * three colour resources.
 */
package app.chat.click

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import app.chat.ChatFragment
import app.chat.ChatViewModel
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.model.ChatMessage
import app.model.Survey
import app.model.SurveyQuestionOption as SurveyAnswer
import app.model.SurveyQuestion
import app.model.SurveyAnswer as UserAnswer
import app.model.full.SurveyFull
import app.model.full.SurveyQuestionFull
import app.triggers.InputWidget
import app.util.AppLog.logException
import app.util.ImageLoader.load
import app.util.ViewVisibility
import app.util.ViewVisibility.dpToPx
import app.util.ViewVisibility.hide
import app.util.ViewVisibility.show

import com.bumptech.glide.Priority
import com.garnoro.close.R
import com.garnoro.close.ui.chat.view.ChatAvatarAndTimeView
import com.garnoro.close.utils.LogForCrashlyticsException
import app.chat.click.MessageDetailOpenListener as SurveyOpenClickListener
import app.chat.click.SurveyMessageClickListener as SurveySendClickListener
import app.chat.click.SurveyDismissClickListener as SurveyChangeClickListener
import app.chat.click.SliderProgressListener as SurveySliderChangeListener
import app.chat.click.SurveyOptionClickListener as SurveyAnswerClickListener
import app.chat.click.ProductComparator as SurveyAnswerComparator

/**
 * Binds one survey row. The item layout is inflated with attachToRoot false, so the RecyclerView
 * attaches it itself. Every bind clears and rebuilds the question rows and toolbar buttons, so a
 * recycled row keeps no views from the message it showed before.
 */
class SurveyViewHolder(
    layoutInflater: LayoutInflater,
    parentView: RecyclerView,
    chatFragment: ChatFragment,
    messageAdapterType: Int,
    fragmentManager: FragmentManager
) : ChatMessageViewHolder(
    layoutInflater.inflate(
        R.layout.item_chat_survey,
        parentView,
        false
    )
) {
    /**
     * Left and right padding in pixels for each answer-button group. It is read once in init and
     * reused on every bind instead of resolving the dimension per question.
     */
    private val horizontalPadding: Int
    @JvmField val chatFragment: ChatFragment
    /**
     * Row variant chosen by the adapter. The value 1 marks the survey image as captioned and
     * triggers bindContentLayout. The value is also passed to setupLayout and bindMessageFrame.
     */
    private val messageAdapterType: Int
    @JvmField val fragmentManager: FragmentManager

    init {
        this.chatFragment = chatFragment
        this.messageAdapterType = messageAdapterType
        this.fragmentManager = fragmentManager
        horizontalPadding =
            resources.getDimensionPixelSize(R.dimen.survey_question_button_layout_padding_horizontal)
        // The content container is looked up by id, so it must exist in item_chat_survey before
        // setupLayout can use it.
        val content: LinearLayout = itemView.findViewById(R.id.surveyContent)
        // setupLayout gets the adapter type once, at construction and before any bind. Per-bind
        // framing is applied later by bindMessageFrame.
        setupLayout(messageAdapterType, content)
    }

    /*
        Toolbar buttons depend on the survey status.
        A survey with a detail view selector question only gets a button to open it.
        Otherwise there is a recover button for statuses 5 and 6, and a send button
        or, for recoverable surveys, a change button.
     */
    fun renderButtons(
        message: ChatMessage,
        surveyData: SurveyFull,
        position: Int,
        readOnly: Boolean
    ) {
        // The toolbar is found through the survey layout and content containers on every call
        // rather than being cached in a field.
        val parentSurveyContent: RelativeLayout = itemView.findViewById(R.id.surveyLayout)
        val linearLayout: LinearLayout = parentSurveyContent.findViewById(R.id.surveyContent)
        val buttonToolbar: LinearLayout = linearLayout.findViewById(R.id.buttonToolbar)
        show(buttonToolbar)
        // Clearing the toolbar before adding buttons is required because holders are recycled.
        // Without it, buttons from earlier binds would pile up next to the new ones.
        buttonToolbar.removeAllViews()
        // Room for two buttons side by side: the current toolbar width minus the toolbar padding
        // on both sides and four button margins, then halved. For example, with a width of 1000
        // px, padding of 16 px and margins of 8 px, the result is (1000 - 32 - 32) / 2 = 468 px.
        // The value is applied only as a maximum width on buttons for statuses 5 and 6.
        val buttonWidth =
            (buttonToolbar.getWidth() - (resources
                .getDimension(R.dimen.survey_button_toolbar_padding).toInt() * 2) - (resources
                .getDimension(R.dimen.item_survey_button_margin_end_start).toInt() * 4)) / 2
        val status: Int = surveyData.survey.status
        val questions: List<SurveyQuestionFull> = surveyData.questions
        // The flag only ever goes from false to true. One detail-view-selector question anywhere
        // in the list is therefore enough to replace the whole toolbar with the single open
        // button.
        var isSelectorHasDetail = false
        for (questionFull: SurveyQuestionFull in questions) {
            val surveyQuestion: SurveyQuestion = questionFull.surveyQuestion
            if (surveyQuestion.getInputWidget() === InputWidget.DETAIL_VIEW_SELECTOR) {
                isSelectorHasDetail = true
            }
        }
        if (isSelectorHasDetail) {
            val surveyOpenButton: Button = LayoutInflater.from(context).inflate(
                R.layout.item_chat_survey_primary_button,
                buttonToolbar,
                false
            ) as Button
            surveyOpenButton.setText(context.getString(R.string.survey_selector_button_open))
            surveyOpenButton.setGravity(Gravity.CENTER_HORIZONTAL)
            // The inflated layout params are replaced with full-width LinearLayout params. The
            // height is kept from the params produced by the inflate call.
            surveyOpenButton.setLayoutParams(
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    surveyOpenButton.getLayoutParams().height
                )
            )
            surveyOpenButton.setOnClickListener(
                SurveyOpenClickListener(
                    position,
                    message,
                    surveyData,
                    this
                )
            )
            // The open button is disabled in read-only mode and for statuses 3 and 4. For example,
            // status 2 outside read-only mode leaves it enabled.
            surveyOpenButton.findViewById<Button>(R.id.button).setEnabled((!readOnly && status != 3) && status != 4)
            buttonToolbar.addView(surveyOpenButton)
        } else {
            // For statuses 5 and 6 the recover button is added before the send button, so it comes
            // first in the toolbar.
            if (status == 5 || status == 6) {
                val surveyRecoverButton: Button = LayoutInflater.from(context).inflate(
                    R.layout.item_chat_survey_recover_button,
                    buttonToolbar,
                    false
                ) as Button
                // The fallback string resource is used only when the survey text is exactly empty.
                // A text that contains only spaces is shown as it is.
                var buttonTitle: String = surveyData.survey.recoverButtonText
                if (buttonTitle.isEmpty()) {
                    buttonTitle = context.getString(R.string.survey_button_recover)
                }
                surveyRecoverButton.setText(buttonTitle)
                (surveyRecoverButton.getLayoutParams() as LinearLayout.LayoutParams).weight = 1f
                surveyRecoverButton.setMaxWidth(buttonWidth)
                surveyRecoverButton.setOnClickListener(
                    SurveyChatClickListener(
                        this@SurveyViewHolder,
                        2,
                        surveyData
                    )
                )
                // Unlike the send button, the recover button is disabled only in read-only mode.
                // It stays enabled for both status 5 and status 6.
                surveyRecoverButton.setEnabled(!readOnly)
                buttonToolbar.addView(surveyRecoverButton)
            }
            // Statuses 1, 2, 5 and 6 get a send button. Every other status falls through to the
            // change button or to a hidden toolbar, depending on recoverable.
            if (status == 1 || status == 2 || status == 5 || status == 6) {
                val surveySendButton: Button = LayoutInflater.from(context).inflate(
                    R.layout.item_chat_survey_primary_button,
                    buttonToolbar,
                    false
                ) as Button
                // Same rule as the recover title: only an empty sendButtonText falls back to the
                // default string resource.
                var buttonTitle: String = surveyData.survey.sendButtonText
                if (buttonTitle.isEmpty()) {
                    buttonTitle = context.getString(R.string.survey_button_send)
                }
                surveySendButton.setText(buttonTitle)
                surveySendButton.setGravity(Gravity.CENTER_HORIZONTAL)
                // The weight is set only when a recover button sits beside the send button.
                // Otherwise the send button keeps its weight from the layout.
                if (status == 5 || status == 6) {
                    (surveySendButton.getLayoutParams() as LinearLayout.LayoutParams).weight = 1f
                }
                surveySendButton.setOnClickListener(
                    SurveySendClickListener(
                        this,
                        message,
                        surveyData
                    )
                )
                // The send button is present but disabled for status 1 and status 6, and in
                // read-only mode. It is enabled only for status 2 or 5 outside read-only mode.
                // Because bindContent may move status 1 to 2, or 6 to 5, once enough choice
                // answers exist, this is the point where that change enables sending.
                if (readOnly || status == 1 || status == 6) {
                    surveySendButton.findViewById<Button>(R.id.button).setEnabled(false)
                }
                if (status == 5 || status == 6) {
                    surveySendButton.setMaxWidth(buttonWidth)
                }
                buttonToolbar.addView(surveySendButton)
            } else if (!surveyData.survey.recoverable) {
                hide(buttonToolbar)
            } else {
                // A recoverable survey in any other status gets a single change button instead of
                // a send button.
                val surveyEditButton: Button = LayoutInflater.from(context).inflate(
                    R.layout.item_chat_survey_primary_button,
                    buttonToolbar,
                    false
                ) as Button
                var editButtonTitle: String = surveyData.survey.editButtonText
                if (editButtonTitle.isEmpty()) {
                    editButtonTitle = context.getString(R.string.survey_button_change)
                }
                surveyEditButton.setText(editButtonTitle)
                surveyEditButton.setOnClickListener(
                    SurveyChangeClickListener(
                        this,
                        surveyData,
                        position
                    )
                )
                // The change button depends only on readOnly. The survey status has already been
                // used to reach this branch.
                surveyEditButton.setEnabled(!readOnly)
                if (status == 5 || status == 6) {
                    surveyEditButton.setMaxWidth(buttonWidth)
                }
                buttonToolbar.addView(surveyEditButton)
            }
        }
    }

    /**
     * Called by the adapter for each bind. The cast to ChatMessageContent throws for any other
     * ChatItem. The method either fills in and shows the four top-level views, or hides all four
     * so that a recycled row shows nothing for the unusable message.
     */
    public override fun bindContent(
        position: Int,
        messageContent: ChatItem,
        adminView: Boolean,
        readOnly: Boolean
    ) {
        val chatMessage = messageContent as ChatMessageContent
        val surveyData: SurveyFull? = chatMessage.extraData
        // surveyId is null only when the survey data itself is null.
        val surveyId = if (surveyData != null) surveyData.survey.id else null
        // This is null when the fragment has no view model. That alone is enough to take the hide
        // branch below.
        val currentUserId: Long? = chatFragment.viewModel?.currentUserId
        val surveyQuestions: List<SurveyQuestionFull>? =
            if (surveyData != null) surveyData.questions else null
        //a survey is shown if at least one question is not an option question without options
        val isQuestionSupported = surveyQuestions != null && run {
            // Every widget type except BUTTONS counts as supported at once, including types that
            // the binding loop later only logs. A BUTTONS question counts only if it has options.
            // An empty question list yields false. For example, a BUTTONS question with no options
            // followed by a TEXT question gives true on the second pass.
            var supported = false
            for (question: SurveyQuestionFull in surveyQuestions) {
                val surveyQuestion: SurveyQuestion = question.surveyQuestion
                when (surveyQuestion.getInputWidget()) {
                    InputWidget.BUTTONS -> if (question.options.isNotEmpty()) {
                        supported = true
                    }
                    else -> supported = true
                }
                if (supported) {
                    break
                }
            }
            supported
        }
        // All four checks must pass. The null checks also let Kotlin smart-cast surveyData and
        // surveyId to non-null for the rest of the method.
        if (surveyData != null && surveyId != null && currentUserId != null && isQuestionSupported) {
            show(itemView.findViewById<RelativeLayout>(R.id.surveyLayout))
            show(itemView.findViewById<LinearLayout>(R.id.surveyContent))
            show(itemView.findViewById<ChatAvatarAndTimeView>(R.id.chatSenderAndTime))
            show(itemView.findViewById<TextView>(R.id.chatMessageSender))
            val survey: Survey = surveyData.survey
            //image
            if (survey.published && chatMessage.imageMeta != null) {
                show(itemView.findViewById<ImageView>(R.id.surveyImage))
                // The image is treated as captioned only for adapter type 1.
                val hasCaption = messageAdapterType == 1
                bindImage(
                    itemView.findViewById(R.id.surveyImage),
                    itemView.findViewById(R.id.surveyContent),
                    chatMessage.chatMessage,
                    hasCaption,
                    false
                )
                // The image is loaded into the survey image view using the message's image meta,
                // the holder's image corner radius and normal request priority.
                load(
                    context,
                    itemView.findViewById(R.id.surveyImage),
                    chatMessage.imageMeta,
                    6,
                    imageCornerRadius,
                    Priority.NORMAL
                )
            } else {
                // The image view is hidden when the survey is unpublished or the message has no
                // image meta. This stops a recycled row from keeping the previous message's image
                // visible.
                hide(itemView.findViewById<ImageView>(R.id.surveyImage))
            }
            //title
            if (survey.name.isNotEmpty()) {
                show(itemView.findViewById<TextView>(R.id.surveyTitle))
                itemView.findViewById<TextView>(R.id.surveyTitle).setText(survey.name)
            } else {
                hide(itemView.findViewById<TextView>(R.id.surveyTitle))
            }
            //description
            if (survey.body.isNotEmpty()) {
                show(itemView.findViewById<TextView>(R.id.surveyBody))
                itemView.findViewById<TextView>(R.id.surveyBody).setText(survey.body)
                // Linkify runs after setText and turns web addresses, email addresses and phone
                // numbers in the description into clickable spans.
                Linkify.addLinks(
                    itemView.findViewById<TextView>(R.id.surveyBody),
                    Linkify.ALL
                )
            } else {
                hide(itemView.findViewById<TextView>(R.id.surveyBody))
            }
            val chatMessageId: String = chatMessage.chatMessage.uuid
            val viewModel: ChatViewModel? = chatFragment.viewModel
            val currentUserContentList: List<UserAnswer>? =
                chatMessage.userContentList
            if (surveyQuestions != null && !surveyQuestions.isEmpty()) {
                show(itemView.findViewById<LinearLayout>(R.id.surveyQuestions))
                // The old question rows are removed before new ones are inflated, because the same
                // holder is rebound to other messages.
                itemView.findViewById<LinearLayout>(R.id.surveyQuestions).removeAllViews()
                // Carried across loop iterations in question order. Once an earlier answer-button
                // question has been found incomplete, a later complete one can no longer move the
                // status forward.
                var choiceAnswersMissing = false
                for (question: SurveyQuestionFull in surveyQuestions) {
                    val question1: SurveyQuestion = question.surveyQuestion
                    when (question1.getInputWidget()) {
                        InputWidget.SLIDER -> {
                            // SeekBar progress starts at 0, so the slider value is stored offset
                            // by the question's minimum and added back by the change listener.
                            val min: Int = question1.minimumValue
                            val userAnswer: UserAnswer? = viewModel?.getSurveyAnswer(
                                surveyId,
                                question1.id,
                                viewModel?.currentUserId
                            )
                            // Lookup order: first the answer cached in the view model, then the
                            // answer stored on the message content.
                            var value: Int? = if (userAnswer != null) userAnswer.valueInt else null
                            if (value == null) {
                                val selected: UserAnswer? =
                                    ChatFragment.findAnswer(currentUserContentList, question1)
                                value = if (selected != null) selected.valueInt else null
                            }
                            // isSelected is computed before the default is filled in. Only a
                            // slider with a real answer gets tinted; one showing the default
                            // position keeps its layout colour.
                            val isSelected: Boolean = value != null
                            if (value == null) {
                                // The question's resolved value is used only when neither source
                                // has an answer.
                                value = question1.getResolvedValue()
                            }
                            val view: View = LayoutInflater.from(context).inflate(
                                R.layout.item_chat_survey_slider,
                                itemView.findViewById<LinearLayout>(R.id.surveyQuestions),
                                false
                            )
                            val surveySeekBar: AppCompatSeekBar =
                                view.findViewById<AppCompatSeekBar>(R.id.surveySliderSeekBar)
                            val finalChatMessage: ChatMessage = chatMessage.chatMessage
                            // The listener is cleared first and set again only after setMax and
                            // setProgress. This way the initial position is not reported to
                            // SurveySliderChangeListener as a user change.
                            surveySeekBar.setOnSeekBarChangeListener(null)
                            view.findViewById<TextView>(R.id.surveySliderQuestion)
                                .setText(question1.name)
                            // Example: with a minimum of 1, a maximum of 10 and a value of 4, the
                            // seek bar gets max 9 and progress 3.
                            surveySeekBar.setMax(question1.maximumValue - min)
                            surveySeekBar.setProgress(value - min)
                            if (isSelected) {
                                applySliderColor(view, value, question1)
                            }
                            // Adds 18 dp of horizontal padding, converted to pixels, on both sides
                            // of the seek bar. The vertical padding is 0.
                            surveySeekBar.setPadding(
                                dpToPx(context, 18),
                                0,
                                dpToPx(context, 18),
                                0
                            )
                            surveySeekBar.setOnSeekBarChangeListener(
                                SurveySliderChangeListener(
                                    min,
                                    this,
                                    view,
                                    question1,
                                    finalChatMessage,
                                    surveyData,
                                    position
                                )
                            )
                            // Sliders are editable only for statuses 1, 2 and 5 outside read-only
                            // mode. Status 6 is excluded here, although answer buttons still
                            // accept clicks in that status. A disabled slider and its question
                            // label are dimmed to half opacity.
                            val enabled =
                                !readOnly && (((survey.status == 1 || survey.status == 5) || survey.status == 2))
                            if (!enabled) {
                                surveySeekBar.setEnabled(enabled)
                                view.findViewById<TextView>(R.id.surveySliderQuestion).setAlpha(0.5f)
                                surveySeekBar.setAlpha(0.5f)
                            }
                            itemView.findViewById<LinearLayout>(R.id.surveyQuestions).addView(view)
                        }

                        InputWidget.BUTTONS -> {
                            // sortedWith returns a new sorted list, so question.options keeps its
                            // own order. A question with no options adds no views and leaves the
                            // status unchanged.
                            val options: List<SurveyAnswer> =
                                question.options.sortedWith(SurveyAnswerComparator())
                            if (options.isNotEmpty()) {
                                // Answers are looked up by survey id and then by question id. The
                                // result is null when the view model, the survey entry or the
                                // question entry is absent.
                                val answersForCurrentQuestion: List<UserAnswer>? =
                                    viewModel?.surveyAnswers?.get(surveyId)?.get(question1.id)
                                // Each answer-button question gets its own vertical container. The
                                // container is added to the questions list before its option rows
                                // are put into it.
                                val linearLayout =
                                    LinearLayout(context)
                                linearLayout.setOrientation(LinearLayout.VERTICAL)
                                linearLayout.setLayoutParams(
                                    LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                )
                                linearLayout.setPadding(
                                    horizontalPadding,
                                    resources.getDimensionPixelSize(R.dimen.chat_item_text_margin),
                                    horizontalPadding,
                                    0
                                )
                                itemView.findViewById<LinearLayout>(R.id.surveyQuestions)
                                    .addView(linearLayout)
                                for (surveyAnswer: SurveyAnswer in options) {
                                    // The option row is inflated against the questions list only
                                    // to get its layout params, and is then added to this
                                    // question's own container.
                                    val view: View = LayoutInflater.from(context).inflate(
                                        R.layout.item_chat_survey_answer_button,
                                        itemView.findViewById<LinearLayout>(R.id.surveyQuestions),
                                        false
                                    )
                                    val constraintLayout: ConstraintLayout =
                                        view as ConstraintLayout
                                    val answerButton: Button =
                                        constraintLayout.getViewById(R.id.button) as Button
                                    val answerCheck: RelativeLayout =
                                        constraintLayout.getViewById(R.id.button_survey_check) as RelativeLayout
                                    answerButton.setText(surveyAnswer.name)
                                    if (answersForCurrentQuestion != null) {
                                        // An option counts as chosen when any stored answer for
                                        // this question has a valueString equal to the option's
                                        // value.
                                        val selected: Boolean =
                                            answersForCurrentQuestion.any { answer ->
                                                answer.valueString == surveyAnswer.value
                                            }
                                        if (selected) {
                                            answerButton.setBackground(
                                                ResourcesCompat.getDrawable(
                                                    resources,
                                                    R.drawable.button_survey_selected_background,
                                                    null
                                                )
                                            )
                                            // Each row is newly inflated, so the check mark's
                                            // visibility in every other case is whatever the item
                                            // layout defines.
                                            answerCheck.setVisibility(View.VISIBLE)
                                            answerButton.setEnabled(true)
                                        } else {
                                            answerButton.setBackground(
                                                ResourcesCompat.getDrawable(
                                                    resources,
                                                    R.drawable.button_white_background,
                                                    null
                                                )
                                            )
                                            // For a multi-choice question, options that are not
                                            // chosen are locked once the number of answers reaches
                                            // maximumValue. Example: with a maximum of 3 and three
                                            // answers, the rest are disabled; with two answers
                                            // they stay enabled. A single-choice question locks
                                            // its other options only for status 3 or 4.
                                            if (question1.maximumValue > 1 && answersForCurrentQuestion.size == question1.maximumValue) {
                                                answerButton.setEnabled(false)
                                            } else if ((survey.status == 3 || survey.status == 4) && question1.maximumValue == 1 && answersForCurrentQuestion.size == question1.maximumValue) {
                                                answerButton.setEnabled(false)
                                            }
                                        }
                                    } else {
                                        answerButton.setBackground(
                                            ResourcesCompat.getDrawable(
                                                resources,
                                                R.drawable.button_white_background,
                                                null
                                            )
                                        )
                                    }
                                    // Clicks are wired only outside read-only mode and for
                                    // statuses 1, 2, 5 and 6. In other cases the button has no
                                    // listener, even though it may still look enabled.
                                    if (!readOnly && (survey.status == 1 || survey.status == 2 || survey.status == 5 || survey.status == 6)) {
                                        answerButton.setOnClickListener(
                                            SurveyAnswerClickListener(
                                                this,
                                                chatMessage,
                                                surveyData,
                                                question1,
                                                surveyAnswer,
                                                position
                                            )
                                        )
                                    }
                                    linearLayout.addView(constraintLayout)
                                }
                                // This writes to the shared Survey object, so the new status is
                                // seen by later questions in this loop, by renderButtons and by
                                // later binds. Example with minimumValue 1 and one answer: status
                                // 1 becomes 2 and status 6 becomes 5, unless an earlier choice
                                // question was incomplete. Example with minimumValue 2,
                                // maximumValue 3 and one answer: status 5 becomes 6 and any other
                                // status becomes 1. A null answer list changes nothing.
                                if (answersForCurrentQuestion != null && answersForCurrentQuestion.size >= question1.minimumValue) {
                                    if (choiceAnswersMissing) {
                                        // an earlier choice question still lacks answers
                                    } else if (survey.status == 1) {
                                        survey.status = 2
                                    } else if (survey.status == 6) {
                                        survey.status = 5
                                    }
                                } else if (answersForCurrentQuestion != null && answersForCurrentQuestion.size < question1.maximumValue) {
                                    choiceAnswersMissing = true
                                    if (survey.status == 5) {
                                        survey.status = 6
                                    } else {
                                        survey.status = 1
                                    }
                                }
                            }
                        }

                        InputWidget.TEXT -> {
                            // Same lookup order as the slider: the view model answer first, then
                            // the answer stored on the message. An empty string is the final
                            // fallback.
                            var value: String? = null
                            val userAnswer: UserAnswer? = viewModel?.getSurveyAnswer(
                                surveyId,
                                question1.id,
                                viewModel?.currentUserId
                            )
                            if (userAnswer != null) value = userAnswer.valueString
                            if (value == null) {
                                val answer: UserAnswer? = ChatFragment.findAnswer(
                                    currentUserContentList, question1
                                )
                                if (answer != null) value = answer.valueString
                            }
                            // Falling back to an empty string keeps the setSelection call below
                            // valid, because it is given the text's length.
                            if (value == null) value = ""
                            val view: View = LayoutInflater.from(context).inflate(
                                R.layout.item_chat_survey_text,
                                itemView.findViewById<LinearLayout>(R.id.surveyQuestions),
                                false
                            )
                            val viewGroup: ViewGroup = view as ViewGroup
                            val questionText: EditText =
                                viewGroup.findViewById<View>(R.id.questionInput) as EditText
                            // isBlank means a name made only of whitespace hides the question
                            // label instead of showing an empty line.
                            if (!question1.name.isBlank()) {
                                show(viewGroup.findViewById<TextView>(R.id.surveyTextQuestion))
                                viewGroup.findViewById<TextView>(R.id.surveyTextQuestion)
                                    .setText(question1.name)
                            } else {
                                hide(viewGroup.findViewById<TextView>(R.id.surveyTextQuestion))
                            }
                            //hint is a question's description
                            questionText.setHint(question1.description)
                            // The text is set before the focus listener and text watcher are
                            // attached. Restoring a saved answer therefore does not reach
                            // SurveyTextWatcher as an edit.
                            questionText.setText(value)
                            //cursor at the end of the text
                            questionText.setSelection(value.length)
                            questionText.setOnFocusChangeListener(
                                SurveyTextFocusListener(
                                    this, chatMessage,
                                    surveyData, question1, questionText
                                )
                            )
                            questionText.addTextChangedListener(
                                SurveyTextWatcher(
                                    this,
                                    surveyData,
                                    question1,
                                    chatMessage,
                                    position,
                                    readOnly
                                )
                            )
                            //allow to edit fields during certain survey states
                            questionText.setEnabled((!readOnly) && ((((survey.status == 1 || survey.status == 5) || survey.status == 2))))
                            val questions: LinearLayout =
                                itemView.findViewById<LinearLayout>(R.id.surveyQuestions)
                            // The question list gets 12 dp of bottom padding, converted to pixels,
                            // whenever it contains a text question. Repeating this for several
                            // text questions sets the same value each time.
                            questions.setPadding(
                                questions.getPaddingLeft(),
                                questions.getPaddingTop(),
                                questions.getPaddingRight(),
                                ViewVisibility.dpToPx(context, 12)
                            )
                            itemView.findViewById<LinearLayout>(R.id.surveyQuestions)
                                .addView(viewGroup)
                        }

                        else -> {
                            // Unknown widget types still pass the support check above. A survey
                            // made only of such questions shows its header and toolbar with no
                            // question rows, and logs one exception per question on every bind.
                            logException(
                                LogForCrashlyticsException(
                                    "Not supported question type: " + question1.questionType,
                                    null
                                )
                            )
                        }
                    }
                }
            } else {
                hide(itemView.findViewById<LinearLayout>(R.id.surveyQuestions))
            }
            // This runs after the loop so the toolbar reflects any status change made while
            // binding answer-button questions.
            renderButtons(
                chatMessage.chatMessage,
                surveyData,
                position,
                readOnly
            )
            // bindContentLayout runs only for adapter type 1. bindMessageFrame runs for every type
            // and also receives adminView.
            if (messageAdapterType == 1) {
                val content: LinearLayout = itemView.findViewById<LinearLayout>(R.id.surveyContent)
                bindContentLayout(itemView, content, chatMessage)
            }
            val content: LinearLayout = itemView.findViewById<LinearLayout>(R.id.surveyContent)
            content.bindMessageFrame(messageAdapterType, adminView)
        } else {
            // Hiding all four top-level views blanks a row whose survey data, current user or
            // supported questions are missing.
            hide(itemView.findViewById<RelativeLayout>(R.id.surveyLayout))
            hide(itemView.findViewById<LinearLayout>(R.id.surveyContent))
            hide(itemView.findViewById<ChatAvatarAndTimeView>(R.id.chatSenderAndTime))
            hide(itemView.findViewById<TextView>(R.id.chatMessageSender))
        }
    }

    //slider color goes from the left color through the center color to the right color
    fun applySliderColor(
        newView: View,
        value: Int,
        question: SurveyQuestion
    ) {
        // The local copy shadows the holder's context property for the colour lookups below.
        val context: Context = context
        val minimumValue: Int = question.minimumValue
        val maximumValue: Int = question.maximumValue
        // Progress is measured from the minimum, just like the seek bar's progress. Example: with
        // a minimum of 0, a maximum of 10 and a value of 3, the ratio is 0.3. That is below 0.5,
        // so halfRatio is 0.6 and each channel is 0.4 times the left colour plus 0.6 times the
        // centre colour. A value of 8 gives a ratio of 0.8, a halfRatio of 0.6, and 0.4 times the
        // centre colour plus 0.6 times the right colour.
        val position = value - minimumValue
        val max: Int = maximumValue - minimumValue
        val color: Int
        // When the maximum equals the minimum, the range is zero. That case, and any negative
        // range, skips the division and uses the centre colour.
        if (max > 0) {
            val ratio = position / max.toFloat()
            if (ratio < 0.5f) {
                val startColor: Int =
                    ContextCompat.getColor(context, R.color.surveySliderLeft)
                val centerColor: Int =
                    ContextCompat.getColor(context, R.color.surveySliderCenter)
                val halfRatio = ratio * 2
                // All four ARGB channels are blended separately and truncated to Int. A ratio of
                // exactly 0.5 takes the second branch with a halfRatio of 0, which gives the pure
                // centre colour.
                color = Color.argb(
                    (Color.alpha(startColor) * (1 - halfRatio) + Color.alpha(centerColor) * halfRatio).toInt(),
                    (Color.red(startColor) * (1 - halfRatio) + Color.red(centerColor) * halfRatio).toInt(),
                    (Color.green(startColor) * (1 - halfRatio) + Color.green(centerColor) * halfRatio).toInt(),
                    (Color.blue(startColor) * (1 - halfRatio) + Color.blue(centerColor) * halfRatio).toInt()
                )
            } else {
                val centerColor: Int =
                    ContextCompat.getColor(context, R.color.surveySliderCenter)
                val endColor: Int =
                    ContextCompat.getColor(context, R.color.surveySliderRight)
                val halfRatio: Float = (ratio - 0.5f) * 2
                color = Color.argb(
                    (Color.alpha(centerColor) * (1 - halfRatio) + Color.alpha(endColor) * halfRatio).toInt(),
                    (Color.red(centerColor) * (1 - halfRatio) + Color.red(endColor) * halfRatio).toInt(),
                    (Color.green(centerColor) * (1 - halfRatio) + Color.green(endColor) * halfRatio).toInt(),
                    (Color.blue(centerColor) * (1 - halfRatio) + Color.blue(endColor) * halfRatio).toInt()
                )
            }
        } else {
            color = ContextCompat.getColor(context, R.color.surveySliderCenter)
        }
        val seekBar: AppCompatSeekBar =
            newView.findViewById<AppCompatSeekBar>(R.id.surveySliderSeekBar)
        // Only the layer with the platform progress id is tinted. The background and secondary
        // progress layers keep their own colours.
        val progressDrawable: LayerDrawable =
            seekBar.progressDrawable as LayerDrawable
        val progressBar: Drawable =
            progressDrawable.findDrawableByLayerId(android.R.id.progress)
        // SRC_IN replaces the layer's colours with the tint while keeping the layer's alpha, so
        // the bar keeps its drawn shape.
        val mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
        // From API 29 the colour filter is passed as a PorterDuffColorFilter object. Older
        // versions use the two-argument setColorFilter overload, which is deprecated on newer
        // APIs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            progressBar.setColorFilter(
                PorterDuffColorFilter(
                    color,
                    mode
                )
            )
        } else {
            progressBar.setColorFilter(color, mode)
        }
    }

    companion object {
        const val NO_TYPE: Int = 0
    }
}
