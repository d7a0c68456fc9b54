/*
 * Holds the mutable state that capture session implementations share: target surfaces kept in
 * insertion order, pending single and repeating requests, callbacks, a lock, and the current
 * config, listener, state code and input configuration.
 */
package camera.core;

import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import locking.SessionLock;

/**
 * Shared state of a capture session.
 */
public abstract class CaptureSessionBase {
    public final LinkedHashSet surfaces;
    public final SessionLock lock;
    public final ArrayList captureRequests;
    public final ArrayList repeatingRequests;
    public final ArrayList callbacks;
    public SessionConfig sessionConfig;
    public SessionListener listener;
    public int sessionState;
    public InputConfiguration inputConfig;

    public CaptureSessionBase() {
        this.surfaces = new LinkedHashSet();

        this.lock = new SessionLock();

        this.captureRequests = new ArrayList();

        this.repeatingRequests = new ArrayList();

        this.callbacks = new ArrayList();
        // A new session starts in state 0, and sessionConfig, listener and inputConfig stay null
        // until they are assigned.
        this.sessionState = 0;

    }

}
