package me.ofu.scream_and_die.forge.client;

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

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

/**
 * Gère la capture et le traitement de l'audio du microphone.
 * Cette classe est chargée de :
 * - La sélection et l'ouverture de la ligne de microphone
 * - Le calcul du volume sonore en temps réel
 * - L'envoi des notifications de cri au serveur
 */
public final class MicrophoneManager {
    private MicrophoneManager() {}

    /**
     * Initialise et démarre le thread de capture du microphone.
     * Le thread est configuré en daemon pour ne pas bloquer la fermeture du jeu.
     */
    public static void start() {
        Thread micThread = new Thread(() -> {
            TargetDataLine line = null;
            try {
                // 44.1 kHz, 16-bit, mono, signed, little-endian. calculateRMS decodes the bytes in
                // exactly this layout, so both must change together.
                AudioFormat format = new AudioFormat(44100, 16, 1, true, false);

                // Sélection du microphone selon la configuration
                // The device name is read only here, once per start, so a microphone chosen in the
                // menu applies only when start runs again.
                line = getSelectedMicrophone(ClientScreamConfig.TARGET_MIC_NAME, format);

                if (line == null) {
                    handleMicError();
                    return;
                }

                line.open(format);
                line.start();

                // As large as the line's own buffer, so one read can take all the audio that arrived
                // since the last one.
                byte[] buffer = new byte[line.getBufferSize()];

                while (true) {
                    // Takes what is available, about 50 ms of audio after each pause, so the line
                    // never overruns and each read holds the newest audio.
                    int bytesRead = line.read(buffer, 0, Math.min(buffer.length, line.available()));
                    if (bytesRead > 0) {
                        int volume = calculateRMS(buffer, bytesRead);

                        // Envoi au serveur si le volume dépasse le seuil configuré
                        if (volume > ClientScreamConfig.SCREAM_THRESHOLD) {
                            // No cooldown: every read above the threshold sends its own packet, so
                            // one long scream sends many.
                            sendScreamPacket(volume);
                        }
                    }
                    // This pause between reads caps the send rate at roughly one packet per 50 ms
                    // plus read time.
                    Thread.sleep(50);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // After any failure the line is closed, and the thread shows the error and ends;
                // capture does not resume by itself.
                if (line != null) line.close();
                handleMicError();
            }
        });
        micThread.setDaemon(true);
        micThread.setName("ScreamAndDie-Microphone");
        micThread.start();
    }

    /**
     * Récupère le microphone désigné selon la configuration.
     * Si un microphone spécifique est demandé mais non trouvé, utilise le micro par défaut.
     */
    private static TargetDataLine getSelectedMicrophone(String preferredName, AudioFormat format) {
        DataLine.Info lineInfo = new DataLine.Info(TargetDataLine.class, format);

        try {
            // Null, empty or "Default" in any letter case selects the system default line.
            if (preferredName == null || preferredName.isEmpty() || preferredName.equalsIgnoreCase("Default")) {
                return AudioSystem.isLineSupported(lineInfo)
                    ? (TargetDataLine) AudioSystem.getLine(lineInfo)
                    : null;
            }

            // Recherche du microphone spécifique
            for (Mixer.Info info : AudioSystem.getMixerInfo()) {
                Mixer mixer = AudioSystem.getMixer(info);
                if (mixer.isLineSupported(lineInfo)) {
                    String name = info.getName();
                    // Case-insensitive substring match. The first supporting mixer in getMixerInfo
                    // order wins.
                    if (name.toLowerCase().contains(preferredName.toLowerCase())) {
                        System.out.println("[ScreamAndDie] Target microphone found: " + name);
                        return (TargetDataLine) mixer.getLine(lineInfo);
                    }
                }
            }

            // Fallback sur le micro par défaut
            System.out.println("[ScreamAndDie] Target microphone not found: " + preferredName);
            return AudioSystem.isLineSupported(lineInfo)
                ? (TargetDataLine) AudioSystem.getLine(lineInfo)
                : null;

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure becomes null, which start reports as a microphone error.
            return null;
        }
    }

    /**
     * Gère les erreurs de microphone en affichant un message à l'utilisateur.
     */
    private static void handleMicError() {
        try {
            // This five-second wait blocks the capture thread. The chat message is then queued
            // onto the client thread through execute.
            Thread.sleep(5000);
            Minecraft.m_91087_().execute(() -> {
                Minecraft mc = Minecraft.m_91087_();
                // If f_91065_ is still null, the message is dropped without a retry.
                if (mc.f_91065_ != null) {
                    Component errorMsg = Component.m_237115_("message.scream_and_die.mic_error")
                        .m_130940_(ChatFormatting.RED);
                    mc.f_91065_.m_93076_().m_93785_(errorMsg);
                }
            });
        } catch (InterruptedException ignored) {}
    }

    /**
     * Envoie le niveau sonore au serveur via un paquet réseau.
     */
    private static void sendScreamPacket(int volume) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // The payload is one int. The server must read exactly one int for this packet id.
        buf.writeInt(volume);
        NetworkManager.sendToServer(Scream_and_die.SCREAM_PACKET_ID, buf);
    }

    /*
     * Calcul du RMS (Root Mean Square) pour mesurer le volume.
     * Cette valeur est normalisée en divisant par 100 pour obtenir une échelle plus pratique.
     */
    private static int calculateRMS(byte[] buffer, int bytesRead) {
        long sum = 0;
        for (int i = 0; i < bytesRead; i += 2) {
            // Little-endian: the high byte keeps its sign, and the low byte is masked to 0-255.
            // TargetDataLine reads whole 2-byte frames, so i + 1 stays within bytesRead.
            short sample = (short) ((buffer[i + 1] << 8) | (buffer[i] & 0xff));
            // 32768² = 1,073,741,824 still fits in an int. The sum is kept in a long across all
            // the samples of a read.
            sum += (sample * sample);
        }
        double rms = Math.sqrt((double) sum / (bytesRead / 2));
        // Example: samples at ±10000 give an RMS of 10000, so the result is 100. The result always
        // falls between 0 and 327.
        return (int) (rms / 100);
    }

    /**
     * Récupère la liste de tous les microphones disponibles sur le système.
     * Filtre les ports d'entrée et les doublons pour ne garder que les microphones.
     */
    public static List<String> getAvailableMicrophones() {
        List<String> microphones = new ArrayList<>();
        // "Default" comes first and is the name getSelectedMicrophone treats as the system line.
        microphones.add("Default");

        for (Mixer.Info info : AudioSystem.getMixerInfo()) {
            Mixer mixer = AudioSystem.getMixer(info);
            Line.Info[] targetLines = mixer.getTargetLineInfo();

            // A mixer is listed if it has any target line, even one that cannot open the capture
            // format.
            if (targetLines.length > 0) {
                String name = info.getName();
 
                // Filtrage des ports d'entrée et des doublons
                if (name.startsWith("Port ") || microphones.contains(name)) {
                    continue;
                }

                microphones.add(name);
                System.out.println("[ScreamAndDie] Microphone detected: " + name);
            }
        }
 
        return microphones;
    }
}
