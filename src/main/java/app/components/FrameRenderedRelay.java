/*
 * Passes MediaCodec's frame-rendered callback on to the video renderer by giving it each rendered
 * frame's presentation time.
 */
package app.components;

import android.media.MediaCodec;

import video.CodecVideoRenderer;

public final class FrameRenderedRelay implements MediaCodec.OnFrameRenderedListener {
  public final com.google.android.exoplayer2.mediacodec.a_2 adapter;
  public final com.google.android.exoplayer2.mediacodec.c_2.c_3 listener;

  public FrameRenderedRelay(com.google.android.exoplayer2.mediacodec.a_2 adapter, com.google.android.exoplayer2.mediacodec.c_2.c_3 listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  /**
   * The codec and nanoTime arguments are ignored. The cast throws ClassCastException unless the
   * stored listener is a FrameRenderedCallback.
   */
  @Override
  public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
    ((CodecVideoRenderer.FrameRenderedCallback) listener).handleFrameRendered(presentationTimeUs);
  }
}
