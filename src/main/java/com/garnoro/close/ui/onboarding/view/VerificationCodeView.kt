/*
 * Verification code entry split across two PasteActionEditText fields, each meant to hold a
 * three-character segment. The full code reaches onCodeProvidedListener as the two segments
 * joined. The init block gives this view to text watchers, a key listener and paste handlers so
 * they can call back into it. applyPastedText either spreads a pasted string over both fields or
 * fills one field. Callers set the error text, retry button and progress state, and showing
 * progress disables input.
 */
package com.garnoro.close.ui.onboarding.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import app.chat.ViewClickDispatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.garnoro.close.R
import com.garnoro.close.ui.view.PasteActionEditText
import verification.FirstCodeTextWatcher
import verification.FirstInputHandler
import verification.PhoneNumberSplitter
import verification.SecondCodeTextWatcher
import verification.SecondInputHandler
import verification.SecondKeyListener

public class VerificationCodeView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0) {

  /**
   * Reads both fields again on each access. True only when each holds exactly three characters,
   * e.g. "123" and "456"; digits are not checked here.
   */
  val isCodeComplete: Boolean
    get() {
      val first = findViewById<PasteActionEditText>(R.id.verificationCodeInputFirst)
          .text.toString()
      val second = findViewById<PasteActionEditText>(R.id.verificationCodeInputSecond)
          .text.toString()
      return areSegmentsComplete(first, second)
    }

  /**
   * Tracks the retry button's visibility so the error setter can decide whether to hide it without
   * looking up the view.
   */
  private var retryButtonVisible: Boolean = false

  var onCodeProvidedListener: ((String) -> Unit)? = null

  fun setRetryButtonVisible(value: Boolean) {
    findViewById<MaterialButton>(R.id.verificationCodeRetryButton).apply {
      visibility = if (value) VISIBLE else GONE
    }
    retryButtonVisible = value
  }

  /**
   * Setting null clears the error and also hides a visible retry button. A non-null error leaves
   * the button as it is.
   */
  var error: String? = null
    set(value) {
      findViewById<TextInputLayout>(R.id.verificationCodeInputLayout).error = value
      if (value == null && retryButtonVisible) {
        setRetryButtonVisible(false)
      }
      field = value
    }

  /**
   * No separator is inserted, so "123" and "456" give "123456". Nothing happens when no listener
   * is set.
   */
  fun notifyCodeProvided(first: String, second: String) {
    onCodeProvidedListener?.invoke("$first$second")
  }

  /**
   * ContentLoadingProgressBar may hold back show or hide briefly so that a very short load does
   * not flicker.
   */
  fun setProgressBarVisible(value: Boolean) {
    if (value) {
      findViewById<ContentLoadingProgressBar>(R.id.verificationCodeProgressBar).show()
    } else {
      findViewById<ContentLoadingProgressBar>(R.id.verificationCodeProgressBar).hide()
    }
    // The fields and the separator are enabled exactly when the progress bar is not shown, so no
    // code can be typed while it is shown.
    val enabled = !value
    findViewById<PasteActionEditText>(R.id.verificationCodeInputSecond).isEnabled = enabled
    findViewById<PasteActionEditText>(R.id.verificationCodeInputFirst).isEnabled = enabled
    findViewById<TextView>(R.id.verificationCodeSeparator).isEnabled = enabled
  }

  init {
    // Inflated first, because every lookup below needs the layout's child views.
    View.inflate(context, R.layout.view_verification_code, this)

    (findViewById<View>(R.id.verificationCodeInputFirst) as PasteActionEditText)
        .addTextChangedListener(SecondCodeTextWatcher(this))

    (findViewById<View>(R.id.verificationCodeInputSecond) as PasteActionEditText)
        .addTextChangedListener(FirstCodeTextWatcher(this))

    findViewById<PasteActionEditText>(
        R.id.verificationCodeInputSecond).setOnKeyListener(SecondKeyListener(this))

    (findViewById<View>(R.id.verificationCodeInputFirst)
        as PasteActionEditText).pasteListener = FirstInputHandler(this)

    (findViewById<View>(R.id.verificationCodeInputSecond)
        as
    PasteActionEditText).pasteListener = SecondInputHandler(this)

    findViewById<MaterialButton>(R.id.verificationCodeRetryButton)
        .setOnClickListener(ViewClickDispatcher(this, 6))

    // importantForAutofill exists only from API 26 (O). On those versions both fields are kept out
    // of autofill; older versions are left untouched.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      findViewById<View>(
          R.id.verificationCodeInputFirst).importantForAutofill =
          IMPORTANT_FOR_AUTOFILL_NO

      findViewById<View>(
          R.id.verificationCodeInputSecond).importantForAutofill =
          IMPORTANT_FOR_AUTOFILL_NO
    }
  }

  /**
   * Répartit les deux segments dans les champs et place le curseur dans le second champ.
   */
  private fun applyCodeSegments(segments: Pair<String, String>) {
    findViewById<PasteActionEditText>(R.id.verificationCodeInputFirst)
        .setText(segments.first)
    findViewById<PasteActionEditText>(R.id.verificationCodeInputSecond)
        .setText(segments.second)
    findViewById<PasteActionEditText>(R.id.verificationCodeInputSecond)
        .requestFocus()
    // Offset 3 puts the cursor after a three-character segment. It requires the second segment to
    // be at least that long.
    findViewById<PasteActionEditText>(
        R.id.verificationCodeInputSecond).setSelection(3)
  }

  /** The view with [id] inside this view (the merged listener classes look views up by id). */
  fun findCachedViewById(id: Int): View? = findViewById(id)

  companion object {
    const val INITIAL_VALUE: Int = 0

    /** Vérifie que les deux segments ont leurs longueurs attendues. */
    @JvmStatic
    fun areSegmentsComplete(first: String, second: String): Boolean =
        second.length == 3 && first.length == 3

    /**
     * Gère un collage de [pastedInput] : tente d'abord de le découper en deux segments,
     * sinon colle dans [target] le groupe unique trouvé s'il est valide.
     */
    fun applyPastedText(
        view: VerificationCodeView,
        pastedInput: String?,
        target: PasteActionEditText
    ) {
      // A null paste changes nothing.
      if (pastedInput == null) return
      // The dashed pattern is tried first, so input that matches both patterns is split by the
      // dashed rule. If both return null, the single-group case below runs.
      val segments = PhoneNumberSplitter.splitPhoneNumber(
          pastedInput, PhoneNumberSplitter.DASHED_PAIR_PATTERN)
          ?: PhoneNumberSplitter.splitPhoneNumber(
              pastedInput, PhoneNumberSplitter.PLAIN_PAIR_PATTERN)
      if (segments != null) {
        view.applyCodeSegments(segments)
        return
      }
      // Accepted only when the match has one capture group (groups also counts the whole match,
      // hence size 2) and that group is all digits. Anything else leaves target unchanged.
      val single = PhoneNumberSplitter.ONE_GROUP_PATTERN.find(pastedInput)
          ?.takeIf { it.groups.size == 2 }
          ?.let { PhoneNumberSplitter.groupOrEmpty(it, 1) }
          ?.takeIf { PhoneNumberSplitter.isDigitsOnly(it) }
      if (single != null) {
        target.setText(single)
        // Moves the cursor to the end of the inserted group.
        target.setSelection(single.length)
      }
    }
  }
}
