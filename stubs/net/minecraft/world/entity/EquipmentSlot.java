// Stand-in for the host (see README).
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;
import java.util.Locale;

public enum EquipmentSlot {
    MAINHAND(Type.HAND), OFFHAND(Type.HAND), FEET(Type.HUMANOID_ARMOR), LEGS(Type.HUMANOID_ARMOR),
    CHEST(Type.HUMANOID_ARMOR), HEAD(Type.HUMANOID_ARMOR), BODY(Type.ANIMAL_ARMOR);

    /**
     * Unknown names throw here; Minecraft's codec returns an error result.
     */
    public static final Codec<EquipmentSlot> CODEC = Codec.STRING.xmap(EquipmentSlot::byName, EquipmentSlot::getName);

    private final Type type;

    EquipmentSlot(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public boolean isArmor() {
        return type != Type.HAND;
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public static EquipmentSlot byName(String name) {
        return valueOf(name.toUpperCase(Locale.ROOT));
    }

    public enum Type {
        HAND, HUMANOID_ARMOR, ANIMAL_ARMOR
    }
}
