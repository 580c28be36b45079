// Stand-in for the host (see README).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
