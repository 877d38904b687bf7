/*
 * A source of audio samples that fills float buffers and is released when done.
 */
package app.audio;

public interface AudioSource {
    void release();

    boolean read(float[] buffer);
}
