// Stand-in for the host (see README).
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ModelManager {
    private final Map<ModelResourceLocation, BakedModel> models = new HashMap<>();

    public void bake(Set<ModelResourceLocation> locations) {
        for (ModelResourceLocation location : locations) {
            String path = "/assets/" + location.id().namespace() + "/models/" + location.id().path() + ".json";
            if (ModelManager.class.getResource(path) == null) throw new IllegalStateException("Missing model " + path);
            models.put(location, new BakedModel() {
            });
        }
    }

    /**
     * Unknown locations give null here; the game returns its missing model.
     */
    public BakedModel getModel(ModelResourceLocation location) {
        return models.get(location);
    }
}
