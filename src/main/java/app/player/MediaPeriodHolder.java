/*
 * Wraps one media period and keeps its per-renderer sample streams in step with track selection
 * results. The constructor registers a child period with the player object k, creates it from the
 * holder found under the first element of the period uid pair, and wraps it in an r7.c_2 when an
 * end position is set. a() applies a new result in a fixed order: b() on the old selections, swap
 * n, c() on the new ones, then the period rebuilds the streams. d() and e() derive positions from
 * the info f and the offset o, and release() hands the period back to k.
 */
package app.player;

import android.util.Pair;

import com.google.android.exoplayer2.ExoPlaybackException;

import app.player.a0;
import app.player.l0_2;

public final class MediaPeriodHolder
{
    /**
     * Either the created period or an r7.c_2 wrapping it; release() and h() check which one it is.
     */
    public final r7.m_2 mediaPeriod;
    public final Object b;
    public final l0_2[] i;
    /**
     * Per-renderer reset flags passed to the period; a() rewrites them on each call.
     */
    public final boolean[] h;
    /**
     * One sample stream slot per renderer, filled by the period in a() and by x8.a_2 placeholders
     * for renderers of type -2.
     */
    public final r7.y_2[] c;
    public final d8.n_2 j;
    public final com.google.android.exoplayer2.s_2 k;
    public a0 f;
    /**
     * While non-null, b() and c() return without touching any selection.
     */
    public MediaPeriodHolder l;
    /**
     * Added to the info start position in e().
     */
    public long o;
    public d8.o_2 n;
    public r7.e0_2 m;
    public boolean d;
    public boolean e;
    public boolean g;
    
    public MediaPeriodHolder(final l0_2[] renderers, final long rendererPositionOffset, final d8.n_2 trackSelector, final f8.b_2 allocator, final com.google.android.exoplayer2.s_2 player, final a0 info, final d8.o_2 trackSelectorResult) {
        this.i = renderers;
        this.o = rendererPositionOffset;
        this.j = trackSelector;
        this.k = player;
        // The period uid must be a Pair: its first element finds the holder in player.d, and its
        // second becomes the child id; a missing holder throws NullPointerException at
        // holder.getClass().
        final r7.o_2.b_2 id = info.a;
        this.b = id.a;
        this.f = info;
        this.m = r7.e0_2.Z;
        this.n = trackSelectorResult;
        this.c = new r7.y_2[renderers.length];
        this.h = new boolean[renderers.length];
        final long startPosition = info.b;
        final long endPosition = info.d;
        player.getClass();
        final Object periodUid = id.a;
        final int ignored = com.google.android.exoplayer2.a_2.J0;
        final Pair pair = (Pair) periodUid;
        final Object first = pair.first;
        final r7.o_2.b_2 childId = id.b(pair.second);
        final com.google.android.exoplayer2.s_2.c_2 holder = (com.google.android.exoplayer2.s_2.c_2) player.d.get(first);
        holder.getClass();
        // The holder is added to player.g, and if player.f has an entry for it, that entry's
        // a.b(b) is called before the child period is created.
        player.g.add(holder);
        final com.google.android.exoplayer2.s_2.b_2 childSource = player.f.get(holder);
        if (childSource != null) {
            childSource.a.b(childSource.b);
        }
        holder.c.add(childId);
        final r7.j_2 period = holder.a.n(childId, allocator, startPosition);
        final r7.m_2 created = period;
        // The inner period, not any wrapper, is mapped to its holder in player.c; release() passes
        // this same inner object back.
        player.c.put(created, holder);
        player.d();
        // Any end position other than -9223372036854775807L wraps the period in r7.c_2 with that
        // end, and h() later resets the wrapper's bounds.
        this.mediaPeriod = endPosition != -9223372036854775807L ? new r7.c_2(period, endPosition) : created;
    }
    
    /**
     * Returns the position reported by mediaPeriod.h. A reset flag stays true only when forceReset
     * is false and trackSelectorResult.a(n, i) holds for index i; with forceReset true, every flag
     * is false.
     */
    public final long a(final d8.o_2 trackSelectorResult, final long position, final boolean forceReset, final boolean[] array) {
        int i = 0;
        while (i < trackSelectorResult.a) {
            final boolean[] streamResetFlags = this.h;
            boolean val = true;
            if (forceReset || !trackSelectorResult.a(this.n, i)) {
                val = false;
            }
            streamResetFlags[i] = val;
            ++i;
        }
        final r7.y_2[] streams = this.c;
        for (int index = 0; index < this.i.length; ++index) {
            // Slots of type -2 renderers are cleared so the period only sees its own streams;
            // placeholders are put back after the period call.
            if (((com.google.android.exoplayer2.e_2) this.i[index]).c == -2) {
                streams[index] = null;
            }
        }
        // b() must run while n is still the old result and c() after the swap, so e() reaches the
        // old selections and g() the new ones.
        this.b();
        this.n = trackSelectorResult;
        this.c();
        final long result = this.mediaPeriod.h(trackSelectorResult.c, this.h, this.c, array, position);
        for (int index = 0; index < this.i.length; ++index) {
            if (((com.google.android.exoplayer2.e_2) this.i[index]).c == -2 && this.n.b(index)) {
                this.c[index] = new x8.a_2();
            }
        }
        // e ends true only if some non-null stream belongs to a renderer whose type is not -2, so
        // placeholders alone leave it false; d() reads it.
        this.e = false;
        int index = 0;
        while (true) {
            final r7.y_2[] sampleStreams = this.c;
            if (index >= sampleStreams.length) {
                break;
            }
            if (sampleStreams[index] != null) {
                x8.a_2.C(trackSelectorResult.b(index));
                if (((com.google.android.exoplayer2.e_2) this.i[index]).c != -2) {
                    this.e = true;
                }
            }
            else {
                x8.a_2.C(trackSelectorResult.c[index] == null);
            }
            ++index;
        }
        return result;
    }
    
    /**
     * Calls e() on each enabled, non-null selection of the current result n; does nothing once l
     * is set.
     */
    public final void b() {
        if (this.l != null) {
            return;
        }
        for (int index = 0; index < this.n.a; ++index) {
            final boolean enabled = this.n.b(index);
            final d8.h_2 selection = this.n.c[index];
            if (enabled && selection != null) {
                selection.e();
            }
        }
    }
    
    /**
     * Calls g() on each enabled, non-null selection of n, under the same l guard as b().
     */
    public final void c() {
        if (this.l != null) {
            return;
        }
        for (int index = 0; index < this.n.a; ++index) {
            final boolean enabled = this.n.b(index);
            final d8.h_2 selection = this.n.c[index];
            if (enabled && selection != null) {
                selection.g();
            }
        }
    }
    
    /**
     * Before d is set, returns the info start f.b. Otherwise it asks the period via q() when e is
     * true; Long.MIN_VALUE, whether from q() or because e is false, falls back to f.e.
     */
    public final long d() {
        if (!this.d) {
            return this.f.b;
        }
        long n;
        if (this.e) {
            n = this.mediaPeriod.q();
        }
        else {
            n = Long.MIN_VALUE;
        }
        long buffered;
        if ((buffered = n) == Long.MIN_VALUE) {
            buffered = this.f.e;
        }
        return buffered;
    }
    
    /**
     * For example, f.b of 2_000_000 with o of 1_000_000 gives 3_000_000.
     */
    public final long e() {
        return this.f.b + this.o;
    }
    
    /**
     * Runs b() on the current selections first, then returns the period to k; a RuntimeException
     * is logged under the tag MediaPeriodHolder and not rethrown.
     */
    public final void release() {
        this.b();
        final com.google.android.exoplayer2.s_2 player = this.k;
        final r7.m_2 mediaPeriod = this.mediaPeriod;
        try {
            // For a clipping wrapper, the inner period c is passed, matching the object the
            // constructor mapped in player.c.
            if (mediaPeriod instanceof r7.c_2) {
                player.g(((r7.c_2) mediaPeriod).c);
            }
            else {
                player.g(mediaPeriod);
            }
        }
        catch (RuntimeException ex) {
            g8.m_2.d("MediaPeriodHolder", "Period release failed.", ex);
        }
    }
    
    /**
     * Asks selector j for a result over renderers i and groups m (r7.e0_2.Z until replaced), calls
     * d() on each non-null selection, and returns the result without storing it in n.
     */
    public final d8.o_2 g(final float rate, final com.google.android.exoplayer2.c0 extra) throws ExoPlaybackException {
        final r7.o_2.b_2 periodId = this.f.a;
        final d8.o_2 selection = this.j.c(this.i, this.m);
        for (final d8.h_2 item : selection.c) {
            if (item != null) {
                item.d();
            }
        }
        return selection;
    }
    
    /**
     * Only affects an r7.c_2 period: J0 becomes 0, and K0 becomes f.d, or Long.MIN_VALUE when f.d
     * is -9223372036854775807L.
     */
    public final void h() {
        final r7.m_2 mediaPeriod = this.mediaPeriod;
        if (mediaPeriod instanceof r7.c_2) {
            final long d = this.f.d;
            long c = d;
            if (d == -9223372036854775807L) {
                c = Long.MIN_VALUE;
            }
            final r7.c_2 clipping = (r7.c_2) mediaPeriod;
            clipping.J0 = 0L;
            clipping.K0 = c;
        }
    }
}
