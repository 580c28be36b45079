// Stand-in for the host (see README).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    private final Map<String, ModelPart> children;
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;

    /**
     * The cubes argument is ignored here.
     */
    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void copyFrom(ModelPart part) {
        x = part.x;
        y = part.y;
        z = part.z;
        xRot = part.xRot;
        yRot = part.yRot;
        zRot = part.zRot;
    }

    /**
     * Draws nothing, unlike Minecraft, which renders cubes and visible children.
     */
    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
    }

    public static final class Cube {
    }
}
