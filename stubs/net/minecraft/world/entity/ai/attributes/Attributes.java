// Stand-in for the host (see README).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/**
 * Holders here are direct and unregistered, unlike Minecraft's registered references.
 */
public class Attributes {
    public static final Holder<Attribute> ARMOR = Holder.direct(new Attribute());
    public static final Holder<Attribute> ARMOR_TOUGHNESS = Holder.direct(new Attribute());
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = Holder.direct(new Attribute());
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new Attribute());
}
