/*
 * Tests of the option store and the config wrappers around it: MutableOptions ordering,
 * replacement, lookups and copying, configs that read through a delegate, the shared default
 * config, UseCaseList's type searches and a capture session's surface set. Several expectations
 * rest on ordering, so the tests compare lists built from the returned sets.
 */
package camera.core;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import streamsharing.StreamSharing;
import target.TargetOptions;

public class ConfigTest {
    /**
     * Two plain keys; the first test uses CameraConfig.SESSION_PROCESSOR as the option that is
     * never inserted.
     */
    static final ConfigOption A = new ConfigOption("a", String.class, null);
    static final ConfigOption B = new ConfigOption("b", Integer.class, null);

    @Test
    public void optionsStoreReplaceListRequireAndCopy() {
        MutableOptions options = new MutableOptions();
        options.insertOption(B, 1);
        options.insertOption(A, "x");
        // Replacing B keeps its first position, so the order stays B then A and the value read
        // back is 2.
        options.insertOption(B, 2);
        assertEquals(Arrays.asList(B, A), new ArrayList(options.listOptions()));
        assertEquals(2, options.requireOption(B));
        assertEquals("none", options.retrieveOption(CameraConfig.SESSION_PROCESSOR, "none"));
        assertEquals(Collections.singleton(OptionPriority.OPTIONAL), options.getPriorities(A));
        assertTrue(options.getPriorities(CameraConfig.SESSION_PROCESSOR).isEmpty());
        assertEquals("x", options.retrieveOptionWithPriority(A, OptionPriority.OPTIONAL));
        ArrayList visited = new ArrayList();
        options.findOptions(visited::add);
        assertEquals(Arrays.asList(B, A), visited);

        OptionsBundle copy = OptionsBundle.copyOf(options);
        // Changing the source after copyOf must not reach the copy, which still reads x.
        options.insertOption(A, "y");
        assertEquals("x", copy.requireOption(A));
        assertEquals(OptionPriority.OPTIONAL, copy.getOptionPriority(B));
        // Each strict lookup of an absent option throws IllegalArgumentException, including
        // retrieveOptionWithPriority, which fails in its priority check first.
        assertThrows(IllegalArgumentException.class, () -> copy.requireOption(CameraConfig.SESSION_PROCESSOR));
        assertThrows(IllegalArgumentException.class, () -> copy.getOptionPriority(CameraConfig.SESSION_PROCESSOR));
        assertThrows(IllegalArgumentException.class,
                () -> copy.retrieveOptionWithPriority(CameraConfig.SESSION_PROCESSOR, OptionPriority.OPTIONAL));
    }

    @Test
    public void wrappedConfigsReadThroughTheirDelegate() {
        MutableOptions options = new MutableOptions();
        options.insertOption(TargetOptions.TARGET_NAME, "shared");
        // The built use case config is expected to add a capture type of STREAM_SHARING and a
        // target class to the given target name, giving three options.
        UseCaseConfig config = new MultiAdapter(options).getUseCaseConfig();
        assertEquals(CaptureType.STREAM_SHARING, config.requireOption(UseCaseConfig.CAPTURE_TYPE));
        assertEquals("shared", config.retrieveOption(TargetOptions.TARGET_NAME, null));
        assertTrue(config.containsOption(TargetOptions.TARGET_CLASS));
        assertEquals(3, config.listOptions().size());

        CameraConfig cameraConfig = () -> options;
        // Passes while no session processor is set, and must throw IllegalStateException once one
        // is inserted.
        cameraConfig.validateSessionProcessor();
        options.insertOption(CameraConfig.SESSION_PROCESSOR, new SessionProcessor() { });
        assertThrows(IllegalStateException.class, cameraConfig::validateSessionProcessor);
    }

    @Test
    public void sharedConfigStartsAtTheDefault() {
        assertSame(ConfigDefaults.DEFAULT_CONFIG, ConfigDefaults.INSTANCE.sharedConfig.value);
        assertTrue(ConfigDefaults.DEFAULT_CONFIG.isDefault);
    }

    static class SubSharing extends StreamSharing {
    }

    @Test
    public void useCaseListDescribesAndSearches() {
        assertEquals("", UseCaseList.describeUseCases(new UseCaseList(new ArrayList())));
        StreamSharing sharing = new StreamSharing();
        SubSharing sub = new SubSharing();
        UseCaseList list = new UseCaseList(new ArrayList(Arrays.asList(sub, sharing)));
        // Simple class names are joined by a bar in list order, and an empty list gives an empty
        // string.
        assertEquals("SubSharing | StreamSharing", UseCaseList.describeUseCases(list));
        assertTrue(list.containsType(StreamSharing.class));
        assertFalse(new UseCaseList(new ArrayList(Arrays.asList(sharing))).containsType(SubSharing.class));
        // findByType is expected to match the exact class, so it skips the subclass instance
        // before it and gives null when only a subclass is present, while filterByType also keeps
        // subclass instances.
        assertSame(sharing, list.findByType(StreamSharing.class));
        assertNull(new UseCaseList(new ArrayList(Arrays.asList(sub))).findByType(StreamSharing.class));
        assertEquals(Arrays.asList(sub, sharing), list.filterByType(StreamSharing.class));
    }

    @Test
    public void captureSessionKeepsSurfacesInOrderWithoutDuplicates() {
        CaptureSessionBase session = new CaptureSessionBase() { };
        session.surfaces.add("b");
        session.surfaces.add("a");
        session.surfaces.add("b");
        // The repeated b is dropped and the first insertion order is kept.
        assertEquals(Arrays.asList("b", "a"), new ArrayList(session.surfaces));
    }
}
