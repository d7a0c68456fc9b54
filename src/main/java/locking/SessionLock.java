package locking;

/**
 * The lock object of a capture session.
 */
public final class SessionLock {
}
