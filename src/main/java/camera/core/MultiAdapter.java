/*
 * Wraps one untyped target object and implements many unrelated interfaces. Each method casts
 * target to the type it needs, so an instance only works for the methods that match what it wraps.
 * The type code chooses the target built by the one-int constructor, and in onListen and onCancel
 * it decides whether the emitter is stored as target or set on an EventStream's forwarder. The
 * loader methods combine an array of Loaders by taking minimums and looping until no loader makes
 * progress, and static helpers cover DTMF characters, network transport labels and one-time
 * provider binding.
 */
package camera.core;

import actionbar.ActionBarHost;

import base.EntryFunction;
import base.SplitIterator;
import base.SplitStrategy;

import binder.BinderIdReader;
import binder.BinderIdSource;

import cache.BoundedCache;

import checks.StateChecks;

import completion.CompleterReceiver;
import completion.ResultCompleter;

import concurrent.FutureResult;

import consumers.ValueConsumer;

import events.EventEmitter;
import events.EventStreamHandler;

import functions.SyncFunction;

import futures.FutureFunction;
import futures.FutureUtils;
import futures.ListFuture;

import holders.Holder;

import host.UpdateHost;

import inject.DelegateProvider;

import joining.TextJoiner;

import loading.Loader;

import logging.Logger;

import maps.EntryMapper;
import maps.MappedEntry;

import menu.ActionMenu;
import menu.MenuCallback;

import oaid.OaidCallback;
import oaid.OaidException;
import oaid.OaidHolder;

import observing.ValueObserver;

import options.StageOptions;

import params.ParameterChecks;

import pending.PendingQueue;

import permissions.PermissionCallback;

import pipeline.PipelineItem;
import pipeline.PipelineStage;

import provide.ValueProvider;

import streams.EventStream;
import streams.SinkForwarder;

import streamsharing.StreamSharing;
import streamsharing.StreamSharingConfig;

import target.TargetOptions;

import android.app.Application;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.Window;

import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Adapter implementing several callback and wrapper interfaces around a single wrapped object.
 * The 'type' field selects the behaviour where interfaces share a method.
 */
public class MultiAdapter implements ConfigBuilder, SplitStrategy, EntryFunction, PermissionCallback, Loader, FutureFunction, CompleterReceiver, EventStreamHandler, OaidCallback, BinderIdReader, UseCaseConfigBuilder, ValueObserver, DelegateProvider, MenuCallback {
    /**
     * Fixed at construction. Only the one-int constructor, onListen and onCancel read it, and the
     * MutableOptions constructor sets it to 20.
     */
    public final int type;
    /**
     * Public and mutable: bindOnce, onListen and onCancel (type 13) reassign it. Every interface
     * method casts it, so a target of the wrong type throws ClassCastException.
     */
    public Object target;

    public MultiAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Leaves the wrapped object unset
    public MultiAdapter(int type, boolean unbound) {
        // target stays null here, which is the state bindOnce requires before it will store a
        // provider.
        this.type = type;
    }

    // Creates the wrapped object for the given type
    public MultiAdapter(int type) {
        this.type = type;
        // Type 11 wraps a BoundedCache(5, 1.0f, false), type 12 a SparseArray, and type 24 an
        // access-ordered LinkedHashMap. Any other code falls through to an
        // AudioAttributes.Builder, which is what setUsageType and toAudioAttributesImpl expect.
        switch (type) {
            case 11:
                this.target = new BoundedCache(5, 1.0f, false);
                break;
            case 12:
                this.target = new SparseArray<>();
                break;
            case 24:
                this.target = new LinkedHashMap<Object, Object>(0, 0.75f, true);
                break;
            default:
                this.target = new AudioAttributes.Builder();
                break;
        }
    }

    public static boolean isDtmfChar(int c) {
        // For example, '5' and '#' return true and 'A' returns false.
        return ('0' <= c && c <= '9') || c == '#' || c == '*';
    }

    public static void bindOnce(MultiAdapter adapter, DelegateProvider provider) {
        // Binding is allowed only once: a second call, or a call on an adapter built with a
        // target, throws IllegalStateException.
        if (adapter.target != null) {
            throw new IllegalStateException();
        }
        adapter.target = provider;
    }

    /**
     * Labels are added in a fixed order: wifi, ethernet, vpn, mobile, bluetooth, satellite. A
     * Wi-Fi network routed through a VPN therefore gives [wifi, vpn], and the returned list is
     * never empty.
     */
    public static ArrayList getTransportNames(NetworkCapabilities network) {
        ArrayList list = new ArrayList();
        // A null network, or one without the internet capability, reports just "none" and no
        // transports.
        if (network == null || !network.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            list.add("none");
        } else {
            // Wi-Fi Aware is reported under the same "wifi" label as plain Wi-Fi.
            if (network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                list.add("wifi");
            }
            if (network.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                list.add("ethernet");
            }
            if (network.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                list.add("vpn");
            }
            if (network.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                list.add("mobile");
            }
            if (network.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                list.add("bluetooth");
            }
            // The satellite transport constant exists only from API 35, so older releases never
            // report it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && network.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE)) {
                list.add("satellite");
            }
            // A network with the internet capability but no listed transport reports "other".
            if (list.isEmpty() && network.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                list.add("other");
            }
            if (list.isEmpty()) {
                list.add("none");
            }
        }
        return list;
    }

    @Override
    public void onPermissionsResult(List deniedPermissions, List grantedPermissions, List needPermissions) {
        // The three lists are only passed to null checks and are not otherwise used.
        ParameterChecks.checkNotNullParameter("deniedPermissions", deniedPermissions);
        ParameterChecks.checkNotNullParameter("grantedPermissions", grantedPermissions);
        ParameterChecks.checkNotNullParameter("needPermissions", needPermissions);
    }

    @Override
    public void onPermissionsNeeded(List needPermissions) {
        ParameterChecks.checkNotNullParameter("needPermissions", needPermissions);
    }

    /**
     * The separator goes only between pairs, so two entries give key=value, separator, key=value
     * with nothing after the last one; an empty iterator appends nothing.
     */
    public void appendPairs(StringBuilder sb, Iterator it) throws IOException {
        TextJoiner joiner = (TextJoiner) this.target;

        if (it.hasNext()) {
            // The first pair is written before the loop, so no leading separator is needed.
            Map.Entry first = (Map.Entry) it.next();
            sb.append(TextJoiner.toText(first.getKey()));
            sb.append("=");
            sb.append(TextJoiner.toText(first.getValue()));

            while (it.hasNext()) {
                sb.append(joiner.separator);
                Map.Entry entry = (Map.Entry) it.next();
                sb.append(TextJoiner.toText(entry.getKey()));
                sb.append("=");
                sb.append(TextJoiner.toText(entry.getValue()));
            }
        }
    }

    public AudioAttributesImpl toAudioAttributesImpl() {
        // Requires the AudioAttributes.Builder target that the default branch of the one-int
        // constructor creates.
        return new AudioAttributesImplApi21(((AudioAttributes.Builder) target).build());
    }

    public void flushPending() {
        PendingQueue queue = (PendingQueue) this.target;
        // The flag is set before the queue is checked. An empty queue then notifies the idle
        // listener at once, and a non-empty one is drained.
        queue.flushRequested = true;
        if (queue.entries.isEmpty()) {
            queue.idleListener.onIdle();
        } else {
            queue.drain();
        }
    }

    // The assistant usage is passed on as navigation guidance
    public MultiAdapter setUsageType(int usageType) {
        // Other usage values pass through unchanged.
        if(usageType == AudioAttributes.USAGE_ASSISTANT) {
            usageType = AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE;
        }
        ((AudioAttributes.Builder) this.target).setUsage(usageType);
        return this;
    }

    public MultiAdapter usageType(int usageType) {
        // Alias of setUsageType that returns the same adapter, for chaining.
        return setUsageType(usageType);
    }

    @Override
    public Object transform(Object obj) {
        // Each call wraps the given entry in a new MappedEntry that uses the target EntryMapper.
        return new MappedEntry((Map.Entry) obj, (EntryMapper) this.target);
    }

    @Override
    public FutureResult apply(final Object input) {
        // The SyncFunction runs on the calling thread before the future is made, so the returned
        // future is already complete. An exception from transform propagates to the caller instead
        // of failing the future.
        return FutureUtils.immediateFuture(((SyncFunction) this.target).transform(input));
    }

    /**
     * Prepares options for stream sharing. A missing or StreamSharing target class gets the
     * STREAM_SHARING capture type and the StreamSharing class, and if no name is set, a name of
     * the form canonical-class-name-UUID. Any other target class is rejected.
     */
    public MultiAdapter(MutableOptions options) {
        this.type = 20;
        this.target = options;

        Class<?> clazz = (Class<?>) options.retrieveOption(TargetOptions.TARGET_CLASS, null);
        if (clazz == null || clazz.equals(StreamSharing.class)) {
            options.insertOption(UseCaseConfig.CAPTURE_TYPE, CaptureType.STREAM_SHARING);
            options.insertOption(TargetOptions.TARGET_CLASS, StreamSharing.class);
            // An existing target name is kept, so a random suffix is only added when no name was
            // given.
            if (options.retrieveOption(TargetOptions.TARGET_NAME, null) == null) {
                options.insertOption(TargetOptions.TARGET_NAME, StreamSharing.class.getCanonicalName() + "-" + UUID.randomUUID());
            }
        } else {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + clazz);
        }
    }

    @Override
    public MutableConfig getMutableConfig() {
        return (MutableOptions) this.target;
    }

    @Override
    public void onError(Throwable error) {
        Logger.error("ObserverToConsumerAdapter", "Unexpected error in Observable", error);
    }

    @Override
    public UseCaseConfig getUseCaseConfig() {
        // Builds a StreamSharingConfig from the options prepared by the MutableOptions
        // constructor.
        return new StreamSharingConfig(OptionsBundle.copyOf((MutableOptions) this.target));
    }

    @Override
    public String readId(IBinder iBinder) throws RemoteException {
        // OaidException and RemoteException are rethrown unchanged. Any other exception, including
        // runtime ones, is wrapped in an OaidException, so callers only ever see those two kinds.
        try {
            return ((BinderIdSource) this.target).readId(iBinder);
        } catch (OaidException | RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new OaidException(e);
        }
    }

    @Override
    public Object get() {
        ValueProvider provider = (DelegateProvider) this.target;
        // A null provider, as left by the unbound constructor before bindOnce, raises
        // IllegalStateException instead of NullPointerException.
        if (provider != null) {
            return provider.get();
        }
        throw new IllegalStateException();
    }

    @Override
    public long getMinDelay() {
        // A loader that reports Long.MIN_VALUE is skipped, and the smallest remaining value is
        // returned. When no value remains, MIN_VALUE is returned: delays {MIN_VALUE, 40, 25} give
        // 25, and {MIN_VALUE} gives MIN_VALUE.
        Loader[] loaders = (Loader[]) this.target;
        long minDelay = Long.MAX_VALUE;
        for (Loader loader : loaders) {
            long next = loader.getMinDelay();
            if (next != Long.MIN_VALUE) {
                minDelay = Math.min(minDelay, next);
            }
        }
        if (minDelay == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return minDelay;
    }

    @Override
    public Object create() {
        // Expects a Holder whose value is a PipelineStage and whose extra is StageOptions; each
        // call builds a new PipelineItem.
        Holder holder = (Holder) this.target;
        return new PipelineItem((PipelineStage) holder.value, (StageOptions) holder.extra);
    }

    @Override
    public boolean isLoading() {
        // Returns true as soon as any loader reports loading; an empty array gives false.
        Loader[] loaders = (Loader[]) this.target;
        for (Loader loader : loaders) {
            if (loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getBufferedPosition() {
        // Uses the same rule as getMinDelay: positions {100, MIN_VALUE, 70} give 70, and an empty
        // array gives MIN_VALUE.
        Loader[] loaders = (Loader[]) this.target;
        long minPosition = Long.MAX_VALUE;
        for (Loader loader : loaders) {
            long position = loader.getBufferedPosition();
            if (position != Long.MIN_VALUE) {
                minPosition = Math.min(minPosition, position);
            }
        }
        if (minPosition == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return minPosition;
    }

    @Override
    public void reevaluate(long position) {
        // Every loader gets the same position, in array order.
        Loader[] loaders = (Loader[]) this.target;
        for (Loader loader : loaders) {
            loader.reevaluate(position);
        }
    }

    @Override
    public void onCancel() {
        // For type 13, onListen stored the emitter directly in target, so cancelling drops it by
        // nulling target. Other types clear the forwarder's sink and then flush the forwarder.
        switch (type) {
            case 13:
                this.target = null;
                return;
            default: {
                SinkForwarder forwarder = ((EventStream) this.target).forwarder;
                forwarder.sink = null;
                forwarder.flush();
                return;
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(ActionMenu menu, MenuItem menuItem) {
        // Always returns false, so no item selection is reported as handled here.
        return false;
    }

    // Repeats until no loader makes progress
    @Override
    public boolean continueLoading(long position) {
        // Each pass recomputes the overall minimum delay and advances the loaders that qualify.
        // The loop stops when a pass advances none, or when every loader reports MIN_VALUE.
        // Example: with position 50 and delays {30, 80}, the first pass advances only the first
        // loader, and if that returns true the next pass runs with fresh delays.
        boolean anyProgress = false;
        while (true) {
            long min = getMinDelay();
            if (min != Long.MIN_VALUE) {
                Loader[] loaders = (Loader[]) this.target;
                boolean progressed = false;
                for (Loader loader : loaders) {
                    long next = loader.getMinDelay();
                    // A loader is advanced if its delay equals the overall minimum or is at most
                    // position. Loaders reporting MIN_VALUE are never advanced.
                    if (next == min || (next != Long.MIN_VALUE && next <= position)) {
                        // |= does not short-circuit, so every qualifying loader is still called
                        // after one succeeds, and progress from earlier loaders in the pass is
                        // kept.
                        progressed |= loader.continueLoading(position);
                    }
                }
                anyProgress |= progressed;
                if (!progressed) {
                    break;
                }
            } else {
                break;
            }
        }
        return anyProgress;
    }

    /**
     * Passes each value to the target ValueConsumer unchanged.
     */
    @Override
    public void onNext(Object value) {
        ((ValueConsumer) this.target).accept(value);
    }

    @Override
    public void onUpdate() {
        UpdateHost host = (UpdateHost) this.target;
        host.notifier.dispatch(null, "update", null, null, 0);
    }

    @Override
    public void onOaidReceived(String oaid) {
        // A null or empty OAID is not stored, and the Android ID check runs instead; a non-empty
        // value replaces the shared holder's oaid.
        if (TextUtils.isEmpty(oaid)) {
            new OaidException("OAID is empty");
            checkAndroidId();
            return;
        }
        OaidHolder.instance.oaid = oaid;
    }

    @Override
    public Iterator split(Holder holder, CharSequence text) {
        return new SplitIterator(this, holder, text, 0);
    }

    @Override
    public void checkAndroidId() {
        // Requires an Application target. A null ID, or one equal to one specific fixed value, is
        // treated as empty, and only then is TextJoiner.onMissingAndroidId called with the
        // context.
        Context context = (Application) this.target;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId == null || "9774d56d682e549c".equals(androidId) ? "" : androidId)) {
            TextJoiner.onMissingAndroidId(context);
        }
    }

    @Override
    public Object attachCompleter(ResultCompleter completer) {
        ListFuture listFuture = (ListFuture) this.target;
        // A ListFuture accepts one completer: a second call fails this state check before the
        // existing completer is overwritten.
        StateChecks.checkState("The result can only set once!", listFuture.completer == null);
        listFuture.completer = completer;
        // The returned string is only a label built from this adapter's toString.
        return "ListFuture[" + this + "]";
    }

    @Override
    public void onMenuModeChange(ActionMenu menu) {
        ActionBarHost host = (ActionBarHost) this.target;
        Window.Callback callback = host.windowCallback;
        // When the decor's menu is showing, the panel is reported closed. Otherwise the menu is
        // reported opened only if onPreparePanel for the options panel returns true.
        if (host.decor.view.isMenuShowing()) {
            callback.onPanelClosed(108, menu);
            return;
        }
        if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public void onListen(Object arguments, final EventEmitter emitter) {
        // Type 13 stores the emitter as target, replacing whatever was there. Other types set it
        // as the EventStream forwarder's sink and flush the forwarder right after attaching it.
        switch (type) {
            case 13:
                this.target = emitter;
                return;
            default: {
                SinkForwarder forwarder = ((EventStream) this.target).forwarder;
                forwarder.sink = emitter;
                forwarder.flush();
                return;
            }
        }
    }

}
