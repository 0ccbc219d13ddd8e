/*
 * Stand-in for the audio-effect limits a device reports and Robolectric leaves unanswered, as
 * common devices report them: the visualizer captures 128 to 1024 bytes at most 20 times a second,
 * and the equalizer's band levels range from -1500 to 1500 millibels. Registered in
 * src/test/resources/robolectric.properties.
 */
package stubs;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;

import java.nio.ByteBuffer;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowVisualizer;

public class AudioFxHardware {
    /** Equalizer.PARAM_LEVEL_RANGE, which the SDK keeps private. */
    private static final int PARAM_LEVEL_RANGE = 1;

    @Implements(Visualizer.class)
    public static class VisualizerLimits extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            return new int[] {128, 1024};
        }

        @Implementation
        protected static int getMaxCaptureRate() {
            // The API counts in millihertz, so this is 20 captures a second, fixed here instead of
            // read from the device.
            return 20000;
        }
    }

    @Implements(Equalizer.class)
    public static class EqualizerLimits extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            if (parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(PARAM_LEVEL_RANGE)))) {
                return Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(
                        AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500))));
            }
            return super.getDefaultParameter(parameter);
        }
    }
}
