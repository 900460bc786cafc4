/*
 * Stand-in for the call engine's audio device (zmf, the native media library the app was built
 * with). It has one input and one output, "DEFAULT", keeps which streams are started and reports
 * starts and stops to ZmfAudio; no sound is recorded or played.
 */
package com.zenrimex.zmf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import java.util.HashSet;
import java.util.Set;

class Audio {

    static final String DEVICE = "DEFAULT";

    private static final int DEFAULT_SAMPLE_RATE = 16000;
    private static final int DEFAULT_CHANNELS = 1;

    private final Set<String> _inputs = new HashSet<String>();
    private final Set<String> _outputs = new HashSet<String>();

    private Audio() {
    }

    static Audio create(Context context) {
        return new Audio();
    }

    int inputGetAudioSource(String inputId) {
        return MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    }

    int inputGetCount() {
        return 1;
    }

    int inputGetName(int index, String[] names) {
        return getName(index, names);
    }

    /** A sample rate or channel count of 0 or less takes the device's own. */
    synchronized int inputStart(String inputId, int format, int channels, int sampleRate, int samples) {
        if (!DEVICE.equals(inputId)) {
            Zmf.logError("no audio input:" + inputId);
            return -1;
        }
        _inputs.add(inputId);
        ZmfAudio.inputDidStart(inputId, sampleRate > 0 ? sampleRate : DEFAULT_SAMPLE_RATE,
                channels > 0 ? channels : DEFAULT_CHANNELS);
        return 0;
    }

    synchronized int inputStop(String inputId) {
        if (!_inputs.remove(inputId)) {
            return -1;
        }
        ZmfAudio.onInputDidStop(inputId);
        return 0;
    }

    synchronized int inputStopAll() {
        for (String inputId : new HashSet<String>(_inputs)) {
            inputStop(inputId);
        }
        return 0;
    }

    int outputGetCount() {
        return 1;
    }

    int outputGetName(int index, String[] names) {
        return getName(index, names);
    }

    int outputGetStreamType(String outputId) {
        return AudioManager.STREAM_VOICE_CALL;
    }

    synchronized int outputStart(String outputId, int sampleRate, int channels) {
        if (!DEVICE.equals(outputId)) {
            Zmf.logError("no audio output:" + outputId);
            return -1;
        }
        _outputs.add(outputId);
        ZmfAudio.outputDidStart(outputId, sampleRate > 0 ? sampleRate : DEFAULT_SAMPLE_RATE,
                channels > 0 ? channels : DEFAULT_CHANNELS);
        return 0;
    }

    synchronized int outputStop(String outputId) {
        if (!_outputs.remove(outputId)) {
            return -1;
        }
        ZmfAudio.onOutputDidStop(outputId);
        return 0;
    }

    synchronized int outputStopAll() {
        for (String outputId : new HashSet<String>(_outputs)) {
            outputStop(outputId);
        }
        return 0;
    }

    /** Fills id and name (both slots) of the one device. */
    private static int getName(int index, String[] names) {
        if (index != 0) {
            return -1;
        }
        names[0] = DEVICE;
        if (names.length > 1) {
            names[1] = DEVICE;
        }
        return 0;
    }
}
