/*
 * Stands in for androidx.media's AudioAttributesImplApi21, which no registry this project uses
 * serves.
 */
package androidx.media;

import android.media.AudioAttributes;

/**
 * Audio attributes kept in the framework's own AudioAttributes.
 */
public class AudioAttributesImplApi21 implements AudioAttributesImpl {
    public final AudioAttributes audioAttributes;

    public AudioAttributesImplApi21(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }
}
