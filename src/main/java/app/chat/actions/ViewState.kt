package app.chat.actions

/** The message detail dialog's state, as the binders observe it (ChatViewModel.uiState). */
enum class ViewState {
    LOADING, TOAST, SHOW, FINISH
}
