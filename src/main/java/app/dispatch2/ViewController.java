/*
 * Routes many unrelated callback and adapter roles through one class, with the int kind and the
 * single target object selecting which role an instance plays. Each method that touches target
 * casts it to the type that role needs, so an instance only supports the methods matching what its
 * constructor stored; any other call fails with a ClassCastException. The roles are protobuf field
 * encoding over two CodedOutputStream types, font matching and typeface loading, merging several
 * sample sources into one, a one-segment index, menu and hover callbacks, ID3 peeking, billing
 * results, audio attribute building and font provider queries. Instances are mostly built by the
 * typed constructors at the end, which fix kind and target together.
 */
package app.dispatch2;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.measurement.AbstractMessageLite;
import com.google.android.gms.internal.measurement.ByteString;
import com.google.android.gms.internal.measurement.CodedOutputStream;
import com.google.android.gms.internal.measurement.MessageLite;
import com.google.android.gms.internal.measurement.Schema;
import com.google.android.gms.internal.play_billing.BillingHelper;
import com.google.android.gms.internal.play_billing.ImmutableList;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import activity.ActivityResult;
import activity.ResultListener;
import audio.AudioEventDispatcher;
import audio.AudioRenderer;
import audio.ErrorRunnable;
import bandwidth.ListenerHolder;
import billing.Product;
import compat.AttrsBuilderApi29;
import compat.AttrsBuilderApi30;
import compat.AttrsBuilderLegacy;
import config.ConfigHolder;
import dash.SegmentIndex;
import dash.SegmentSource;
import events.ListenerRef;
import extractor.ExtractorInput;
import factory.ValueFactory;
import files.FileUtils;
import id3.FramePredicate;
import id3.Id3Decoder;
import inject.ContextProvider;
import manifest.SegmentUri;
import media.AttrsBuilder;
import menu.MenuItemProvider;
import metadata.Metadata;
import provider.FontInfo;
import provider.FontProvider;
import proxy.ProxyFactory;
import relay.RelayTarget;
import res.FontEntry;
import res.FontFamily;
import scoring.FontScorerImpl;
import source.LoadCallback;
import source.SampleSource;
import source.TrackGroup;
import source.TrackGroupArray;
import tasks.TaskListener;
import text.TextViewHelper;
import theme.ThemeHelper;
import tracks.TrackBatch;
import tracks.TrackHolder;
import typeface.FontCompat;
import typeface.FontScorer;
import util.Logger;
import util.ParsableBytes;
import webkit.ProviderFactory;
import widget.MenuItemClickListener;
import widget.MenuItemHoverListener;
import widget.OverflowMenuPresenter;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * One adapter class implements many listener and provider interfaces at once; callers reach it
 * through whichever interface matches the target it was built with.
 */
public class ViewController implements MenuItemHoverListener, MenuPresenterCallback, MenuItemClickListener,
        MenuModeCallback, FontScorer, FontProvider, AttrsBuilder, ValueFactory, ResultListener, TaskListener,
        SampleSource, SegmentIndex, LoadCallback, ProviderFactory {
    /**
     * Role selector set by the constructors; fieldOrder tests it against 28, and the int
     * constructor uses it to decide what target is created.
     */
    public int kind;
    /**
     * The wrapped object; its runtime type depends on kind, for example a CodedOutputStream for
     * kind 28 or a ConcurrentHashMap for the default int kind. setProductList replaces it after
     * construction.
     */
    public Object target;

    /**
     * Builds a default target for the given kind. Kinds 16 and 17 end with a null target, so only
     * methods that do not touch target are usable on them.
     */
    public ViewController(int kind) {
        this.kind = kind;
        switch (kind) {
            // Chooses the attribute builder by platform level: SDK 30 or higher gets the Api30
            // builder, 29 the Api29 builder, and anything lower the legacy one.
            case 7: {
                int sdk = Build.VERSION.SDK_INT;
                target = sdk >= 30 ? new AttrsBuilderApi30() : sdk >= 29 ? new AttrsBuilderApi29() : new AttrsBuilderLegacy();
                break;
            }
            case 11:
                target = new AudioAttributes.Builder();
                break;
            case 16:
                break;
            case 17:
                target = null;
                break;
            // Ten bytes is exactly one ID3 header, the amount peekId3Data peeks on each pass.
            case 21:
                target = new ParsableBytes(10);
                break;
            // removeListener expects this list type and iterates over it.
            case 26:
                target = new CopyOnWriteArrayList<>();
                break;
            // Any kind not listed, such as 0, gets a map, which createFromFamily fills with native
            // typeface handles.
            default:
                target = new ConcurrentHashMap<>();
                break;
        }
    }

    /**
     * Picks the entry whose weight and italic flag are closest to the requested style
     * (bit 0 = bold, bit 1 = italic).
     */
    public static Object findBestFont(Object[] fonts, int style, FontScorer scorer) {
        // Regular maps to weight 400 and bold to 700. For style 3 (bold italic) the target is
        // weight 700 with italic set.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        Object best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Object font : fonts) {
            // The weight distance is doubled, so an italic mismatch (adding 1) only breaks ties
            // between equal weight distances. With style 3, a 400 upright font scores 300*2+1 =
            // 601 and a 700 upright font scores 1.
            int diff = Math.abs(scorer.getWeight(font) - targetWeight) * 2 + (scorer.isItalic(font) == targetItalic ? 0 : 1);
            // The strict comparison keeps the earliest entry on a tie. An empty array returns
            // null.
            if (best == null || bestDiff > diff) {
                best = font;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * Index for a single segment covering the whole period: one segment, numbered 0, starting at
     * time 0 and lasting periodDurationUs.
     */
    @Override
    public final long getSegmentCount(long periodDurationUs) {
        return 1L;
    }

    /**
     * Writes a group with no length prefix; the nested fields go through output.wrapper, which the
     * CodedOutputStream constructor points back at this instance.
     */
    public final void encodeGroup(int fieldNumber, Schema schema, Object value) {
        CodedOutputStream output = (CodedOutputStream) target;
        MessageLite message = (MessageLite) value;
        // wire type 3 opens the group, 4 closes it
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    @Override
    public final long getAvailableSegmentCount(long periodDurationUs, long nowUnixTimeUs) {
        return 1L;
    }

    /**
     * A boolean is wire type 0, a varint, so it takes a single byte: 1 for true, 0 for false.
     */
    public final void encodeBool(int fieldNumber, boolean value) {
        CodedOutputStream output = (CodedOutputStream) target;
        output.writeTag(fieldNumber, 0);
        output.write((byte) (value ? 1 : 0));
    }

    @Override
    public final long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs) {
        return 0L;
    }

    /**
     * fixed64 and sfixed64 produce identical eight-byte output, which is why encodeSFixed64 makes
     * the same call.
     */
    public final void encodeFixed64(long value, int fieldNumber) {
        ((CodedOutputStream) target).writeFixed64(value, fieldNumber);
    }

    public final void encodeFixed32(int fieldNumber, int value) {
        ((CodedOutputStream) target).writeFixed32(fieldNumber, value);
    }

    @Override
    public AttrsBuilder setUsage(int usage) {
        return setUsageCompat(usage);
    }

    /**
     * The length prefix must equal the number of bytes schema.writeTo then emits; a mismatch would
     * corrupt every field after this one for a reader.
     */
    public final void encodeMessage(int fieldNumber, Schema schema, Object value) {
        CodedOutputStream output = (CodedOutputStream) target;
        MessageLite message = (MessageLite) value;
        // length-delimited: tag, size, then the message body
        output.writeTag(fieldNumber, 2);
        // The size is computed with the same schema that serializes the body, so both agree on
        // which fields are present.
        output.writeUInt32NoTag(((AbstractMessageLite) message).getSerializedSize(schema));
        schema.writeTo(message, output.wrapper);
    }

    /**
     * Long.MIN_VALUE marks a source with nothing more to load and is excluded from the minimum.
     * For sources at {5000, MIN_VALUE, 3000} the result is 3000; if every source, or an empty
     * array, gives MIN_VALUE, MIN_VALUE is returned.
     */
    @Override
    public final long getNextLoadPositionUs() {
        SampleSource[] sources = (SampleSource[]) target;
        long nextLoadPositionUs = Long.MAX_VALUE;
        for (SampleSource source : sources) {
            long sourcePositionUs = source.getNextLoadPositionUs();
            if (sourcePositionUs != Long.MIN_VALUE) {
                nextLoadPositionUs = Math.min(nextLoadPositionUs, sourcePositionUs);
            }
        }
        return nextLoadPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : nextLoadPositionUs;
    }

    /**
     * int64 values go out as unsigned 64-bit varints, so negative numbers keep their
     * two's-complement bits and take the maximum varint length.
     */
    public final void encodeInt64(long value, int fieldNumber) {
        ((CodedOutputStream) target).writeUInt64(value, fieldNumber);
    }

    public final void encodeInt32(int fieldNumber, int value) {
        ((CodedOutputStream) target).writeInt32(fieldNumber, value);
    }

    /**
     * Keeps looping while any source made progress in a round; returns whether any round made
     * progress.
     */
    @Override
    public final boolean continueLoading(long positionUs) {
        boolean madeProgress = false;
        boolean madeProgressThisIteration;
        do {
            // Recomputed each round because loading moves source positions; MIN_VALUE means every
            // source is finished.
            long nextLoadPositionUs = getNextLoadPositionUs();
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress;
            }
            SampleSource[] sources = (SampleSource[]) target;
            madeProgressThisIteration = false;
            for (SampleSource source : sources) {
                long sourcePositionUs = source.getNextLoadPositionUs();
                // A source loads if it is the furthest behind, or if its next position is at or
                // before positionUs. Example: with positionUs 4000 and sources at 3000 and 3500,
                // both load in the same round.
                if (sourcePositionUs == nextLoadPositionUs
                        || (sourcePositionUs != Long.MIN_VALUE && sourcePositionUs <= positionUs)) {
                    madeProgressThisIteration |= source.continueLoading(positionUs);
                }
            }
            madeProgress |= madeProgressThisIteration;
        } while (madeProgressThisIteration);
        return madeProgress;
    }

    public final void encodeSFixed64(long value, int fieldNumber) {
        ((CodedOutputStream) target).writeFixed64(value, fieldNumber);
    }

    /**
     * Reacts only when the toolbar's overflow popup is not showing; it then looks at the first
     * registered menu provider.
     */
    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        OverflowMenuPresenter presenter = ((Toolbar) target).menuView.presenter;
        boolean overflowShowing = false;
        if (presenter != null) {
            MenuPopupHelper popup = presenter.overflowPopup;
            if (popup != null && popup.isShowing()) {
                overflowShowing = true;
            }
        }
        if (!overflowShowing) {
            Iterator iterator = ((Toolbar) target).menuHostHelper.menuProviders.iterator();
            if (iterator.hasNext()) {
                ((MenuItemProvider) iterator.next()).getClass();
                throw null;
            }
        }
    }

    public final void encodeSFixed32(int fieldNumber, int value) {
        ((CodedOutputStream) target).writeFixed32(fieldNumber, value);
    }

    /**
     * Forwards the child's request upward, passing the whole batch rather than the individual
     * source.
     */
    @Override
    public final void onContinueLoadingRequested(SampleSource source) {
        TrackBatch batch = (TrackBatch) target;
        batch.callback.onContinueLoadingRequested(batch);
    }

    /**
     * For example, -1 becomes (-1) ^ (-2) = 1, 1 becomes 2 and -2 becomes 3, so values close to
     * zero stay short as varints.
     */
    public final void encodeSInt64(long value, int fieldNumber) {
        // zigzag encoding
        ((CodedOutputStream) target).writeUInt64(value >> 63 ^ value << 1, fieldNumber);
    }

    /**
     * Consumes no clicks: always returns false so the click passes on to other handlers.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ((Toolbar) target).getClass();
        return false;
    }

    /**
     * The 32-bit form of the same mapping; an arithmetic shift by 31 gives all ones for negatives
     * and zero otherwise.
     */
    public final void encodeSInt32(int fieldNumber, int value) {
        // zigzag encoding
        ((CodedOutputStream) target).writeUInt32(fieldNumber, value >> 31 ^ value << 1);
    }

    @Override
    public final long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs) {
        return -9223372036854775807L;
    }

    public final void encodeUInt64(long value, int fieldNumber) {
        ((CodedOutputStream) target).writeUInt64(value, fieldNumber);
    }

    /**
     * Every segment number gets the same URI, the one stored in target.
     */
    @Override
    public final SegmentUri getSegmentUrl(long segmentNum) {
        return (SegmentUri) target;
    }

    public final void encodeUInt32(int fieldNumber, int value) {
        ((CodedOutputStream) target).writeUInt32(fieldNumber, value);
    }

    /**
     * Adapter used by findBestFont when target is this class and the entries are FontInfo objects;
     * isItalic below is its pair.
     */
    @Override
    public final int getWeight(Object font) {
        return ((FontInfo) font).weight;
    }

    /**
     * Lets each merged source drop buffered data it no longer needs, independently of the others.
     */
    @Override
    public final void reevaluateBuffer(long positionUs) {
        SampleSource[] sources = (SampleSource[]) target;
        for (SampleSource source : sources) {
            source.reevaluateBuffer(positionUs);
        }
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((FontInfo) font).italic;
    }

    /**
     * Loads the best-matching resource font, caches the typeface under its resource key, and
     * records which family produced it in the target map. Needs target to be the ConcurrentHashMap
     * made by the int constructor's default case.
     */
    public Typeface createFromFamily(Context context, FontFamily family, Resources resources, int style) {
        FontScorerImpl scorer = new FontScorerImpl(this);
        // Returns null when the family has no entries, because findBestFont then finds nothing.
        FontEntry entry = (FontEntry) findBestFont(family.entries, style, scorer);
        if (entry == null) {
            return null;
        }
        int resourceId = entry.resourceId;
        String fileName = entry.fileName;
        Typeface typeface = FontCompat.impl.createFromResourcesFontFile(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            // The key is built from the resources, resource id, file name and style, so the same
            // font asked for in another style is cached separately.
            String key = FontCompat.createResourceUid(resources, resourceId, fileName, 0, style);
            FontCompat.typefaceCache.put(key, typeface);
        }
        long nativeInstance;
        if (typeface != null) {
            try {
                // Reads the typeface's private native handle by reflection to key the family map.
                // If the field is missing or inaccessible, the error is logged and the handle is
                // treated as 0.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0L;
            }
        } else {
            nativeInstance = 0L;
        }
        // A zero handle (no typeface, or reflection failed) is not recorded, so no family is
        // mapped under 0.
        if (nativeInstance != 0L) {
            ((ConcurrentHashMap) target).put(nativeInstance, family);
        }
        return typeface;
    }

    /**
     * An empty array returns null before any stream is opened; the chosen font's URI is read
     * through the content resolver.
     */
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        InputStream stream = null;
        if (fonts.length < 1) {
            return null;
        }
        FontInfo font = findBestInfo(style, fonts);
        try {
            stream = context.getContentResolver().openInputStream(font.uri);
            return createFromInputStream(context, stream);
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path, including when openInputStream threw and stream is still null.
            FileUtils.closeQuietly(stream);
        }
    }

    /**
     * Typeface.createFromFile needs a path, so the stream is first copied into a temporary file.
     */
    public Typeface createFromInputStream(Context context, InputStream stream) {
        File file = FileUtils.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!FileUtils.copyToFile(file, stream)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temporary file is deleted on success and on failure alike.
            file.delete();
        }
    }

    /**
     * Same temp-file route as createFromInputStream, but the bytes come from a font resource; path
     * and style are not used here.
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int resourceId, String path, int style) {
        File file = FileUtils.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!FileUtils.copyResourceToFile(file, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    /**
     * Wraps this instance as the scorer so getWeight and isItalic read the FontInfo fields.
     */
    public FontInfo findBestInfo(int style, FontInfo[] fonts) {
        return (FontInfo) findBestFont(fonts, style, new ViewController(4, this));
    }

    /**
     * The error is always logged. It is delivered to listeners only when the dispatcher has a
     * handler, posted to that handler's thread instead of being called directly.
     */
    public final void onAudioSinkError(Exception e) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", e);
        AudioEventDispatcher dispatcher = ((AudioRenderer) target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new ErrorRunnable(dispatcher, e, 0));
        }
    }

    /**
     * Called once per holder; the batch is assembled only when the last pending holder reports,
     * when the counter reaches zero.
     */
    public final void onPrepared() {
        TrackBatch batch = (TrackBatch) target;
        if (--batch.pendingPrepareCount > 0) {
            return;
        }
        // First pass sizes the merged array. Holders with 2 and 1 groups give 3 slots, filled in
        // holder order as h0g0, h0g1, h1g0.
        int totalTrackGroupCount = 0;
        for (TrackHolder holder : batch.holders) {
            holder.assertPrepared();
            totalTrackGroupCount += holder.trackGroups.length;
        }
        TrackGroup[] trackGroups = new TrackGroup[totalTrackGroupCount];
        int trackGroupIndex = 0;
        for (TrackHolder holder : ((TrackBatch) target).holders) {
            holder.assertPrepared();
            int holderTrackGroupCount = holder.trackGroups.length;
            for (int j = 0; j < holderTrackGroupCount; j++) {
                holder.assertPrepared();
                trackGroups[trackGroupIndex] = holder.trackGroups.get(j);
                trackGroupIndex++;
            }
        }
        ((TrackBatch) target).trackGroups = new TrackGroupArray(trackGroups);
        // The callback fires only after trackGroups is set, so it sees the complete merged array.
        TrackBatch preparedBatch = (TrackBatch) target;
        preparedBatch.callback.onPeriodPrepared(preparedBatch);
    }

    /**
     * Walks consecutive ID3 tags at the start of the input using peeks only, decodes the first
     * tag, and skips the rest. Returns null when no tag is found.
     */
    public final Metadata peekId3Data(ExtractorInput input, FramePredicate framePredicate) throws IOException {
        Metadata metadata = null;
        int peekedId3Bytes = 0;
        while (true) {
            try {
                // Running out of data while reading a header ends the loop instead of failing.
                input.peekFully(((ParsableBytes) target).data, 0, 10);
            } catch (EOFException e) {
                break;
            }
            ((ParsableBytes) target).setPosition(0);
            // 4801587 is the "ID3" header tag
            if (((ParsableBytes) target).readUnsignedInt24() != 4801587) {
                break;
            }
            ((ParsableBytes) target).skipBytes(3);
            // The size is synch-safe, with seven bits in each of four bytes, and excludes the
            // ten-byte header; for a size of 1000 the whole tag is 1010 bytes.
            int framesLength = ((ParsableBytes) target).readSynchSafeInt();
            int tagLength = framesLength + 10;
            // Only the first tag is decoded, so later tags cost only a skip.
            if (metadata == null) {
                byte[] id3Data = new byte[tagLength];
                System.arraycopy(((ParsableBytes) target).data, 0, id3Data, 0, 10);
                input.peekFully(id3Data, 10, framesLength);
                metadata = new Id3Decoder(framePredicate).decode(tagLength, id3Data);
            } else {
                input.advancePeekPosition(framesLength);
            }
            peekedId3Bytes += tagLength;
        }
        // Leaves the peek position just past every tag seen, while the read position stays where
        // it was.
        input.resetPeekPosition();
        input.advancePeekPosition(peekedId3Bytes);
        return metadata;
    }

    /**
     * Compares by identity and removes every holder for that listener. The copy-on-write list
     * iterates over a snapshot, so removing during the loop is allowed.
     */
    public final void removeListener(ListenerRef listener) {
        for (ListenerHolder holder : (CopyOnWriteArrayList<ListenerHolder>) target) {
            if (holder.listener == listener) {
                // Marked released before removal, so code still holding this holder can see it is
                // no longer active.
                holder.released = true;
                ((CopyOnWriteArrayList) target).remove(holder);
            }
        }
    }

    /**
     * Closing a submenu closes its root menu too; the event is then passed to the presenter's
     * callback if one is set.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((OverflowMenuPresenter) target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Both setters return this so calls can be chained before build.
     */
    public final AttrsBuilder setContentType(int contentType) {
        ((AudioAttributes.Builder) target).setContentType(contentType);
        return this;
    }

    @Override
    public final long getTimeUs(long segmentNum) {
        return 0L;
    }

    public final AttrsBuilder setFlags(int flags) {
        ((AudioAttributes.Builder) target).setFlags(flags);
        return this;
    }

    @Override
    public final long getSegmentNum(long timeUs, long periodDurationUs) {
        return 0L;
    }

    /**
     * Rejects empty lists and lists that mix product types, ignoring play_pass_subs entries in
     * that check. [subs, play_pass_subs] is accepted; [inapp, subs] throws.
     */
    public final void setProductList(ArrayList list) {
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet<String> productTypes = new HashSet<>();
        for (Product product : (ArrayList<Product>) list) {
            if (!"play_pass_subs".equals(product.productType)) {
                productTypes.add(product.productType);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // Replaces target with an immutable copy, so later changes to the caller's list are not
        // seen.
        target = ImmutableList.copyOf(list);
    }

    /**
     * The client may be null when the provider could not be acquired in the Context and Uri
     * constructor; only a non-null client is released.
     */
    @Override
    public final void close() {
        ContentProviderClient client = (ContentProviderClient) target;
        if (client != null) {
            client.release();
        }
    }

    public ViewController setUsageCompat(int usage) {
        // usage 16 is passed to the platform builder as 12
        int platformUsage = usage == 16 ? 12 : usage;
        ((AudioAttributes.Builder) target).setUsage(platformUsage);
        return this;
    }

    /**
     * Cancels all pending hover actions, then schedules one for the hovered menu. The action is
     * tied to the next cascaded menu, or null when the hovered menu is the last one.
     */
    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItemEntry item) {
        Handler hoverHandler = ((CascadingMenuPopup) target).hoverHandler;
        hoverHandler.removeCallbacksAndMessages(null);
        int size = ((CascadingMenuPopup) target).showingMenus.size();
        int menuIndex = 0;
        while (true) {
            // A menu that is not among the showing menus gives -1, and nothing is scheduled.
            if (menuIndex >= size) {
                menuIndex = -1;
                break;
            }
            if (menu == ((CascadingMenuInfo) ((CascadingMenuPopup) target).showingMenus.get(menuIndex)).menu) {
                break;
            }
            menuIndex++;
        }
        if (menuIndex == -1) {
            return;
        }
        int nextIndex = menuIndex + 1;
        CascadingMenuInfo nextInfo = nextIndex < ((CascadingMenuPopup) target).showingMenus.size()
                ? (CascadingMenuInfo) ((CascadingMenuPopup) target).showingMenus.get(nextIndex)
                : null;
        DeferredAction action = new DeferredAction(this, nextInfo, item, menu, 0);
        // The action runs 200 ms later; it is posted with menu as its token so onItemHoverExit can
        // cancel it.
        long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        ((CascadingMenuPopup) target).hoverHandler.postAtTime(action, menu, uptimeMillis);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((androidx.datastore.preferences.protobuf.CodedOutputStream) target).writeBool(fieldNumber, value);
    }

    /**
     * Opening the presenter's own menu is declined; other submenus go to the callback, or are
     * declined when there is no callback.
     */
    @Override
    public final boolean onOpenSubMenu(MenuBuilder subMenu) {
        OverflowMenuPresenter presenter = (OverflowMenuPresenter) target;
        if (subMenu == presenter.menu) {
            return false;
        }
        ((SubMenuBuilder) subMenu).item.getClass();
        MenuPresenterCallback callback = ((OverflowMenuPresenter) target).callback;
        return callback != null ? callback.onOpenSubMenu(subMenu) : false;
    }

    public final void writeBytes(int fieldNumber, androidx.datastore.preferences.protobuf.ByteString value) throws IOException {
        ((androidx.datastore.preferences.protobuf.CodedOutputStream) target).writeBytes(fieldNumber, value);
    }

    @Override
    public final void onEvent(int code) {
        ((RelayTarget) target).onEvent(code);
    }

    /**
     * Raw bits keep NaN payloads exactly as they are; a double is a fixed64 field of those bits.
     */
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        androidx.datastore.preferences.protobuf.CodedOutputStream output = (androidx.datastore.preferences.protobuf.CodedOutputStream) target;
        output.writeFixed64(Double.doubleToRawLongBits(value), fieldNumber);
    }

    /**
     * Provides the package name of the context held by target; a null name throws
     * NullPointerException instead of being returned.
     */
    @Override
    public final Object get() {
        String packageName = ((Context) ((ContextProvider) target).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    /**
     * Wraps the boundary converter so it can be called through the compat interface type.
     */
    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) ProxyFactory.castTo(WebkitToCompatConverterBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) target).getWebkitToCompatConverter());
    }

    @Override
    public final void onComplete() {
        ((RelayTarget) target).onComplete();
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((androidx.datastore.preferences.protobuf.CodedOutputStream) target).writeInt32(fieldNumber, value);
    }

    /**
     * True as soon as any merged source is loading; an empty array gives false.
     */
    @Override
    public final boolean isLoading() {
        SampleSource[] sources = (SampleSource[]) target;
        for (SampleSource source : sources) {
            if (source.isLoading()) {
                return true;
            }
        }
        return false;
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((androidx.datastore.preferences.protobuf.CodedOutputStream) target).writeFixed32(fieldNumber, value);
    }

    public final void writeFixed64(long value, int fieldNumber) throws IOException {
        ((androidx.datastore.preferences.protobuf.CodedOutputStream) target).writeFixed64(value, fieldNumber);
    }

    /**
     * Same raw-bits approach as writeDouble, using a 32-bit fixed field.
     */
    public final void writeFloat(float value, int fieldNumber) throws IOException {
        androidx.datastore.preferences.protobuf.CodedOutputStream output = (androidx.datastore.preferences.protobuf.CodedOutputStream) target;
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * Tells callers the segments of this index are listed explicitly rather than computed from a
     * template.
     */
    @Override
    public final boolean isExplicit() {
        return true;
    }

    public final void writeGroup(int fieldNumber, androidx.datastore.preferences.protobuf.Schema schema, Object value) throws IOException {
        androidx.datastore.preferences.protobuf.CodedOutputStream output = (androidx.datastore.preferences.protobuf.CodedOutputStream) target;
        androidx.datastore.preferences.protobuf.AbstractMessageLite message = (androidx.datastore.preferences.protobuf.AbstractMessageLite) value;
        // wire type 3 opens the group, 4 closes it
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * The builder can be reused; each call wraps a new platform AudioAttributes.
     */
    @Override
    public AudioAttributesImpl build() {
        return new AudioAttributesImplApi21(((AudioAttributes.Builder) target).build());
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((androidx.datastore.preferences.protobuf.CodedOutputStream) target).writeInt32(fieldNumber, value);
    }

    /**
     * Queries the provider acquired in the Context and Uri constructor, with selectionArgs filling
     * the single placeholder. A missing client or a RemoteException gives null; the exception is
     * logged.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) target;
        if (client == null) {
            return null;
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    public final void writeInt64(long value, int fieldNumber) throws IOException {
        ((androidx.datastore.preferences.protobuf.CodedOutputStream) target).writeUInt64(value, fieldNumber);
    }

    /**
     * The one segment lasts as long as the period, whatever the segment number.
     */
    @Override
    public final long getDurationUs(long segmentNum, long periodDurationUs) {
        return periodDurationUs;
    }

    public final void writeMessage(int fieldNumber, androidx.datastore.preferences.protobuf.Schema schema, Object value) throws IOException {
        ((androidx.datastore.preferences.protobuf.CodedOutputStream) target).writeMessage(fieldNumber, (androidx.datastore.preferences.protobuf.AbstractMessageLite) value, schema);
    }

    @Override
    public final String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((androidx.datastore.preferences.protobuf.CodedOutputStream) target).writeFixed32(fieldNumber, value);
    }

    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        ((CascadingMenuPopup) target).hoverHandler.removeCallbacksAndMessages(menu);
    }

    public final void writeSFixed64(long value, int fieldNumber) throws IOException {
        ((androidx.datastore.preferences.protobuf.CodedOutputStream) target).writeFixed64(value, fieldNumber);
    }

    /**
     * Same zigzag mapping as encodeSInt32, written to the datastore stream type.
     */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // zigzag encoding
        ((androidx.datastore.preferences.protobuf.CodedOutputStream) target).writeUInt32(fieldNumber, value >> 31 ^ value << 1);
    }

    /**
     * Forwards the billing response code and the result extras to the activity's receiver, if
     * there is one. Logs a warning unless the result was Activity.RESULT_OK (-1) with response
     * code 0, and finishes the activity in every case.
     */
    @Override
    public final void onActivityResult(Object value) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
        ActivityResult result = (ActivityResult) value;
        activity.getClass();
        Intent data = result.data;
        // The response code is read from the result intent, which may be null.
        int responseCode = BillingHelper.getResponseCodeFromIntent(data, "ProxyBillingActivityV2").code;
        ResultReceiver receiver = activity.resultReceiver;
        if (receiver != null) {
            receiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = result.resultCode;
        if (resultCode != -1 || responseCode != 0) {
            BillingHelper.logWarn("ProxyBillingActivityV2",
                    String.format("External offer dialog finished with resultCode: %s and billing's responseCode: %s",
                    Integer.valueOf(resultCode), Integer.valueOf(responseCode)));
        }
        activity.finish();
    }

    public final void writeSInt64(long value, int fieldNumber) throws IOException {
        // zigzag encoding
        ((androidx.datastore.preferences.protobuf.CodedOutputStream) target).writeUInt64(value >> 63 ^ value << 1, fieldNumber);
    }

    @Override
    public final long getFirstSegmentNum() {
        return 0L;
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((androidx.datastore.preferences.protobuf.CodedOutputStream) target).writeUInt32(fieldNumber, value);
    }

    /**
     * Same rule as getNextLoadPositionUs: the minimum over sources still buffering, or MIN_VALUE
     * when all of them are finished.
     */
    @Override
    public final long getBufferedPositionUs() {
        SampleSource[] sources = (SampleSource[]) target;
        long bufferedPositionUs = Long.MAX_VALUE;
        for (SampleSource source : sources) {
            long sourcePositionUs = source.getBufferedPositionUs();
            if (sourcePositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, sourcePositionUs);
            }
        }
        return bufferedPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedPositionUs;
    }

    public final void writeUInt64(long value, int fieldNumber) throws IOException {
        ((androidx.datastore.preferences.protobuf.CodedOutputStream) target).writeUInt64(value, fieldNumber);
    }

    /**
     * Returns 1 for the CodedOutputStream encoder role (kind 28); any other kind requires target
     * to be a ByteString and returns its size.
     */
    public final int fieldOrder() {
        switch (kind) {
            case 28:
                return 1;
            default:
                return ((ByteString) target).size();
        }
    }

    @Override
    public void onStart(int value) {}

    /**
     * Float and double fields store raw IEEE bits as fixed32 and fixed64 values.
     */
    public final void encodeFloat(float value, int fieldNumber) {
        CodedOutputStream output = (CodedOutputStream) target;
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void encodeDouble(int fieldNumber, double value) {
        CodedOutputStream output = (CodedOutputStream) target;
        output.writeFixed64(Double.doubleToRawLongBits(value), fieldNumber);
    }

    @Override
    public void onStop(int value) {}

    public final void encodeEnum(int fieldNumber, int value) {
        ((CodedOutputStream) target).writeInt32(fieldNumber, value);
    }

    /**
     * Wire type 2 marks a length-delimited field; the bytes follow the tag.
     */
    public final void encodeBytes(int fieldNumber, ByteString value) {
        CodedOutputStream output = (CodedOutputStream) target;
        output.writeTag(fieldNumber, 2);
        output.writeBytesNoTag(value);
    }

    /**
     * General constructor; the caller must pass a target whose type matches the methods that will
     * be called for this kind.
     */
    public ViewController(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The client is unstable, so it must be given back through close when no longer needed.
     */
    public ViewController(Context context, Uri uri) {
        kind = 6;
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * A null view is rejected here rather than inside the helper.
     */
    public ViewController(TextView view) {
        kind = 10;
        if (view == null) {
            throw new NullPointerException("textView cannot be null");
        }
        target = new TextViewHelper(view);
    }

    /**
     * Links the stream back to this adapter so nested message and group writes come back through
     * the same instance.
     */
    public ViewController(androidx.datastore.preferences.protobuf.CodedOutputStream output) {
        kind = 8;
        if (output == null) {
            throw new NullPointerException("output");
        }
        target = output;
        output.wrapper = this;
    }

    /**
     * Same back-link as above for the other CodedOutputStream type; encodeGroup and encodeMessage
     * rely on it through output.wrapper.
     */
    public ViewController(CodedOutputStream output) {
        kind = 28;
        if (output == null) {
            throw new NullPointerException("output");
        }
        target = output;
        output.wrapper = this;
    }

    /**
     * The helper argument is not stored; target stays null.
     */
    public ViewController(ThemeHelper helper) {
        kind = 14;
    }

    public ViewController(ClassLoader classLoader) {
        kind = 13;
        target = classLoader;
    }

    /**
     * These constructors tie each typed target to a fixed kind: audio renderer 19, config 20,
     * segment source 23, track batch 25.
     */
    public ViewController(AudioRenderer renderer) {
        this(19, renderer);
    }

    public ViewController(ConfigHolder holder) {
        this(20, holder);
    }

    public ViewController(SegmentSource source) {
        this(23, source);
    }

    /**
     * Used for the prepare and continue-loading callbacks, which read the batch's counter, holders
     * and callback.
     */
    public ViewController(TrackBatch batch) {
        this(25, batch);
    }
}
