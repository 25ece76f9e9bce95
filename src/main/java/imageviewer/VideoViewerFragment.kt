/*
 * Plays one video from a URL argument in an ExoPlayer and closes the host activity when playback
 * ends or fails. onStart records the open chat, then builds, prepares and starts a player only
 * when none exists, seeking back to the saved position. onStop clears the open-chat preferences,
 * captures the playback position and releases the player, so each start/stop pair owns one player.
 * The position also survives recreation through onSaveInstanceState and onViewCreated.
 * playerListener sends the ended state to finishing the activity and errors to showPlaybackError,
 * which picks an offline or generic message, logs the code name, shows a toast and finishes.
 */
package imageviewer

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import app.callback.BaseFragment
import androidx.preference.PreferenceManager
import app.util.AppLog
import app.util.saveOpenChat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.ui.PlayerView
import com.garnoro.close.R

class VideoViewerFragment : BaseFragment() {

    /**
     * Non-null only between onStart building it and onStop releasing it.
     */
    var player: ExoPlayer? = null

    /**
     * Playback position in milliseconds, captured in onStop and restored by seeking in onStart.
     */
    var position: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_video_viewer, container, false)
    }

    override fun onStop() {
        super.onStop()
        context?.let { context ->
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = sharedPreferences.edit()
            editor.remove("com.garnoro.close.OPEN_CHAT_ID")
            editor.remove("com.garnoro.close.OPEN_CHAT_IS_IN_INFO_SPACE")
            editor.apply() }
            ?: androidx.activity.h_2.w("No context for shared preference save", null)
        val current = player
        if (current != null) {
            // Captured before release so the next onStart can resume from this point.
            position = current.currentPosition
            // Stop playback
            player?.let { stopping -> stopping.stop() }
            // Release the player and its resources
            player?.let { releasing -> releasing.release() }
            // Clearing the field makes the next onStart build a fresh player.
            player = null
        }
    }

    override fun onStart() {
        super.onStart()
        val url = arguments?.getString("ARGS_KEY_URL")
        // getLong returns 0 for a missing key, so without a chat id nothing is saved; null
        // arguments skip the block entirely.
        arguments?.getLong("ARGS_KEY_CHAT_ID")?.let { chatId ->
            if (chatId > 0) {
                saveOpenChat(context, chatId, null)
            }
        }
        // A player that survived (no onStop in between) is kept as is, while any null URL leads to
        // the error path whether or not a player exists.
        if (player == null && url != null) {
            val trackSelector = DefaultTrackSelector(requireContext())
            val loadControl = DefaultLoadControl()
            val builder = ExoPlayer.Builder(requireContext())
            builder.setTrackSelector(trackSelector)
            builder.setLoadControl(loadControl)
            player = builder.build()
            // If view is null the player is still built but not attached to any PlayerView.
            view?.findViewById<PlayerView>(R.id.videoViewerExoPlayer)?.player = player
            val uri = Uri.parse(url)
            val dataSourceFactory = DefaultDataSource.Factory(
                requireContext()
            )
            val extractorsFactory = DefaultExtractorsFactory()
            val mediaItem = MediaItem.fromUri(uri)
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setContinueLoadingCheckIntervalBytes(1048576) //1024 * 1024
                .createMediaSource(mediaItem)
            // Added before prepare so errors raised while preparing also reach showPlaybackError.
            player?.addListener(playerListener)
            // Replace the playlist with the single media source
            player?.setMediaSource(mediaSource)
            player?.prepare()
            // Starts playing as soon as enough data is buffered.
            player?.playWhenReady = true
            // Zero means start from the beginning, so no seek; after stopping at 12500 ms, onStart
            // seeks the current item to 12500.
            if (position > 0) {
                player?.let { it.seekTo(it.currentMediaItemIndex, position) }
            }
        } else if (url == null) {
            // This code is not a network code, so showPlaybackError logs
            // "ERROR_CODE_IO_FILE_NOT_FOUND", shows the generic failure message and finishes the
            // activity.
            showPlaybackError(
                PlaybackException(
                    "Null url provided",
                    null,
                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND
                )
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the last captured position under "position" so onViewCreated can restore it after
        // recreation.
        outState.putLong("position", position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // A missing key gives 0, which onStart treats as no seek.
            position = savedInstanceState.getLong("position", DEFAULT_ID.toLong())
        }
    }

    val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            // 4 is the ended playback state
            if (state == 4) {
                // Finishing the activity closes the viewer once the video has played to the end.
                activity?.finish()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Every player error, recoverable or not, ends in the toast and finish below.
            showPlaybackError(error)
        }
    }

    fun showPlaybackError(error: PlaybackException) {
        // Does nothing while the fragment is detached, because activity is null then.
        activity?.let {
            var messageId = R.string.failure_video_playback
            // Connection failure and timeout get the offline message and a plain log; every other
            // code keeps the generic message and is logged as an error with its name and the
            // exception.
            when (error.errorCode) {
                ExoPlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                ExoPlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> {
                    messageId = R.string.failure_offline
                    AppLog.log("Can not play video - no internet connection")
                }
                else -> {
                    AppLog.logError(
                        "Unrecoverable error while playing the video - error:" +
                                when (error.errorCode) {
                                    ExoPlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
                                    ExoPlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
                                    ExoPlaybackException.ERROR_CODE_TIMEOUT -> "ERROR_CODE_TIMEOUT"
                                    ExoPlaybackException.ERROR_CODE_UNSPECIFIED -> "ERROR_CODE_UNSPECIFIED"
                                    ExoPlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
                                    ExoPlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> "ERROR_CODE_FAILED_RUNTIME_CHECK"
                                    ExoPlaybackException.ERROR_CODE_REMOTE_ERROR -> "ERROR_CODE_REMOTE_ERROR"
                                    ExoPlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> "ERROR_CODE_BEHIND_LIVE_WINDOW"
                                    ExoPlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> "ERROR_CODE_DECODER_INIT_FAILED"
                                    ExoPlaybackException.ERROR_CODE_DECODER_QUERY_FAILED -> "ERROR_CODE_DECODER_QUERY_FAILED"
                                    ExoPlaybackException.ERROR_CODE_DECODING_FAILED -> "ERROR_CODE_DECODING_FAILED"
                                    ExoPlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"
                                    ExoPlaybackException.ERROR_CODE_DRM_CONTENT_ERROR -> "ERROR_CODE_DRM_CONTENT_ERROR"
                                    ExoPlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED -> "ERROR_CODE_DRM_DEVICE_REVOKED"
                                    ExoPlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION -> "ERROR_CODE_DRM_DISALLOWED_OPERATION"
                                    ExoPlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
                                    ExoPlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> "ERROR_CODE_DRM_LICENSE_EXPIRED"
                                    ExoPlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED -> "ERROR_CODE_DRM_PROVISIONING_FAILED"
                                    ExoPlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR -> "ERROR_CODE_DRM_SYSTEM_ERROR"
                                    ExoPlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
                                    ExoPlaybackException.ERROR_CODE_DRM_UNSPECIFIED -> "ERROR_CODE_DRM_UNSPECIFIED"
                                    ExoPlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
                                    ExoPlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
                                    ExoPlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> "ERROR_CODE_IO_FILE_NOT_FOUND"
                                    ExoPlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
                                    ExoPlaybackException.ERROR_CODE_IO_NO_PERMISSION -> "ERROR_CODE_IO_NO_PERMISSION"
                                    ExoPlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"
                                    ExoPlaybackException.ERROR_CODE_IO_UNSPECIFIED -> "ERROR_CODE_IO_UNSPECIFIED"
                                    ExoPlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
                                    ExoPlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
                                    ExoPlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
                                    ExoPlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"
                                    else -> {
                                        // Unlisted codes of 1000000 or more are logged as custom
                                        // and lower ones as invalid; for example 1000005 gives
                                        // "custom error code".
                                        if (error.errorCode >= 1000000) "custom error code"
                                        else
                                            "invalid error code"
                                    }
                                }, error
                    )
                }
            }
            // Uses the activity as context so the toast outlives the finish that follows on every
            // error.
            Toast.makeText(it, messageId, Toast.LENGTH_SHORT).show()
            it.finish()
        }
    }

    companion object {
        private const val DEFAULT_ID = 0
    }
}
