package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for Minecraft's ServerWorld (intermediary class_3218): rain and thunder flags, its entities,
 * and its server's task queue, which runTasks empties on the calling thread as a server tick would.
 */
public class class_3218 {
    public boolean raining, thundering;
    private final List<class_1297> entities = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public boolean method_8419() { return raining; }

    public boolean method_8546() { return thundering; }

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return entities.stream().filter(type::isInstance).filter(e -> e.method_5829().method_994(box)).map(type::cast).toList();
    }

    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
