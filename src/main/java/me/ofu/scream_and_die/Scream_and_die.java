/*
 * Handles the server side of the mod. It loads the server config, then registers a receiver for
 * the client-to-server scream packet, whose single int is the loudness the client measured. For
 * each packet, the handler moves to the game thread through context.queue. If the sender is a
 * server player, it turns the loudness into a radius scaled by weather and by a per-mob hearing
 * factor. Each mob within its radius whose id does not contain "enderman" gets the player as its
 * target, and a summary line is printed.
 */
package me.ofu.scream_and_die;

import dev.architectury.networking.NetworkManager;

import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class Scream_and_die {
    public static final String MOD_ID = "scream_and_die";
    public static final class_2960 SCREAM_PACKET_ID = new class_2960(MOD_ID, "scream_packet");

    public static void init() {
        ScreamConfigManager.loadServerConfig();
        // The int is read before queuing, so the queued task needs only the value and not the
        // buffer.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, SCREAM_PACKET_ID, (buf, context) -> {
            int volume = buf.readInt();
            context.queue(() -> {
                if (context.getPlayer() instanceof class_3222 player) {
                    triggerMonsterAggro(player, volume);
                }
            });
        });
    }

    private static void triggerMonsterAggro(class_3222 player, int volume) {
        // 設定が有効ならクリエイティブ・観戦モードのプレイヤーは無視する
        if (ServerScreamConfig.IGNORE_CREATIVE_AND_SPECTATOR && (player.method_7337() || player.method_7325())) return;

        class_3218 level = player.method_51469();

        // 雷雨の場合は射程を 0.6倍、雨の場合は 0.8倍
        double weatherModifier = 1.0;
        // The branches are checked in this order, so when both conditions hold, the 0.6 factor
        // wins.
        if (level.method_8546()) weatherModifier = 0.6;
        else if (level.method_8419()) weatherModifier = 0.8;

        // 音量 / 3 を 3〜60 ブロックの範囲に制限
        double baseRadius = volume / 3.0;
        // Example: volume 100 gives 33.3; volume 5 gives 1.67, which is raised to 3; volume 300
        // gives 100, which is cut to 60.
        if (baseRadius < 3.0) baseRadius = 3.0;
        if (baseRadius > 60.0) baseRadius = 60.0;

        // Only mobs inside this box are checked. It covers the widest hearing (the warden's x3.0): a
        // base of 30 inflates the box by 90.
        class_238 area = player.method_5829().method_1014(baseRadius * 3.0);
        List<class_1308> nearbyMobs = level.method_18467(class_1308.class, area);

        int affectedCount = 0;

        for (class_1308 mob : nearbyMobs) {
            // エンダーマンはターゲット対象外。それ以外の全てのMOBをこの一つのロジックで処理
            if (mob.method_5864().method_5882().contains("enderman")) continue;

            // MOBによる聴覚範囲の差
            double mobHearingMultiplier = getMobHearingMultiplier(mob);

            // (基本半径 * 天候補正 * モブ聴覚補正)
            double distance = mob.method_5739(player);
            // Example: a base of 30 in the 0.8 case, for a zombie, gives 30 × 0.8 × 1.1 = 26.4
            // blocks. A warden's 3.0 can reach 60 × 3 = 180 in clear weather, which the box above
            // still covers.
            double effectiveRadius = baseRadius * weatherModifier * mobHearingMultiplier;

            // Distance is measured to the player, so mobs in the corners of the square search box
            // that lie beyond the radius are skipped.
            if (distance <= effectiveRadius) {
                // 範囲内のMOBのターゲットを叫んだプレイヤーに設定する
                mob.method_5980(player);
                affectedCount++;
            }
        }

        // デバッグ用全体ログ
        System.out.printf("[ScreamAndDie] プレイヤー: %s, 音量: %d, 天候補正: %.1f, 反応数: %d匹%n",
                player.method_5477().getString(), volume, weatherModifier, affectedCount);
    }

    /**
     * 全MOBに対して一貫して適用される聴覚補正。
     */
    private static double getMobHearingMultiplier(class_1308 mob) {
        // Ids are matched by substring in this order, so an id containing "warden" gets 3.0 even
        // if it also contains another key.
        String id = mob.method_5864().method_5882();
        if (id.contains("warden")) return 3.0;
        if (id.contains("zombie")) return 1.1;
        if (id.contains("skeleton")) return 0.9;
        return 1.0;
    }
}
