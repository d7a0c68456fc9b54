/*
 * Stands in for androidx.media's AudioAttributesImpl, which no registry this project uses serves.
 */
package androidx.media;

/**
 * Audio attributes as a version of Android implements them.
 */
public interface AudioAttributesImpl {
}
