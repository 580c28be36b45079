// Stand-in for the host (see README).
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import net.minecraft.client.model.HumanoidModel;

public class EntityModelSet {
    /**
     * Ignores the layer, giving empty humanoid parts.
     */
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        return new ModelPart(List.of(), HumanoidModel.PART_NAMES.stream().collect(Collectors.toMap(Function.identity(), name -> new ModelPart(List.of(), Map.of()))));
    }
}
