// Stand-in for the host (see README).
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().noCollission());
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of());
    public static final Block COBWEB = register("cobweb", BlockBehaviour.Properties.of().noCollission());
    /**
     * A plain Block, without the facing property that Minecraft's carved pumpkin has.
     */
    public static final Block CARVED_PUMPKIN = register("carved_pumpkin", BlockBehaviour.Properties.of());
    public static final Block JACK_O_LANTERN = register("jack_o_lantern", BlockBehaviour.Properties.of());

    private static Block register(String name, BlockBehaviour.Properties properties) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), new Block(properties));
    }
}
