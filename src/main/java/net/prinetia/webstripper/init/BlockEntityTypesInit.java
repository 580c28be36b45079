/*
 * Registers the stripper's block entity type in the webstripper namespace and ties it to the
 * stripper block.
 */
package net.prinetia.webstripper.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.webstripper.content.WebStripperBlockEntity;

public class BlockEntityTypesInit {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "webstripper");

    /**
     * The supplier reads the block holder during registration, so the block must already be
     * registered; build(null) passes no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WebStripperBlockEntity>> WEBSTRIPPER_BE =
            BLOCK_ENTITIES.register("webstripper_be", () -> BlockEntityType.Builder.of(WebStripperBlockEntity::new, BlockInit.WEBSTRIPPER_BLOCK.get()).build(null));
}
