// Stand-in for the host (see README).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import java.util.Locale;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC;

    /**
     * Unknown names throw from valueOf; Minecraft's codec reports a decode error.
     */
    public static final Codec<CraftingBookCategory> CODEC = Codec.STRING.xmap(
            name -> valueOf(name.toUpperCase(Locale.ROOT)), category -> category.name().toLowerCase(Locale.ROOT));
    public static final StreamCodec<FriendlyByteBuf, CraftingBookCategory> STREAM_CODEC =
            StreamCodec.of(FriendlyByteBuf::writeEnum, buf -> buf.readEnum(CraftingBookCategory.class));
}
