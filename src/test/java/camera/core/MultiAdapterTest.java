/*
 * Tests for MultiAdapter, which each constructor overload turns into a different helper: a
 * stream-sharing config builder, a provider bound once, permission callbacks, a pair joiner, a
 * pending-queue flusher, an entry mapper, a sync-function wrapper, a composite loader, a
 * pipeline-item factory, a splitter, a completer holder and a bounded cache. Every test builds its
 * own adapters and fakes, so tests share no state and may run in any order. Each asserts the
 * result a helper gives and how it behaves on empty, null or repeated input.
 */
package camera.core;

import static org.junit.Assert.*;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.Test;

import cache.BoundedCache;
import futures.ListFuture;
import holders.Holder;
import joining.TextJoiner;
import loading.Loader;
import options.StageOptions;
import pending.PendingQueue;
import pipeline.PipelineItem;
import pipeline.PipelineStage;
import streamsharing.StreamSharing;
import target.TargetOptions;

public class MultiAdapterTest {

    @Test
    public void streamSharingBuilderSetsTypeClassAndName() {
        MutableOptions options = new MutableOptions();
        MultiAdapter builder = new MultiAdapter(options);
        assertSame(options, builder.getMutableConfig());
        UseCaseConfig config = builder.getUseCaseConfig();
        assertEquals(StreamSharing.class, config.requireOption(TargetOptions.TARGET_CLASS));
        String name = (String) config.requireOption(TargetOptions.TARGET_NAME);
        // Only the prefix is fixed; the rest of the name differs per builder, which the next
        // assertion checks with a second, fresh builder.
        assertTrue(name.startsWith("streamsharing.StreamSharing-"));
        assertNotEquals(name, new MultiAdapter(new MutableOptions()).getUseCaseConfig().requireOption(TargetOptions.TARGET_NAME));

        // A preset target class other than StreamSharing must be refused at construction, not
        // overwritten.
        MutableOptions other = new MutableOptions();
        other.insertOption(TargetOptions.TARGET_CLASS, String.class);
        assertThrows(IllegalArgumentException.class, () -> new MultiAdapter(other));
    }

    @Test
    public void providerIsBoundOnce() {
        MultiAdapter adapter = new MultiAdapter(0, false);
        // Reading before any binding fails; after one binding, a second bind fails even with a
        // different supplier, so the first value stays.
        assertThrows(IllegalStateException.class, adapter::get);
        MultiAdapter.bindOnce(adapter, () -> "value");
        assertEquals("value", adapter.get());
        assertThrows(IllegalStateException.class, () -> MultiAdapter.bindOnce(adapter, () -> "other"));
    }

    @Test
    public void permissionCallbacksRefuseNullLists() {
        MultiAdapter adapter = new MultiAdapter(0, false);
        List empty = Collections.emptyList();
        adapter.onPermissionsResult(empty, empty, empty);
        NullPointerException e = assertThrows(NullPointerException.class, () -> adapter.onPermissionsResult(empty, null, empty));
        // The message must name the argument that was null, here the second of the three lists.
        assertTrue(e.getMessage().contains("grantedPermissions"));
        assertThrows(NullPointerException.class, () -> adapter.onPermissionsNeeded(null));
    }

    @Test
    public void appendPairsJoinsWithTheSeparator() throws Exception {
        MultiAdapter adapter = new MultiAdapter(0, new TextJoiner(", "));
        Map pairs = new LinkedHashMap();
        pairs.put("a", 1);
        // A StringBuilder key shows that keys are written as their text, giving "b=2".
        pairs.put(new StringBuilder("b"), 2);
        StringBuilder sb = new StringBuilder();
        adapter.appendPairs(sb, pairs.entrySet().iterator());
        assertEquals("a=1, b=2", sb.toString());
        // An empty iterator appends nothing, not even the separator.
        adapter.appendPairs(sb, Collections.emptyIterator());
        assertEquals("a=1, b=2", sb.toString());
    }

    @Test
    public void flushPendingRunsEntriesThenGoesIdle() {
        ArrayList log = new ArrayList();
        PendingQueue queue = new PendingQueue();
        queue.idleListener = () -> log.add("idle");
        MultiAdapter adapter = new MultiAdapter(0, queue);
        // Even with no entries, flushing still ends by notifying the idle listener once.
        adapter.flushPending();
        assertEquals(Arrays.asList("idle"), log);
        queue.entries.add((Runnable) () -> log.add(1));
        queue.entries.add((Runnable) () -> log.add(2));
        adapter.flushPending();
        // Entries run in insertion order before idle fires, and the queue is left empty.
        assertEquals(Arrays.asList("idle", 1, 2, "idle"), log);
        assertTrue(queue.entries.isEmpty());
    }

    @Test
    public void transformMapsTheEntryValue() {
        MultiAdapter adapter = new MultiAdapter(0, (maps.EntryMapper) (key, value) -> key + "" + value);
        // The mapper gets key and value; the key is kept and the value becomes "k" + "" + 1 =
        // "k1".
        Map.Entry entry = (Map.Entry) adapter.transform(new AbstractMap.SimpleEntry("k", 1));
        assertEquals("k", entry.getKey());
        assertEquals("k1", entry.getValue());
    }

    @Test
    public void applyGivesADoneFuture() throws Exception {
        MultiAdapter adapter = new MultiAdapter(0, (functions.SyncFunction) input -> input + "!");
        assertEquals("go!", adapter.apply("go").get());
    }

    /**
     * Each successful continueLoading uses one step and adds 10 to the delay; isLoading stays true
     * while steps remain.
     */
    static class FakeLoader implements Loader {
        long delay;
        long position;
        int steps;
        long reevaluated;

        FakeLoader(long delay, long position, int steps) {
            this.delay = delay;
            this.position = position;
            this.steps = steps;
        }

        public long getMinDelay() {
            return delay;
        }

        public boolean isLoading() {
            return steps > 0;
        }

        public long getBufferedPosition() {
            return position;
        }

        public void reevaluate(long j) {
            reevaluated = j;
        }

        public boolean continueLoading(long j) {
            if (steps == 0) {
                return false;
            }
            steps--;
            delay += 10;
            return true;
        }
    }

    @Test
    public void compositeLoaderCombinesItsLoaders() {
        FakeLoader first = new FakeLoader(5, 100, 2);
        FakeLoader done = new FakeLoader(Long.MIN_VALUE, Long.MIN_VALUE, 0);
        FakeLoader late = new FakeLoader(50, 40, 0);
        MultiAdapter loader = new MultiAdapter(0, new Loader[] {first, done, late});
        // Long.MIN_VALUE marks a finished loader and is skipped: the minimum of 5 and 50 is 5, and
        // of positions 100 and 40 is 40.
        assertEquals(5, loader.getMinDelay());
        assertEquals(40, loader.getBufferedPosition());
        assertTrue(loader.isLoading());
        loader.reevaluate(7);
        assertEquals(Arrays.asList(7L, 7L, 7L), Arrays.asList(first.reevaluated, done.reevaluated, late.reevaluated));
        // One composite call drives the first loader from 2 steps to 0, so it keeps calling while
        // a loader makes progress.
        assertTrue(loader.continueLoading(0));
        assertEquals(0, first.steps);
        assertFalse(loader.isLoading());
        // With every loader out of steps, the composite reports no progress.
        assertFalse(loader.continueLoading(0));
        MultiAdapter empty = new MultiAdapter(0, new Loader[] {done});
        // When every loader is finished, Long.MIN_VALUE comes through unchanged for both values.
        assertEquals(Long.MIN_VALUE, empty.getMinDelay());
        assertEquals(Long.MIN_VALUE, empty.getBufferedPosition());
    }

    @Test
    public void createBuildsAPipelineItemFromTheHolder() {
        Holder holder = new Holder();
        holder.value = new PipelineStage() { };
        holder.extra = new StageOptions() { };
        // The holder's value and extra become the item's stage and options as the same instances.
        PipelineItem item = (PipelineItem) new MultiAdapter(0, holder).create();
        assertSame(holder.value, item.stage);
        assertSame(holder.extra, item.options);
    }

    @Test
    public void splitCutsAtEachSeparator() {
        Iterator pieces = new MultiAdapter(0, ",").split(new Holder(), "a,b,,c");
        ArrayList list = new ArrayList();
        pieces.forEachRemaining(list::add);
        // Adjacent separators give an empty piece, which is kept.
        assertEquals(Arrays.asList("a", "b", "", "c"), list);
        // An exhausted iterator throws instead of returning null.
        assertThrows(NoSuchElementException.class, pieces::next);
    }

    @Test
    public void completerIsAttachedOnce() {
        ListFuture future = new ListFuture();
        MultiAdapter adapter = new MultiAdapter(0, future);
        completion.ResultCompleter completer = new completion.ResultCompleter() { };
        // Attaching returns a description beginning "ListFuture[" and stores the completer on the
        // future.
        assertTrue(((String) adapter.attachCompleter(completer)).startsWith("ListFuture["));
        assertSame(completer, future.completer);
        // A second attach fails, even with the same completer.
        assertThrows(IllegalStateException.class, () -> adapter.attachCompleter(completer));
    }

    @Test
    public void boundedCacheKeepsItsNewestEntries() {
        // Selector 11 gives a BoundedCache as the target.
        BoundedCache cache = (BoundedCache) new MultiAdapter(11).target;
        for (int i = 0; i < 7; i++) {
            cache.put(i, i);
        }
        // After seven puts only keys 2 to 6 remain in insertion order, so five entries are kept
        // and the oldest go first.
        assertEquals(Arrays.asList(2, 3, 4, 5, 6), new ArrayList(cache.keySet()));
    }
}
