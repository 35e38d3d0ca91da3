package dev.architectury.networking;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

/**
 * Stand-in for Architectury's NetworkManager: receivers kept by side and id. sendToServer hands a copy of
 * the bytes to the C2S receiver of that id, in the name of the server player the client has joined as;
 * the context's queue hands the task to that player's server. Before joining, nothing is sent.
 */
public final class NetworkManager {
    private static final Map<List<Object>, NetworkReceiver> RECEIVERS = new ConcurrentHashMap<>();

    private NetworkManager() {}

    public enum Side { S2C, C2S }

    public interface NetworkReceiver {
        void receive(class_2540 buf, PacketContext context);
    }

    public interface PacketContext {
        class_1657 getPlayer();

        void queue(Runnable task);
    }

    public static void registerReceiver(Side side, class_2960 id, NetworkReceiver receiver) {
        RECEIVERS.put(List.of(side, id), receiver);
    }

    public static void sendToServer(class_2960 id, class_2540 buf) {
        class_3222 player = class_310.method_1551().serverPlayer;
        NetworkReceiver receiver = RECEIVERS.get(List.of(Side.C2S, id));
        if (player == null || receiver == null) return;
        receiver.receive(buf.copy(), new PacketContext() {
            @Override public class_1657 getPlayer() { return player; }

            @Override public void queue(Runnable task) { player.method_51469().execute(task); }
        });
    }
}
