// Stand-in for the host (see README).
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD, BODY;

    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) {
        return valueOf(slot.name());
    }
}
