// Stand-in for Minecraft 1.21.11's World (intermediary class_1937): the entities by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1937 {
    private final Map<Integer, class_1297> entities = new HashMap<>();

    public void addEntity(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
    }

    /** getEntityById(id), null when absent. */
    public class_1297 method_8469(int id) {
        return entities.get(id);
    }
}
