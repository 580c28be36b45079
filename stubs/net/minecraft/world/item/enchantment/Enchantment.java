// Stand-in for the host (see README).
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
