/*
 * Registers the stripper's menu type in the webstripper namespace.
 */
package net.prinetia.webstripper.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.webstripper.client.WebStripperMenu;

public class MenuTypesInit {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "webstripper");

    /**
     * IMenuTypeExtension.create gives the menu constructor the extra data buffer sent when the
     * menu opens; the registry id is structure_nexus_menu.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<WebStripperMenu>> WEBSTRIPPER_MENU = MENUS.register("structure_nexus_menu",
            ()-> IMenuTypeExtension.create(WebStripperMenu::new));
}
