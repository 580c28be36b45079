// Stand-in for the host (see README).
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments, boolean showInTooltip) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of(), true);

    public int getLevel(Holder<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public ItemEnchantments withTooltip(boolean show) {
        return new ItemEnchantments(enchantments, show);
    }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> enchantments;
        private final boolean showInTooltip;

        public Mutable(ItemEnchantments enchantments) {
            this.enchantments = new LinkedHashMap<>(enchantments.enchantments());
            this.showInTooltip = enchantments.showInTooltip();
        }

        /**
         * Minecraft caps the level at 255; this stub stores any positive level.
         */
        public void set(Holder<Enchantment> enchantment, int level) {
            if (level <= 0) enchantments.remove(enchantment);
            else enchantments.put(enchantment, level);
        }

        public ItemEnchantments toImmutable() {
            return new ItemEnchantments(Map.copyOf(enchantments), showInTooltip);
        }
    }
}
