/*
 * Creates the block register for the webstripper namespace and adds the single stripper block to
 * it.
 */
package net.prinetia.webstripper.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.webstripper.content.WebStripperBlock;

public class BlockInit {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("webstripper");

    /**
     * Registry id is webstripper:webstripper, with default block properties apart from a purple
     * map color.
     */
    public static final DeferredBlock<Block> WEBSTRIPPER_BLOCK = BLOCKS.register("webstripper", () ->
            new WebStripperBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE)));
}
