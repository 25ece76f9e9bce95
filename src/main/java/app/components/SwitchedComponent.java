/*
 * One callback object whose kind, fixed at construction, chooses what each interface method does.
 * It can act as an analytics event, a database mapper or cursor reader, a crash-report JSON
 * encoder and parser, a bundle decoder for several player types, an extractor source, a task step
 * or a version extractor. Each method switches on kind by itself, and any kind without a matching
 * case falls to that method's default branch. A given kind therefore gives meaningful results only
 * from the methods it is used with; any other method runs its default branch, which casts the
 * argument to that branch's type.
 */
package app.components;

import ads.AdState;

import analytics.PlaybackAnalyticsListener;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.util.JsonReader;

import bundling.CreatorFunction;

import checks.CursorHelper;

import cloud.RpcState;

import collect.ArrayFixedList;
import collect.FixedList;

import com.google.android.exoplayer2.d0_2;
import com.google.android.exoplayer2.p_2;
import com.google.android.exoplayer2.z_2;
import com.google.firebase.FirebaseCommonRegistrar;

import common.ObjectHandler;
import common.ObjectUtils;

import crash.ReportJsonTransform;

import encoding.JsonDataEncoder;

import extractor.ContainerExtractor;
import extractor.DefaultExtractorSet;
import extractor.ExtractorSource;

import functions.Transform;

import id3.Id3FrameDecoder;

import installations.InstallationToken;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import persistence.EventStore;

import primitives.IntArrays;

import report.BuildIdEntry;
import report.CrashReport;
import report.ReadOnlyList;
import report.ThreadInfo;

import runtime.RowMapper;

import selection.TrackOverride;

import source.SourceRegistry;
import source.TrackGroupInfo;

import tasks.PendingResult;
import tasks.SuccessStep;
import tasks.TaskContinuation;
import tasks.TaskResults;

import transport.PayloadTransformer;

import ts.PayloadReaderFactory;
import ts.TransportStreamExtractor;

import app.common.types.Pair2;

import usecase.GetUsersInChatUseCase;

import util.ListenerRegistry;
import util.TimeOffsetAdjuster;
import util.ValueConsumer;

import versions.LibraryVersions;

import video.VideoColorInfo;

public final class SwitchedComponent
    implements ObjectHandler,
        EventStore.Mapper, com.google.android.exoplayer2.f.a_2, DefaultExtractorSet.ExtensionLoader.ConstructorSource,
        Id3FrameDecoder.FramePredicate, ExtractorSource, ValueConsumer, LibraryVersions.VersionExtractor,
        ReportJsonTransform.ObjectParser, PayloadTransformer, TaskContinuation, SuccessStep, Transform,
        ListenerRegistry.Event {
    /**
     * Never changes after construction. For example, 22 makes apply encode a crash report, 20
     * makes parse read a thread record, and 3 makes g rebuild an n_2 from a bundle.
     */
    public final int kind;
    /**
     * Only kind is kept; the event time and the flag are ignored.
     */
    public SwitchedComponent(int kind, PlaybackAnalyticsListener.EventInfo eventTime, boolean mIsAddReceiverToReceiverList) {
        this.kind = kind;
    }

    public SwitchedComponent(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object object) {
        // Kind 0 reports onEnabled, and every other kind reports onDisabled.
        switch (kind) {
            case 0:
                ((PlaybackAnalyticsListener) object).onEnabled();
                break;
            default:
                ((PlaybackAnalyticsListener) object).onDisabled();
        }
    }

    @Override
    public void accept(Object event) {
        switch (kind) {
            // With a single default branch, every kind releases the handle of the given source
            // registry entry.
            default: ((SourceRegistry.Entry) event).handle.release();
        }
    }

    @Override
    public Object apply(Object object) {
        switch (kind) {
            case 0:
                // The join keeps only transport contexts that have at least one stored event, and
                // DISTINCT lists each such context once even if it has many events. Rows are
                // turned into results by RowMapper kind 2 inside EventStore.withCursor.
                final SQLiteDatabase db = (SQLiteDatabase) object;
                final String sql = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS"
                        + " t, events AS e WHERE e.context_id = t._id";
                return EventStore.withCursor(db.rawQuery(sql, new String[]{}), new RowMapper(2));
            case 1:
                // Advances the cursor and reports whether a row was there, so it works as an
                // at-least-one-row check.
                return ((android.database.Cursor) object).moveToNext();
            case 2:
                // Returns the first column of the next row boxed as a Long, or null once the
                // cursor is exhausted. An empty query result therefore gives null.
                android.database.Cursor cursor = (android.database.Cursor) object;
                if (cursor.moveToNext()) {
                    return cursor.getLong(0);
                } else {
                    return null;
                }
            case 22:
                CrashReport log = (CrashReport) object;
                JsonDataEncoder jsonWriter = ReportJsonTransform.ENCODER;
                java.io.StringWriter stringWriter = new java.io.StringWriter();
                try {
                    jsonWriter.encode(log, stringWriter);
                } catch (IOException e) {
                    // can happen if the writer throws IOException
                }
                // Text is converted as UTF-8. If encoding threw, whatever was written before the
                // failure is returned, which may be an empty array.
                return stringWriter.toString()
                        .getBytes(Charset.forName("UTF-8"));
            // Any other kind expects a pair of two lists and passes first and second, in that
            // order, to the chat users result.
            default: Pair2 p = (Pair2) object;
                return new GetUsersInChatUseCase.Result((List) p.first, (List) p.second);
        }
    }

    @Override
    public Constructor loadConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // The extractor class is found by name through reflection. If the class is absent or lacks
        // a public no-argument constructor, ClassNotFoundException or NoSuchMethodException goes
        // to the caller.
        int[] order = DefaultExtractorSet.EXTRACTOR_ORDER;
        // looked up by name at runtime
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                .asSubclass(ContainerExtractor.class)
                .getConstructor();
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        switch (kind) {
            case 19:
                // Kind 19 delegates to the shared record parser.
                return ReportJsonTransform.parseRecord(reader);
            case 20:
                {
                    // Kind 20 reads one thread object whose keys may come in any order. A key that
                    // never appears leaves that builder field at its default.
                    JsonDataEncoder encoder = ReportJsonTransform.ENCODER;
                    ThreadInfo.Builder builder = new ThreadInfo.Builder();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String key = reader.nextName();
                        switch (key) {
                            case "frames":
                                {
                                    // Frames are collected in file order and then wrapped in a
                                    // read-only list.
                                    ArrayList list = new ArrayList<>();
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        list.add(ReportJsonTransform.parseFrame(reader));
                                    }
                                    reader.endArray();
                                    builder.frames = new ReadOnlyList<>(list);
                                    continue;
                                }
                            case "name":
                                {
                                    String value = reader.nextString();
                                    // Android's JsonReader throws IllegalStateException on a JSON
                                    // null before this check is reached. A present name is
                                    // therefore always a string.
                                    if (value == null) {
                                        throw new NullPointerException("Null name");
                                    }
                                    builder.name = value;
                                    continue;
                                }
                            case "importance":
                                // nextInt also parses a numeric string, and throws
                                // NumberFormatException when the value does not fit exactly in an
                                // int.
                                builder.importance = reader.nextInt();
                                continue;
                            default:
                                // Unknown keys are skipped along with any nested object or array,
                                // so added fields do not stop the parse.
                                reader.skipValue();
                                continue;
                        }
                    }
                    reader.endObject();
                    return builder.build();
                }
            default:
                {
                    JsonDataEncoder encoder = ReportJsonTransform.ENCODER;
                    // Any kind other than 19 and 20 reads a build-id record of three required
                    // string fields; other keys are skipped in the same way.
                    BuildIdEntry.Builder builder = new BuildIdEntry.Builder();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String key = reader.nextName();
                        switch (key) {
                            case "libraryName":
                                {
                                    String value = reader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null libraryName");
                                    }
                                    builder.libraryName = value;
                                    continue;
                                }
                            case "arch":
                                {
                                    String value = reader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null arch");
                                    }
                                    builder.arch = value;
                                    continue;
                                }
                            case "buildId":
                                {
                                    String value = reader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null buildId");
                                    }
                                    builder.buildId = value;
                                    continue;
                                }
                            default:
                                reader.skipValue();
                                continue;
                        }
                    }
                    reader.endObject();
                    return builder.build();
                }
        }
    }

    /** Accepts the "COMM" and "MLLT" frames (three-character ids for major version 2). */
    @Override
    public boolean matchesTag(int length, int three, int second, int one, int zero) {
        // When length is 2, the fourth byte is not compared, so only the first three characters
        // must match. For example, COM with length 2 passes, but MLLX with a larger length fails.
        return three == 67 && second == 79 && one == 77 && (zero == 77 || length == 2)
                || three == 77 && second == 76 && one == 76 && (zero == 84 || length == 2);
    }

    @Override
    public Object get() {
        // Uses the same naming scheme as the async adapter thread but a queueing prefix. The
        // thread is returned unstarted.
        return new HandlerThread(com.google.android.exoplayer2.mediacodec.a_2.q(kind,
                "ExoPlayer:MediaCodecQueueingThread:"));
    }

    @Override
    public ContainerExtractor[] createExtractorsForUri(android.net.Uri uri, java.util.Map responseHeaders) {
        // The URI and response headers are ignored, so every call gets a new set holding only the
        // transport-stream extractor.
        return createExtractors();
    }

    @Override
    public PendingResult toTaskResult(Object newToken) {
        // A non-token argument fails the cast with ClassCastException. Otherwise the token's
        // contents are not read, and a task already completed with null is returned.
        InstallationToken token = (InstallationToken) newToken;
        // ignore result
        return TaskResults.completed(null);
    }

    @Override
    public Object errorCode(PendingResult task) {
        Object cause = RpcState.MARKER;
        // Whatever the task holds, the result is the boxed constant 403.
        return 403;
    }

    public ContainerExtractor[] createExtractors() {
        FixedList.ElementIterator emptyIterator = FixedList.EMPTY_ITERATOR;
        // A new one-element array is built on each call: a transport stream extractor with an
        // adjuster created from 0 and a payload reader factory over an empty list.
        return new ContainerExtractor[]{
                        new TransportStreamExtractor(
                                new TimeOffsetAdjuster(0L),
                                new PayloadReaderFactory(ArrayFixedList.EMPTY)
                        )
                };
    }

    @Override
    public com.google.android.exoplayer2.f g(Bundle bundle) {
        switch (kind) {
            case 3:
                // The stored type tag must be 0 for checkArgument to pass. A bundle with no tag
                // reads -1 and so also fails.
                int playerError
                        = bundle.getInt(com.google.android.exoplayer2.x_2.c, -1);
                CursorHelper.checkArgument(playerError == 0);
                String lookAheadConfigurationKey
                        = com.google.android.exoplayer2.n_2.J0;
                // If the first flag is set, the second flag goes to the one-argument constructor.
                // Otherwise, including when the first flag is absent, the no-argument form is
                // used.
                return bundle.getBoolean(com.google.android.exoplayer2.n_2.J0, false)
                        ? new com.google.android.exoplayer2.n_2(
                        bundle.getBoolean(
                                    com.google.android.exoplayer2.n_2.K0,
                            false))
                        : new com.google.android.exoplayer2.n_2();
            case 4:
                Uri uri = (android.net.Uri) bundle.getParcelable(p_2.h_2.Z);
                String mimeType = bundle.getString(p_2.h_2.J0);
                // The nested bundle is read but not passed on; only the URI and the MIME type
                // reach the builder, and either may be null.
                bundle.getBundle(p_2.h_2.K0);
                p_2.h_2.a_2 builder = new p_2.h_2.a_2();
                builder.a = uri;
                builder.b = mimeType;
                return new p_2.h_2(builder);
            case 7:
                String x = z_2.J0;
                int type
                        = bundle.getInt(com.google.android.exoplayer2.x_2.c, -1);
                // The type tag must be 2. A missing content type defaults to 5.
                CursorHelper.checkArgument(type == 2);
                int contentType = bundle.getInt(z_2.J0, 5);
                float volume = bundle.getFloat(z_2.K0, -1f);
                // -1 marks a missing volume. In that case only the content type is passed, as in
                // new z_2(5) for a bundle with neither value.
                return volume == -1f
                        ? new z_2(contentType)
                        : new z_2(volume, contentType);
            case 9:
                String x0 = com.google.android.exoplayer2.d0_2.a_2.K0;
                CreatorFunction c;
                c = TrackGroupInfo.CREATOR;
                android.os.Bundle bundle1 = bundle.getBundle(d0_2.a_2.K0);
                // getClass() throws NullPointerException here if the nested group bundle is
                // missing, before the creator tries to decode it.
                bundle1.getClass();
                TrackGroupInfo w1
                        = (TrackGroupInfo) c.g(bundle1);
                int[] mightBeNull = bundle.getIntArray(d0_2.a_2.L0);
                // The fallbacks given to firstNonNull are fresh arrays sized to the group length.
                // A 3-track group would get {0,0,0} and {false,false,false}.
                int[] initSupport = (int[]) ObjectUtils.firstNonNull(
                        mightBeNull
                        , new int[w1.length]);
                boolean[] a = (boolean[]) ObjectUtils.firstNonNull(
                        bundle.getBooleanArray(d0_2.a_2.M0)
                        , new boolean[w1.length]);
                boolean trackSelectionsAreOverridden
                        = bundle.getBoolean(d0_2.a_2.N0,
                        false);
                // A missing override flag reads as false.
                return new d0_2.a_2(w1, trackSelectionsAreOverridden, initSupport, a);
            case 15:
                long S = bundle.getLong(AdState.AdGroupInfo.KEY_TIME_US);
                int first = bundle.getInt(AdState.AdGroupInfo.KEY_COUNT);
                int I = bundle.getInt(AdState.AdGroupInfo.KEY_ORIGINAL_COUNT);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(
                        AdState.AdGroupInfo.KEY_URIS);
                int[] typesArray = bundle.getIntArray(AdState.AdGroupInfo.KEY_STATES);
                long[] offsetsArray = bundle.getLongArray(AdState.AdGroupInfo.KEY_DURATIONS_US);
                long last = bundle.getLong(AdState.AdGroupInfo.KEY_RESUME_OFFSET_US);
                boolean calledGetCurrentAd = bundle.getBoolean(AdState.AdGroupInfo.KEY_SERVER_SIDE_INSERTED);
                // Missing arrays and a missing URI list become empty arrays rather than null.
                // Missing numbers and the boolean read as 0 and false through the Bundle defaults.
                return new AdState.AdGroupInfo(
                        S,
                        first,
                        I,
                        typesArray == null ? new int[0] : typesArray,
                        parcelableArrayList == null
                                ? new Uri[0]
                                : (Uri[]) parcelableArrayList.toArray(new Uri[0]),
                        offsetsArray == null ? new long[0] : offsetsArray,
                        last,
                        calledGetCurrentAd);
            case 16:
                android.os.Bundle a1 = bundle.getBundle(TrackOverride.KEY_GROUP);
                // getClass() throws NullPointerException if the group bundle is missing.
                a1.getClass();
                TrackGroupInfo my = (TrackGroupInfo) TrackGroupInfo.CREATOR.g(a1);
                int[] Q1 = bundle.getIntArray(TrackOverride.KEY_TRACKS);
                // getClass() throws NullPointerException if the track index array is missing.
                Q1.getClass();
                // An empty array gives the shared empty list. Otherwise the result is a view over
                // the whole array, from index 0 to its length, without copying it.
                List E2 = (Q1.length == 0) ? Collections.emptyList() : new IntArrays.IntListView(0, Q1.length, Q1);
                return new TrackOverride(my, E2);
            default:
                String mandatoryDataTransferInterfaceKey = VideoColorInfo.KEY_COLOR_SPACE;
                // Any other kind decodes video colour info. Each missing int reads -1, and a
                // missing static-info array stays null. The constructor takes colour space, static
                // info, colour range, then colour transfer.
                int mandatoryDataTransferInterface = bundle.getInt(VideoColorInfo.KEY_COLOR_SPACE, -1);
                int aaid = bundle.getInt(VideoColorInfo.KEY_COLOR_RANGE, -1);
                int iv = bundle.getInt(VideoColorInfo.KEY_COLOR_TRANSFER, -1);
                byte[] encryptedPubKey = bundle.getByteArray(VideoColorInfo.KEY_HDR_STATIC_INFO);
                return new VideoColorInfo(mandatoryDataTransferInterface, encryptedPubKey, aaid, iv);
        }
    }

    @Override
    public String extract(Context context) {
        // Delegates to the common registrar with the given context.
        return FirebaseCommonRegistrar.a(context);
    }

}
