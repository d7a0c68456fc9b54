package streamsharing;

import camera.core.UseCase;

/**
 * A use case that shares one stream among others.
 */
public class StreamSharing extends UseCase {
}
