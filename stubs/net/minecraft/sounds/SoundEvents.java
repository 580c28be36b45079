// Stand-in for the host (see README).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent SHEEP_SHEAR = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.sheep.shear"));
}
