package imageviewer

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import app.callback.BaseFragment
import app.events.ActionRouter
import androidx.preference.PreferenceManager
import app.util.AppLog
import app.util.ChatParticipants
import app.wiring.SupplierAdapter
import bb.e0_2
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.ui.PlayerView
import com.garnoro.close.R
import g8.b0_2
import g8.m_2
import java.util.Collections

/**
 * Plays the single video from ARGS_KEY_URL. The player is built in U and released in S, and the
 * activity finishes when playback ends or fails.
 */
class VideoViewerFragment : BaseFragment() {

    var player: com.google.android.exoplayer2.j_2? = null

    /**
     * Playback position in milliseconds kept across stop and start and in saved state; 0 means no
     * seek on the next start.
     */
    var position: Long = 0

    override fun M(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_video_viewer, container, false)
    }

    override fun S() {
        i1_3 = true
        s()?.let { context ->
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = sharedPreferences.edit()
            // Removes both open-chat keys; apply() writes them asynchronously.
            editor.remove("com.garnoro.close.OPEN_CHAT_ID")
            editor.remove("com.garnoro.close.OPEN_CHAT_IS_IN_INFO_SPACE")
            editor.apply() }
            ?: androidx.activity.h_2.w("No context for shared preference save", null)
        val current = player
        if (current != null) {
            // Captured before release so the next U can seek back to it.
            position = current.T()
            // Stop playback
            player?.let { stopping ->
                stopping.s0()
                stopping.s0()
                stopping.A.e(1, stopping.j())
                stopping.n0(null)
                stopping.c0 = t7.c_2(e0_2.J0)
            }
            // Release the player and its resources
            player?.let { releasing ->
                val registeredModules = synchronized(q6.w_2::class.java) {
                    q6.w_2.b
                }
                m_2.e(
                    "ExoPlayerImpl",
                    "Release " + Integer.toHexString(System.identityHashCode(releasing)) +
                            " [" + "ExoPlayerLib/2.18.4" + "] [" + b0_2.e + "] [" + registeredModules + "]"
                )
                releasing.s0()
                if (b0_2.a_5 < 21) {
                    val track = releasing.P
                    if (track != null) {
                        track.release()
                        releasing.P = null
                    }
                }
                releasing.z.a()
                val volumeManager = releasing.B
                val receiver = volumeManager.e
                if (receiver != null) {
                    try {
                        volumeManager.a.unregisterReceiver(receiver)
                    } catch (e: RuntimeException) {
                        m_2.g("StreamVolumeManager", "Error unregistering stream volume receiver", e)
                    }
                    volumeManager.e = null
                }
                val audioFocusManager = releasing.A
                audioFocusManager.c = null
                audioFocusManager.a()
                val internalPlayer = releasing.k
                // Evaluates to true without posting anything when e1 is already set or the O0
                // thread is no longer alive.
                val released = synchronized(internalPlayer) {
                    if (!internalPlayer.e1 && internalPlayer.O0.thread.isAlive) {
                        internalPlayer.M0.g(7)
                        internalPlayer.f0(SupplierAdapter(internalPlayer, 2), internalPlayer.a1)
                        internalPlayer.e1
                    } else {
                        true
                    }
                }
                // The extra entry is passed to l only when the internal release did not report
                // completion.
                if (!released) {
                    releasing.l.d(10, d6.c_2(3))
                }
                releasing.l.c()
                releasing.i.e()
                releasing.t.f(releasing.r)
                val idleInfo = releasing.i0.e(1)
                releasing.i0 = idleInfo
                val resetInfo = idleInfo.a(idleInfo.b)
                releasing.i0 = resetInfo
                resetInfo.p = resetInfo.r
                releasing.i0.q = 0L
                releasing.r.a()
                releasing.h.b()
                releasing.i0()
                val surface = releasing.R
                if (surface != null) {
                    surface.release()
                    releasing.R = null
                }
                releasing.c0 = t7.c_2.X
            }
            // Cleared so the next U builds a fresh player; U only creates one while player is
            // null.
            player = null
        }
    }

    override fun U() {
        i1_3 = true
        val url = L0?.getString("ARGS_KEY_URL")
        // getLong returns 0 for a missing key, so only a positive id is saved as the open chat.
        L0?.getLong("ARGS_KEY_CHAT_ID")?.let { chatId ->
            if (chatId > 0) {
                ChatParticipants.saveOpenChat(s(), chatId, null)
            }
        }
        // An existing player is reused as is. A null url reports an error even when a player
        // already exists.
        if (player == null && url != null) {
            val trackSelector = d8.g_2(d0())
            val loadControl = q6.c_2()
            val builder = q6.i_2(d0())
            // Each check runs before a builder field is written, and t is set only after the last
            // write.
            x8.a_2.C(!builder.t)
            builder.e = SupplierAdapter(trackSelector, 0)
            x8.a_2.C(!builder.t)
            builder.f = q6.f(loadControl)
            x8.a_2.C(!builder.t)
            builder.t = true
            player = com.google.android.exoplayer2.j_2(builder)
            // If k1 is null the player is still built but not attached to any PlayerView.
            k1?.findViewById<PlayerView>(R.id.videoViewerExoPlayer)?.player = player
            val uri = Uri.parse(url)
            val dataSourceFactory = f8.n_2.a_2(
                d0()
            )
            val extractorsFactory = ActionRouter(v6.f(), 5)
            val drmLock = Any()
            val loadErrorHandlingPolicy = com.google.android.exoplayer2.upstream.a_2()
            val mediaItemBuilder = com.google.android.exoplayer2.p_2.a_2()
            mediaItemBuilder.b = uri
            val mediaItem = mediaItemBuilder.a()
            val localConfiguration = mediaItem.X
            val drmConfiguration = localConfiguration.c
            // A DRM session manager is built only for an item with a DRM configuration and
            // b0_2.a_5 of at least 18; every other item uses d_2.a_5.
            val drmSessionManager: com.google.android.exoplayer2.drm.d_2 =
                if (drmConfiguration != null && b0_2.a_5 >= 18) {
                    synchronized(drmLock) {
                        var manager: DefaultDrmSessionManager? = null
                        if (!b0_2.a(drmConfiguration, null)) {
                            manager = com.google.android.exoplayer2.drm.a_2.a(drmConfiguration)
                        }
                        manager!!
                    }
                } else {
                    com.google.android.exoplayer2.drm.d_2.a_5
                }
            val mediaSource = r7.v_2(
                mediaItem,
                dataSourceFactory,
                extractorsFactory,
                drmSessionManager,
                loadErrorHandlingPolicy,
                1048576
            ) //1024 * 1024
            player?.u(playerListener)
            // Replace the playlist with the single media source
            player?.let { target ->
                target.s0()
                val mediaSources = Collections.singletonList(mediaSource)
                target.s0()
                target.s0()
                target.c0()
                target.T()
                // Entries are removed from the last index down to 0 so each removal leaves the
                // lower indices unchanged.
                target.H++
                if (!target.o.isEmpty()) {
                    val size = target.o.size
                    for (index in size - 1 downTo 0) {
                        target.o.removeAt(index)
                    }
                    target.M = target.M.b(size)
                }
                val holders = ArrayList<com.google.android.exoplayer2.s_2.c_2>()
                // mediaSources holds exactly one source, so one holder is added at index 0.
                for (index in mediaSources.indices) {
                    val source = mediaSources[index]
                    val holder = com.google.android.exoplayer2.s_2.c_2(source, target.p)
                    holders.add(holder)
                    target.o.add(index, com.google.android.exoplayer2.j_2.d_2(holder.a.o, holder.b))
                }
                target.M = target.M.e(holders.size)
                val timeline = q6.k0_2(target.o, target.M)
                if (!timeline.p() && -1 >= timeline.K0) {
                    throw IllegalSeekPositionException()
                }
                val firstWindowIndex = timeline.a(target.G)
                val maskedInfo = target.f0(
                    target.i0,
                    timeline,
                    target.g0(timeline, firstWindowIndex, -9223372036854775807L)
                )
                var playbackState = maskedInfo.e
                // With no window (-1) or an idle masked state (1) the state is kept. Otherwise it
                // becomes 2 if the window lies inside the timeline, else 4.
                if (firstWindowIndex != -1 && playbackState != 1) {
                    playbackState = if (!timeline.p() && firstWindowIndex < timeline.K0) 2 else 4
                }
                val newInfo = maskedInfo.e(playbackState)
                val internalPlayer = target.k
                val startPositionMs = b0_2.C(-9223372036854775807L)
                val shuffleOrder = target.M
                // Message 17 carries the new holders, shuffle order, first window and start
                // position to the internal player.
                internalPlayer.M0.i(
                    17,
                    com.google.android.exoplayer2.l_2.a_2(holders, shuffleOrder, firstWindowIndex, startPositionMs)
                ).a()
                target.q0(
                    newInfo,
                    0,
                    1,
                    false,
                    !target.i0.b.a.equals(newInfo.b.a) && !target.i0.a.p(),
                    4,
                    target.b0(newInfo),
                    -1,
                    false
                )
            }
            player?.e()
            player?.l0(true)
            // Resumes from the position saved in S or restored in Y; 0 starts from the beginning.
            if (position > 0) {
                player?.let { it.V(it.D(), position, false) }
            }
        } else if (url == null) {
            // A missing url goes through the same toast-and-finish path as a playback error.
            showPlaybackError(
                PlaybackException(
                    "Null url provided",
                    null,
                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
                    SystemClock.elapsedRealtime()
                )
            )
        }
    }

    override fun V(outState: Bundle) {
        // Saves position as last captured in S; it is not read from the player here.
        outState.putLong("position", position)
    }

    override fun Y(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // A missing key restores 0, which skips the seek in U.
            position = savedInstanceState.getLong("position", DEFAULT_ID.toLong())
        }
    }

    val playerListener: com.google.android.exoplayer2.v_2.c_2 = object : com.google.android.exoplayer2.v_2.c_2 {
        override fun J(state: Int) {
            // 4 is the ended playback state
            if (state == 4) {
                // Reaching the end of the video closes the whole activity, not just this fragment.
                p()?.finish()
            }
        }

        override fun B(error: ExoPlaybackException) {
            showPlaybackError(error)
        }
    }

    fun showPlaybackError(error: PlaybackException) {
        p()?.let {
            var messageId = R.string.failure_video_playback
            // Connection failures and timeouts get the offline message and a plain log. Every
            // other code gets the generic message and an error log with the code name.
            when (error.c) {
                ExoPlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                ExoPlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> {
                    messageId = R.string.failure_offline
                    AppLog.log("Can not play video - no internet connection")
                }
                else -> {
                    AppLog.logError(
                        "Unrecoverable error while playing the video - error:" +
                                when (error.c) {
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
                                        // Unknown codes of 1000000 and above are logged as custom,
                                        // lower ones as invalid.
                                        if (error.c >= 1000000) "custom error code"
                                        else
                                            "invalid error code"
                                    }
                                }, error
                    )
                }
            }
            // Every error finishes the activity after the toast; when p() is null there is neither
            // toast nor finish.
            Toast.makeText(it, messageId, Toast.LENGTH_SHORT).show()
            it.finish()
        }
    }

    companion object {
        private const val DEFAULT_ID = 0
    }
}
