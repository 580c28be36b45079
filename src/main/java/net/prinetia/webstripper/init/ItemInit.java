/*
 * Registers the items of the webstripper namespace: the stripper's placeable block item and the
 * container item.
 */
package net.prinetia.webstripper.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.webstripper.content.WebContainerItem;

public class ItemInit {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("webstripper");

    /**
     * Shares the id "webstripper" with the block it places, which it resolves when the item is
     * registered.
     */
    public static final DeferredItem<BlockItem> WEBSTRIPPER_ITEM = ITEMS.register("webstripper", () ->
            new BlockItem(BlockInit.WEBSTRIPPER_BLOCK.get(), new Item.Properties()));

    /**
     * Registry id is web_container; each stack holds only one container.
     */
    public static final DeferredItem<WebContainerItem> WEBDISPLAY_CONTAINER = ITEMS.register("web_container", ()->
            new WebContainerItem(new Item.Properties().stacksTo(1)));
}
