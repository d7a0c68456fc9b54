/*
 * Robolectric tests that pin down MultiAdapter's behavior in its different roles: network
 * transport names, DTMF characters, audio usage mapping, observer adapting, binder id reads, event
 * stream buffering, action menu changes, OAID fallback and container creation. The constructor's
 * int and its second argument together are expected to pick the role; for example, 0 and 13 over
 * one EventStream behave differently. Log output is checked through ShadowLog by tag.
 */
package camera.core;

import static org.junit.Assert.*;

import android.app.Application;
import android.media.AudioAttributes;
import android.net.NetworkCapabilities;
import android.os.Binder;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.view.Window;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import actionbar.ActionBarHost;
import androidx.media.AudioAttributesImplApi21;
import binder.BinderIdSource;
import events.EventEmitter;
import host.UpdateHost;
import menu.ActionMenu;
import oaid.OaidException;
import oaid.OaidHolder;
import streams.EventStream;

@RunWith(RobolectricTestRunner.class)
public class AndroidJobsTest {

    /**
     * Builds real capabilities from the given transport ids and adds the internet capability only
     * when asked, so each case varies just those two inputs.
     */
    static NetworkCapabilities network(int[] transports, boolean internet) {
        NetworkCapabilities.Builder builder = new NetworkCapabilities.Builder();
        for (int transport : transports) {
            builder.addTransportType(transport);
        }
        if (internet) {
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        return builder.build();
    }

    @Test
    public void transportNamesFollowTheCapabilities() {
        assertEquals(Arrays.asList("wifi", "vpn"), MultiAdapter.getTransportNames(network(new int[] {4, 1}, true)));
        // A network without the internet capability and a null network both give the single name
        // none, whatever their transports.
        assertEquals(Arrays.asList("none"), MultiAdapter.getTransportNames(network(new int[] {1}, false)));
        assertEquals(Arrays.asList("none"), MultiAdapter.getTransportNames(null));
        assertEquals(Arrays.asList("other"), MultiAdapter.getTransportNames(network(new int[] {6}, true)));
    }

    @Test
    public void dtmfCharsAreDigitsHashAndStar() {
        assertTrue(MultiAdapter.isDtmfChar('7') && MultiAdapter.isDtmfChar('#') && MultiAdapter.isDtmfChar('*'));
        assertFalse(MultiAdapter.isDtmfChar('A') || MultiAdapter.isDtmfChar('x'));
    }

    @Test
    public void assistantUsageBecomesNavigationGuidance() {
        // An assistant usage is expected to come out as navigation guidance, while voice
        // communication passes through unchanged.
        AudioAttributesImplApi21 impl = (AudioAttributesImplApi21) new MultiAdapter(0).setUsageType(AudioAttributes.USAGE_ASSISTANT).toAudioAttributesImpl();
        assertEquals(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE, impl.audioAttributes.getUsage());
        impl = (AudioAttributesImplApi21) new MultiAdapter(0).usageType(AudioAttributes.USAGE_VOICE_COMMUNICATION).toAudioAttributesImpl();
        assertEquals(AudioAttributes.USAGE_VOICE_COMMUNICATION, impl.audioAttributes.getUsage());
    }

    @Test
    public void observerHandsOnValuesErrorsAndUpdates() {
        ArrayList seen = new ArrayList();
        new MultiAdapter(0, (consumers.ValueConsumer) seen::add).onNext("v");
        // Errors are not handed to the consumer list; they are expected in the log under the
        // ObserverToConsumerAdapter tag, with the throwable attached.
        new MultiAdapter(0, false).onError(new RuntimeException("boom"));
        UpdateHost host = new UpdateHost();
        host.notifier.listeners.add((UpdateHost.Listener) (source, name, oldValue, newValue, index) -> seen.add(name));
        // onUpdate is expected to dispatch through the host's notifier with the event name update,
        // which the listener above records.
        new MultiAdapter(0, host).onUpdate();
        assertEquals(Arrays.asList("v", "update"), seen);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("ObserverToConsumerAdapter").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("boom", item.throwable.getMessage());
    }

    @Test
    public void readIdRethrowsRemoteAndWrapsOthers() throws Exception {
        assertEquals("id-1", new MultiAdapter(0, (BinderIdSource) binder -> "id-1").readId(new Binder()));
        RemoteException remote = new RemoteException("gone");
        // A RemoteException must come out as the very same instance, while any other exception is
        // expected to be wrapped in OaidException as its cause.
        assertSame(remote, assertThrows(RemoteException.class,
                () -> new MultiAdapter(0, (BinderIdSource) binder -> { throw remote; }).readId(null)));
        RuntimeException other = new IllegalArgumentException();
        OaidException wrapped = assertThrows(OaidException.class,
                () -> new MultiAdapter(0, (BinderIdSource) binder -> { throw other; }).readId(null));
        assertSame(other, wrapped.getCause());
    }

    @Test
    public void eventStreamKeepsEventsUntilListened() {
        ArrayList got = new ArrayList();
        EventEmitter sink = got::add;
        EventStream stream = new EventStream();
        MultiAdapter handler = new MultiAdapter(0, stream);
        // This event is emitted before any listener exists, so the forwarder must keep it and the
        // later onListen must deliver it.
        stream.forwarder.emit(1);
        handler.onListen(null, sink);
        handler.onCancel();
        // This event is emitted after onCancel, so it must wait in the forwarder rather than reach
        // the old sink, and it arrives only on the next onListen.
        stream.forwarder.emit(2);
        assertEquals(Arrays.asList(1), got);
        handler.onListen(null, sink);
        assertEquals(Arrays.asList(1, 2), got);

        // With 13, the adapter is expected to hold the emitter itself as its target on listen and
        // to clear it to null on cancel.
        MultiAdapter emitterHolder = new MultiAdapter(13, stream);
        emitterHolder.onListen(null, sink);
        assertSame(sink, emitterHolder.target);
        emitterHolder.onCancel();
        assertNull(emitterHolder.target);
    }

    @Test
    public void menuModeChangeClosesOrOpensThePanel() {
        ArrayList calls = new ArrayList();
        boolean[] prepare = {false};
        ActionBarHost host = new ActionBarHost();
        host.windowCallback = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Window.Callback.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    // Every method of the proxied callback is recorded; only onPreparePanel
                    // answers from the prepare flag, and the others answer false.
                    return method.getName().equals("onPreparePanel") ? prepare[0] : (Object) false;
                });
        MultiAdapter adapter = new MultiAdapter(0, host);
        ActionMenu menu = new ActionMenu(RuntimeEnvironment.getApplication());
        assertFalse(adapter.onMenuItemSelected(menu, null));
        // With prepare false, only onPreparePanel runs. With prepare true and the menu hidden, the
        // panel is prepared and then opened. Once the bar's menu is showing, a mode change closes
        // the panel without preparing it.
        adapter.onMenuModeChange(menu);
        prepare[0] = true;
        adapter.onMenuModeChange(menu);
        host.decor.view.menuShowing = true;
        adapter.onMenuModeChange(menu);
        assertEquals(Arrays.asList("onPreparePanel", "onPreparePanel", "onMenuOpened", "onPanelClosed"), calls);
    }

    @Test
    public void emptyOaidFallsBackToTheAndroidId() {
        Application app = RuntimeEnvironment.getApplication();
        MultiAdapter adapter = new MultiAdapter(0, app);
        adapter.onOaidReceived("oaid-1");
        assertEquals("oaid-1", OaidHolder.instance.oaid);
        // Each of these two android id values, paired with an empty OAID, is expected to leave the
        // held OAID alone and log one error under TextJoiner, giving two entries.
        for (String id : new String[] {null, "9774d56d682e549c"}) {
            Settings.Secure.putString(app.getContentResolver(), "android_id", id);
            adapter.onOaidReceived("");
        }
        assertEquals("oaid-1", OaidHolder.instance.oaid);
        assertEquals(2, ShadowLog.getLogsForTag("TextJoiner").size());
        Settings.Secure.putString(app.getContentResolver(), "android_id", "abc");
        // A usable android id leads to no further log entry.
        adapter.checkAndroidId();
        assertEquals(2, ShadowLog.getLogsForTag("TextJoiner").size());
    }

    @Test
    public void typedConstructorsMakeTheirContainers() {
        assertTrue(new MultiAdapter(12).target instanceof SparseArray);
        // Code 24 is expected to give an access-ordered LinkedHashMap, so reading a moves it
        // behind b.
        LinkedHashMap map = (LinkedHashMap) new MultiAdapter(24).target;
        map.put("a", 1);
        map.put("b", 2);
        map.get("a");
        assertEquals(Arrays.asList("b", "a"), new ArrayList(map.keySet()));
    }
}
