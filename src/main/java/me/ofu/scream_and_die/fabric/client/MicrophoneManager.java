/*
 * Listens to a microphone on a background daemon thread and sends a scream packet to the server
 * whenever the measured loudness exceeds the configured threshold. start opens the line that
 * getSelectedMicrophone picks for ClientScreamConfig.TARGET_MIC_NAME, then loops: it reads the
 * available audio, reduces it to a loudness with calculateRMS, compares that with SCREAM_THRESHOLD
 * and sleeps 50 ms. If no line is found, or the loop throws, handleMicError posts a chat message
 * on the client thread after a delay. getAvailableMicrophones supplies the names the config screen
 * offers.
 */
package me.ofu.scream_and_die.fabric.client;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.TargetDataLine;

import me.ofu.scream_and_die.ClientScreamConfig;
import me.ofu.scream_and_die.Scream_and_die;

import net.minecraft.class_124;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public final class MicrophoneManager {
    private MicrophoneManager() {}
    public static void start() {
        // TARGET_MIC_NAME is read once when this thread starts, so later changes to it do not
        // affect a running loop.
        Thread micThread = new Thread(() -> {
            TargetDataLine line = null;
            try {
                // The format is 44.1 kHz, 16-bit, mono, signed, little-endian: two bytes per
                // frame, low byte first, which is the layout calculateRMS decodes.
                AudioFormat format = new AudioFormat(44100.0f, 16, 1, true, false);
                line = getSelectedMicrophone(ClientScreamConfig.TARGET_MIC_NAME, format);
                if (line != null) {
                    line.open(format); line.start();
                    // The line's buffer size, so a read can take all the audio since the last one.
                    byte[] buffer = new byte[line.getBufferSize()];
                    while (true) {
                        // What arrived during the 50 ms sleep: the line never overruns.
                        int bytesRead = line.read(buffer, 0, Math.min(buffer.length, line.available()));
                        if (bytesRead > 0) {
                            int volume = calculateRMS(buffer, bytesRead);
                            // The comparison is strict: with the default of 70, a loudness of 70
                            // sends nothing and 71 sends a packet. The threshold is read on every
                            // pass, so a newly saved value applies on the next read.
                            if (volume > ClientScreamConfig.SCREAM_THRESHOLD) {
                                sendScreamPacket(volume);
                            }
                        }
                        // At most one packet goes out per pass, so about 20 per second while the
                        // loudness stays above the threshold.
                        Thread.sleep(50L);
                    }
                } else {
                    handleMicError();
                }
            } catch (Exception e) {
                // After this the thread ends; no new microphone thread is started here.
                e.printStackTrace(); if (line != null) line.close(); handleMicError();
            }
        });
        // The thread is a daemon, so its endless loop does not keep the JVM alive at exit.
        micThread.setDaemon(true); micThread.setName("ScreamAndDie-Microphone"); micThread.start();
    }

    /**
     * A null, empty or "Default" (any case) name selects the system default line. Otherwise the
     * first mixer that supports the format and whose name contains the preferred name, ignoring
     * case, wins; if none does, the default line is used. Null means no usable line, and any
     * exception is printed and also gives null.
     */
    private static TargetDataLine getSelectedMicrophone(String preferredName, AudioFormat format) {
        DataLine.Info lineInfo = new DataLine.Info(TargetDataLine.class, format);
        try {
            if (preferredName == null || preferredName.isEmpty() || preferredName.equalsIgnoreCase("Default")) {
                return AudioSystem.isLineSupported(lineInfo) ? (TargetDataLine) AudioSystem.getLine(lineInfo) : null;
            }
            for (Mixer.Info info : AudioSystem.getMixerInfo()) {
                Mixer mixer = AudioSystem.getMixer(info);
                if (mixer.isLineSupported(lineInfo) && info.getName().toLowerCase().contains(preferredName.toLowerCase())) {
                    System.out.println("[ScreamAndDie] Target microphone found: " + info.getName());
                    return (TargetDataLine) mixer.getLine(lineInfo);
                }
            }
            System.out.println("[ScreamAndDie] Target microphone not found: " + preferredName);
            return AudioSystem.isLineSupported(lineInfo) ? (TargetDataLine) AudioSystem.getLine(lineInfo) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs on the microphone thread, so the 5 s sleep delays only that thread; the message itself
     * is posted to the client's main thread through execute. If field_1705 is still null at that
     * point, no message is shown.
     */
    private static void handleMicError() {
        try {
            Thread.sleep(5000L);
            class_310.method_1551().execute(() -> {
                class_310 mc = class_310.method_1551();
                if (mc.field_1705 != null) {
                    class_2561 errorMsg = class_2561.method_43471("message.scream_and_die.mic_error").method_27692(class_124.field_1061);
                    mc.field_1705.method_1743().method_1812(errorMsg);
                }
            });
        } catch (InterruptedException ignored) {}
    }

    private static void sendScreamPacket(int volume) {
        class_2540 buf = new class_2540(Unpooled.buffer()); buf.writeInt(volume);
        NetworkManager.sendToServer(Scream_and_die.SCREAM_PACKET_ID, buf);
    }

    /**
     * Decodes little-endian 16-bit samples and returns their root mean square divided by 100; it
     * is called only with bytesRead > 0. Example: the bytes for samples 1000 and -1000 give a sum
     * of 2,000,000 over 2 samples, an RMS of 1000 and a result of 10. A squared sample is at most
     * 32768² = 1,073,741,824, which still fits in an int before it is added to the long sum.
     */
    private static int calculateRMS(byte[] buffer, int bytesRead) {
        long sum = 0;
        for (int i = 0; i < bytesRead; i += 2) {
            // The high byte keeps its sign through the shift; the low byte is masked to 0..255 so
            // that it does not sign-extend.
            short sample = (short) ((buffer[i + 1] << 8) | (buffer[i] & 0xFF));
            sum += sample * sample;
        }
        double rms = Math.sqrt((double) sum / (bytesRead / 2));
        return (int) (rms / 100);
    }

    /**
     * The list always starts with "Default", and the other names keep the order the audio system
     * reports them in. The chosen name is later matched by case-insensitive substring in
     * getSelectedMicrophone, not by exact equality.
     */
    public static List<String> getAvailableMicrophones() {
        List<String> microphones = new ArrayList<>();
        microphones.add("Default");

        // AudioSystem を使って直接システムから取得する
        for (Mixer.Info info : AudioSystem.getMixerInfo()) {
            Mixer mixer = AudioSystem.getMixer(info);

            // そのミキサーが録音（キャプチャ）をサポートしているかチェック
            Line.Info[] targetLines = mixer.getTargetLineInfo();

            if (targetLines.length > 0) {
                String name = info.getName();
                // "Port "で始まるものと重複は除外
                if (!name.startsWith("Port ") && !microphones.contains(name)) {
                    microphones.add(name);
                    System.out.println("[ScreamAndDie] Microphone detected: " + name);
                }
            }
        }

        return microphones;
    }
}
