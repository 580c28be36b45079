/*
 * Shared fixtures for the tests: the game loaded into a new temporary directory, and helpers that
 * wrap items and read back dropped stacks. It also provides a search for a random seed that gives
 * a wanted run of draws. GuiGraphics and MultiBufferSource subclasses record what was drawn
 * instead of drawing it.
 */
package net.prinetia.webstripper;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import launcher.Launcher;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.prinetia.webstripper.content.WebContainerItem;
import net.prinetia.webstripper.content.WebDisplayComponents;

// The mod, loaded once per JVM through the launcher, and what the tests hand the game
final class TestGame {

    static final Launcher GAME = load();

    /**
     * This runs during class initialisation, and static initialisers cannot throw checked
     * exceptions, so it wraps them. A failure surfaces as ExceptionInInitializerError, and later
     * uses of TestGame fail with NoClassDefFoundError.
     */
    private static Launcher load() {
        try {
            return Launcher.load(Files.createTempDirectory("webstripper-game"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static ItemStack wrapped(ItemStack contents) {
        ItemStack container = WebContainerItem.createEmpty();
        WebDisplayComponents.setContainedItem(container, contents);
        return container;
    }

    static List<ItemStack> droppedItems(Level level) {
        List<ItemStack> items = new ArrayList<>();
        for (Entity entity : level.getAllEntities()) if (entity instanceof ItemEntity item) items.add(item.getItem());
        return items;
    }

    // Seeds the level's random so that its next draws all fall under (or not under) 5%
    static void seedDraws(Level level, boolean underFivePercent, int draws) {
        // Tries seeds from 0 upward and keeps the first whose leading draws all fall on the wanted
        // side of 0.05. This relies on level.random giving the same nextFloat sequence as
        // java.util.Random. About one seed in twenty passes for one draw under 5%, and about
        // 0.95^8, roughly two in three, for eight draws not under.
        for (long seed = 0; ; seed++) {
            Random random = new Random(seed);
            int i = 0;
            while (i < draws && (random.nextFloat() < 0.05f) == underFivePercent) i++;
            // The while loop stops at the first draw on the wrong side, so i equals draws only
            // when every draw matched.
            if (i == draws) {
                level.random.setSeed(seed);
                return;
            }
        }
    }

    static final class Graphics extends GuiGraphics {
        final List<ResourceLocation> blits = new ArrayList<>();
        final List<String> strings = new ArrayList<>();
        final List<Integer> stringYs = new ArrayList<>();
        final List<ItemStack> items = new ArrayList<>();

        Graphics() {
            // The width is 427 to match the width the screens are opened with.
            super(427, 240);
        }

        /**
         * Both blit overloads only record the texture, so a test can count how often each texture
         * was drawn.
         */
        @Override
        public void blit(ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) {
            blits.add(texture);
        }

        @Override
        public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
            blits.add(texture);
        }

        @Override
        public int drawString(Font font, String text, int x, int y, int color) {
            strings.add(text);
            stringYs.add(y);
            // It still calls super, so callers get the usual return value.
            return super.drawString(font, text, x, y, color);
        }

        @Override
        public void renderItem(ItemStack stack, int x, int y) {
            items.add(stack);
        }
    }

    static final class Buffers implements MultiBufferSource {
        final List<RenderType> types = new ArrayList<>();

        @Override
        public com.mojang.blaze3d.vertex.VertexConsumer getBuffer(RenderType type) {
            // Records each requested RenderType and returns an empty VertexConsumer, so render
            // code can run without real buffers.
            types.add(type);
            return new com.mojang.blaze3d.vertex.VertexConsumer() {
            };
        }
    }
}
