/*
 * A bottom sheet that shows one chat message, named by the uuid in its arguments, and relays what
 * happens to it. onCreate takes a ChatViewModel scoped to this fragment and builds
 * ChatMessageDependencies from the activity. It then observes the view model's message, payment,
 * navigation and loading streams and starts the load. Payment activity results are routed back
 * into the view model, whose paymentResult reaches the controller again through the observer. The
 * root view is inflated hidden.
 */
package app.chat.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.chat.ChatFragment
import app.chat.actions.ChatMessageDependencies
import app.events.ActionRouter
import app.model.SurveyQuestionOption
import app.wiring.CallbackAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garnoro.close.R
import java.util.LinkedHashMap

/**
 * Needs ARGS_CHAT_MESSAGE_UUID in its arguments; newInstance and ChatMessageDialogFactory both set
 * it the same way.
 */
class ChatMessageDialog : BottomSheetDialogFragment() {

  /**
   * Gets every option emitted by navigationEvent; while null, those options are dropped.
   */
  @JvmField
  var actionListener: ActionListener? = null
  @JvmField
  var dismissListener: DismissListener? = null
  @JvmField
  var coordinator: ChatFragment? = null

  lateinit var viewModel: ChatViewModel
  /**
   * Stays null if no activity is attached in onCreate; the observers use safe calls, so content
   * and payment updates are then ignored.
   */
  var controller: ChatMessageDependencies? = null

  // cleared when the view is destroyed
  private val entries: LinkedHashMap<Any, Any> = linkedMapOf()

  companion object {
    const val ARGS_CHAT_MESSAGE_UUID = "ARGS_CHAT_MESSAGE_UUID"

    /** The sheet for the message with this uuid. */
    fun newInstance(chatMessageUuid: String) =
      ChatMessageDialog().apply { arguments = android.os.Bundle().apply { putString(ARGS_CHAT_MESSAGE_UUID, chatMessageUuid) } }
  }

  /**
   * Runs in the constructor so the rounded-corner theme is set before the dialog is created, which
   * setStyle requires.
   */
  init {
    setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundedCornersTheme)
  }

  interface ActionListener {
    fun onSelected(option: SurveyQuestionOption)
  }

  interface DismissListener {
    fun onDismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Scoped to this fragment, so a recreated sheet gets the same view model and the same LiveData
    // values back.
    viewModel = ViewModelProvider(this).get(ChatViewModel::class.java)

    activity?.let {
      controller = ChatMessageDependencies(
          it,
          viewModel.analyticsTracker,
          viewModel.messageBuffer,
          this,
          viewModel
      )
    }

    // Without a uuid the sheet dismisses itself and returns before any observer is registered or
    // any load starts.
    val chatMessageUuid = arguments?.getString(ARGS_CHAT_MESSAGE_UUID) ?: let {
      dismiss()
      return
    }

    viewModel.messageData.observe(this, Observer { content ->
      controller?.show(content)
    })
    viewModel.paymentResult.observe(this, Observer { status ->
      controller?.onPaymentResult(status)
    })
    viewModel.paymentResult.observe(this, CallbackAdapter(this, 14))
    viewModel.navigationEvent.observe(
        this,
        Observer { option ->
          actionListener?.onSelected(option)
        })
    // While a load or payment runs, back and outside taps can't close the sheet; for example, true
    // sets isCancelable to false.
    viewModel.isLoading.observe(this,
        Observer { isLoading ->
          isCancelable = !isLoading
        }
    )
    viewModel.isLoading.observe(this, ActionRouter(this, 14))
    // On recreation this is the same uuid, so loadChatMessage returns early and adds no second
    // source.
    viewModel.loadChatMessage(chatMessageUuid)
  }

  /**
   * Only request code 11 is handled and any other code is ignored. RESULT_OK and RESULT_CANCELED
   * get their own handlers, and every other result code is treated as an exception. Each handler
   * ends by setting paymentResult.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // Adyen payment request
      11 -> {
        when (resultCode) {
          Activity.RESULT_OK -> {
            viewModel.handlePaymentOk(data)
          }
          Activity.RESULT_CANCELED -> {
            viewModel.handlePaymentCancelled(data)
          }
          else -> {
            viewModel.handlePaymentException(data)
          }
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // whenever dialog shown, show no elements
    val rootView = inflater.inflate(R.layout.dialog_detail, container, false)
    rootView.visibility = View.GONE

    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Empties the per-view entries so nothing outlives the destroyed view.
    entries.clear()
  }

  /**
   * Builds the same arguments bundle as the companion newInstance.
   */
  object ChatMessageDialogFactory {
    fun newInstance(uuid: String): ChatMessageDialog {
      val fragment = ChatMessageDialog()
      val args = Bundle()
      args.putString(ARGS_CHAT_MESSAGE_UUID, uuid)
      fragment.arguments = args
      return fragment
    }
  }
}
