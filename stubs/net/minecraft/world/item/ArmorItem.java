// Stand-in for the host (see README).
package net.minecraft.world.item;

import java.util.Locale;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * Keeps only material and type; Minecraft's ArmorItem also derives armor, toughness and knockback
 * modifiers from the material.
 */
public class ArmorItem extends Item implements Equipable {
    private final Holder<ArmorMaterial> material;
    private final Type type;

    public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public Holder<ArmorMaterial> getMaterial() {
        return material;
    }

    @Override
    public EquipmentSlot getEquipmentSlot() {
        return type.getSlot();
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET), BODY(EquipmentSlot.BODY);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot getSlot() {
            return slot;
        }

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
