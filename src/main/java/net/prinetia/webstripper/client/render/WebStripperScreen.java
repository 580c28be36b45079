/*
 * Draws a container screen for a web-stripping block: a scrollable blacklist on the left, a
 * scrollable whitelist on the right, a button that cycles the block entity's output direction, a
 * close button, corner web textures and an animated spider. Each frame, render advances the spider
 * state machine, lets the superclass draw the background (which ticks and draws the stripper
 * widget), then draws the webs, lists and spider on top. The list renderers store max scroll
 * values that mouseScrolled later clamps against, so scroll limits come from the last drawn frame.
 * For one account, init also adds an edit box and a toggle button whose handler asks the menu to
 * add or remove a whitelist id.
 */
package net.prinetia.webstripper.client.render;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.prinetia.webstripper.WebStripperJsonConfig;
import net.prinetia.webstripper.client.WebStripperMenu;

public class WebStripperScreen extends AbstractContainerScreen<WebStripperMenu> {

    /**
     * Compared with the local player's UUID in init; a matching player who is not crouching when
     * the screen opens gets the whitelist editing controls.
     */
    private static final UUID DEVELOPER_UUID = UUID.fromString("3f2a1b4c-5d6e-4f70-8a91-b2c3d4e5f607");

    private static final ResourceLocation SPIDER = ResourceLocation.fromNamespaceAndPath("webstripper", "textures/misc/spider.png");
    private static final ResourceLocation WEB_TL = ResourceLocation.fromNamespaceAndPath("webstripper", "textures/gui/web_corner_top_left.png");
    private static final ResourceLocation WEB_TR = ResourceLocation.fromNamespaceAndPath("webstripper", "textures/gui/web_corner_top_right.png");
    private static final ResourceLocation WEB_BR = ResourceLocation.fromNamespaceAndPath("webstripper", "textures/gui/web_corner_bottom_right.png");

    private final SpiderStripperWidget spiderStripper = new SpiderStripperWidget();

    /**
     * IDLE waits for nextSpawnTime, ENTERING slides in from the right, SHAKING jitters at the
     * anchor, then either LOWERING down a drawn thread followed by FALLING, or EXITING back to the
     * right; FALLING and EXITING return to IDLE with a new random delay.
     */
    private enum SpiderState {
        IDLE, ENTERING, SHAKING, LOWERING, FALLING, EXITING
    }

    private SpiderState spiderState = SpiderState.IDLE;
    private float spiderX, spiderY;
    /**
     * Anchor captured when the spider arrives: shaking jitters around it, exiting is measured 20
     * px from it, and the thread drawn in renderSpider starts there.
     */
    private float shakeBaseX, shakeBaseY;
    private float loweringStartY, loweringTargetY;
    /**
     * Scroll offsets are in pixels; the max values are written by the list renderers and stay 0
     * until a non-empty list has been drawn.
     */
    private int whitelistScroll = 0;
    private int whitelistMaxScroll = 0;
    /**
     * Set to the time SHAKING began; LOWERING stamps it only when it is 0 and resets it to 0 on
     * leaving.
     */
    private long stateTimer = 0;
    /**
     * First spawn is 2 s after init; later spawns are 5 to 10 s after the spider leaves.
     */
    private long nextSpawnTime = 0;

    private int blacklistScroll = 0;
    private int blacklistMaxScroll = 0;
    private static final int WHITELIST_LINE_HEIGHT = 10;
    private static final int BLACKLIST_LINE_HEIGHT = 10;
    private static final int BLACKLIST_BOTTOM_MARGIN = 70;

    private Button directionButton;
    private EditBox whitelistInput;
    private Button addButton;

    public WebStripperScreen(WebStripperMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    @Override
    protected void init() {
        super.init();

        // Whitelist editing is only offered to the developer account when not sneaking
        if(this.minecraft.player != null && !this.minecraft.player.isCrouching() && this.minecraft.player.getUUID().equals(DEVELOPER_UUID))
            addWhitelistInput();

        int buttonWidth = 90;
        int margin = 50;

        // The click sends the next direction through the menu and relabels the button from that
        // value rather than re-reading the block entity; on a 427-wide screen the button's x is
        // 427 - 90 - 50 = 287.
        directionButton = Button.builder(Component.translatable("gui.webstripper.direction", this.menu.getBlockEntity().getOutputDirection().getSerializedName()),
                btn -> {
                    Direction next = nextDirection(this.menu.getBlockEntity().getOutputDirection());
                    this.menu.setOutputDirection(next);
                    btn.setMessage(Component.translatable("gui.webstripper.direction1", next.getSerializedName()));
                }).bounds(this.width - buttonWidth - margin, 70, buttonWidth, 20).build();
        this.addRenderableWidget(directionButton);

        Button closeButton = Button.builder(Component.translatable("gui.webstripper.close"), btn -> this.onClose())
                .bounds(this.width - 45 - margin, 90, 45, 20).build();
        this.addRenderableWidget(closeButton);

        nextSpawnTime = System.currentTimeMillis() + 2000;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // While typing, swallow every key so screen shortcuts don't trigger
        if (this.whitelistInput != null && this.whitelistInput.isFocused()) {
            this.whitelistInput.keyPressed(keyCode, scanCode, modifiers);
            // Returning true even for keys the box ignores, such as Escape, keeps super.keyPressed
            // from closing the screen while typing.
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (this.whitelistInput != null) {
            // Half-open bounds test; a click outside drops focus so keyPressed stops swallowing
            // keys, and every click still reaches super.mouseClicked for the other widgets.
            boolean inside = mouseX >= this.whitelistInput.getX() && mouseX < this.whitelistInput.getX() + this.whitelistInput.getWidth()&& mouseY >= this.whitelistInput.getY() && mouseY < this.whitelistInput.getY() + this.whitelistInput.getHeight();
            if (!inside)
                this.whitelistInput.setFocused(false);
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int blX = 45;
        int blY = 75;
        int blMaxY = this.height - BLACKLIST_BOTTOM_MARGIN;
        int blWidth = 120;
        int blHeight = blMaxY - blY;
        if (mouseX >= blX && mouseX <= blX + blWidth && mouseY >= blY && mouseY <= blY + blHeight) {
            // Wheel up (positive scrollY) lowers the offset by 10 px per notch, then it is clamped
            // to [0, max]: offset 25, max 30, one notch down gives 35, clamped to 30.
            this.blacklistScroll -= (int)(scrollY * 10);
            this.blacklistScroll = Math.max(0, Math.min(this.blacklistScroll, this.blacklistMaxScroll));
            return true;
        }
        // Checked after the blacklist box, so where the two boxes overlap on narrow screens only
        // the blacklist scrolls.
        int wlX = this.width - 250;
        int wlY = 75;
        int wlMaxY = this.height - 70;
        int wlWidth = 110;
        int wlHeight = wlMaxY - wlY;
        if (mouseX >= wlX && mouseX <= wlX + wlWidth && mouseY >= wlY && mouseY <= wlY + wlHeight) {
            this.whitelistScroll -= (int)(scrollY * 10);
            this.whitelistScroll = Math.max(0, Math.min(this.whitelistScroll, this.whitelistMaxScroll));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    private void renderWhitelist(GuiGraphics graphics) {
        int x = this.width - 250;
        int y = 75;
        int maxY = this.height - 70;
        int availableHeight = maxY - y;

        List<ResourceLocation> list = WebStripperJsonConfig.WHITELIST;

        graphics.drawString(this.font, Component.translatable("gui.webstripper.whitelist"), x, y, 0xFFFFFF);

        y += 12;

        if (list.isEmpty()) {
            graphics.drawString(this.font, Component.translatable("gui.webstripper.blacklist_empty"), x, y, 0x888888);
            return;
        }

        // Example: 20 entries take 200 px; with height 240, available is 95, visible 83 after the
        // header, so max scroll is 117.
        int totalHeight = list.size() * WHITELIST_LINE_HEIGHT;
        int visibleHeight = availableHeight - 12;
        this.whitelistMaxScroll = Math.max(0, totalHeight - visibleHeight);

        int startY = y - this.whitelistScroll;

        for (ResourceLocation id : list) {
            // A row is drawn only if its top lies within one line above the first row position and
            // above maxY: with scroll 15 the first row at y-15 is skipped and the second at y-5 is
            // drawn.
            if (startY > y - WHITELIST_LINE_HEIGHT && startY < maxY) {
                String full = "- " + id.toString();
                String trimmed = trimToWidth(full, 110);
                graphics.drawString(this.font, trimmed, x, startY, 0xAAAAAA);
            }
            startY += WHITELIST_LINE_HEIGHT;
        }
    }

    private void addWhitelistInput() {
        // Placed at width-140, y 110, under the row holding the close and toggle buttons at y 90.
        this.whitelistInput = new EditBox(this.font, this.width - 90 - 50, 110, 90, 20, Component.translatable("gui.webstripper.whitelist_input"));
        this.addRenderableWidget(this.whitelistInput);

        this.addButton = Button.builder(Component.literal("<->"), btn -> this.handleWhitelistToggle())
                .bounds(this.width - 45 - 95, 90, 45, 20).build();
        this.addRenderableWidget(this.addButton);
    }

    private void handleWhitelistToggle() {
        String text = whitelistInput.getValue().trim();
        // A bare name gets the minecraft namespace, so "cobweb" becomes "minecraft:cobweb";
        // tryParse returns null for an invalid id, and then nothing is sent and the text stays in
        // the box.
        if (!text.contains(":")) text = "minecraft:" + text;
        ResourceLocation id = ResourceLocation.tryParse(text);
        if (id == null)
            return;

        // Add versus remove is chosen from this client's static WHITELIST list, so the toggle
        // follows whatever that list currently holds.
        if (WebStripperJsonConfig.WHITELIST.contains(id))
            menu.requestRemoveFromWhitelist(id);
        else
            menu.requestAddToWhitelist(id);

        whitelistInput.setValue("");
    }

    private void renderBlacklist(GuiGraphics graphics) {
        int x = 50;
        int y = 75;
        int maxY = this.height - BLACKLIST_BOTTOM_MARGIN;
        int availableHeight = maxY - y;

        List<ResourceLocation> list = WebStripperJsonConfig.BLACKLIST;

        graphics.drawString(this.font, Component.translatable("gui.webstripper.blacklist"), x, y, 0xFFFFFF);

        y += 12;

        if (list.isEmpty()) {
            graphics.drawString(this.font, Component.translatable("gui.webstripper.blacklist_empty"), x, y, 0x888888);
            return;
        }

        int totalHeight = list.size() * BLACKLIST_LINE_HEIGHT;
        // Example: 20 entries take 200 px; with height 240 the available height is 95, giving a
        // max scroll of 105.
        this.blacklistMaxScroll = Math.max(0, totalHeight - availableHeight);

        int startY = y - this.blacklistScroll;

        for (ResourceLocation id : list) {
            if (startY > y - BLACKLIST_LINE_HEIGHT && startY < maxY) {
                String full = "- " + id.toString();
                String trimmed = trimToWidth(full, 110);
                graphics.drawString(this.font, trimmed, x, startY, 0xAAAAAA);
            }
            startY += BLACKLIST_LINE_HEIGHT;
        }
    }

    /**
     * Turns clockwise through the horizontal faces as seen from above, then UP, DOWN and back to
     * NORTH; the switch covers all six constants, so it needs no default.
     */
    private Direction nextDirection(Direction current) {
        return switch (current) {
            case NORTH -> Direction.EAST;
            case EAST -> Direction.SOUTH;
            case SOUTH -> Direction.WEST;
            case WEST -> Direction.UP;
            case UP -> Direction.DOWN;
            case DOWN -> Direction.NORTH;
        };
    }

    private String trimToWidth(String text, int maxWidth) {
        // Otherwise characters are dropped from the end until text plus "..." fits; if not even
        // "..." fits, the loop stops at the empty string and returns "...".
        if (this.font.width(text) <= maxWidth) return text;
        String trimmed = text;
        while (this.font.width(trimmed + "...") > maxWidth && trimmed.length() > 0)
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        return trimmed + "...";
    }

    /**
     * Left empty so the default title and inventory labels are not drawn.
     */
    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    protected void renderBg(GuiGraphics gfx, float partialTicks, int mouseX, int mouseY) {
        // Ticked from renderBg, so the widget advances once per drawn frame, anchored 20 px in and
        // 10 px above the bottom.
        spiderStripper.tick();
        int baseX = 20;
        int baseY = this.height - 10;
        spiderStripper.render(gfx, baseX, baseY, partialTicks);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Movement steps are per frame, so their speed follows frame rate, while delays use
        // wall-clock milliseconds.
        updateSpiderAnimation();
        super.render(graphics, mouseX, mouseY, partialTicks);
        this.renderTooltip(graphics, mouseX, mouseY);
        // Drawn after the tooltip, so webs, lists and spider appear over it.
        renderCornerWebs(graphics);
        if (this.minecraft.player != null) {
            this.renderBlacklist(graphics);
            this.renderWhitelist(graphics);
        }
        if (spiderState != SpiderState.IDLE)
            renderSpider(graphics);
    }

    private void renderCornerWebs(GuiGraphics guiGraphics) {
        // Region size equals texture size, so each texture is drawn whole and unscaled; the
        // top-right one is 187 px wide, the value the spider anchor uses.
        guiGraphics.blit(WEB_TL, 0, 0, 0, 0, 156, 149, 156, 149);
        guiGraphics.blit(WEB_TR, this.width - 187, 0, 0, 0, 187, 139, 187, 139);
        guiGraphics.blit(WEB_BR, this.width - 170, this.height - 143, 0, 0, 170, 143, 170, 143);
    }

    private void updateSpiderAnimation() {
        // Positions below are derived from the screen width, so nothing runs while it is not yet
        // sized.
        if (this.width <= 0)
            return;

        long now = System.currentTimeMillis();

        float webX = this.width - 187;
        float webY = 0;
        // Anchor sits 25 px in from the web's right edge and 20 px down: on a 427-wide screen,
        // webX 240 and anchorX 402.
        float anchorX = webX + 187 - 25;
        float anchorY = webY + 20;

        switch (spiderState) {
            case IDLE -> {
                if (now > nextSpawnTime) {
                    // Starts 20 px past the right edge; at 2.5 px per frame from 447 to 402 it
                    // arrives after 18 frames.
                    spiderX = this.width + 20;
                    spiderY = anchorY;
                    spiderState = SpiderState.ENTERING;
                }
            }
            case ENTERING -> {
                spiderX -= 2.5f;
                if (spiderX <= anchorX) {
                    spiderState = SpiderState.SHAKING;
                    stateTimer = now;
                    shakeBaseX = anchorX;
                    shakeBaseY = anchorY;
                }
            }
            case SHAKING -> {
                spiderX = shakeBaseX + (float)(Math.random() - 0.5) * 2;
                spiderY = shakeBaseY + (float)(Math.random() - 0.5) * 2;

                // A 1% chance per frame: over the 1.5 s shake at 60 fps, about 90 frames, the
                // spider lowers roughly 59% of the time (1 - 0.99^90), otherwise it exits.
                if (Math.random() < 0.01) {
                    spiderState = SpiderState.LOWERING;
                    loweringStartY = spiderY;
                    loweringTargetY = this.height / 2f;
                } else if (now - stateTimer > 1500) {
                    spiderState = SpiderState.EXITING;
                }
            }
            case LOWERING -> {
                spiderY += 1.5f;
                if (spiderY >= loweringTargetY) {
                    spiderY = loweringTargetY;
                    // Coming from SHAKING the timer still holds the shake start, so the 300 ms
                    // pause is measured from that earlier time.
                    if (stateTimer == 0) stateTimer = now;
                    if (now - stateTimer > 300) {
                        spiderState = SpiderState.FALLING;
                        stateTimer = 0;
                    }
                }
            }
            case FALLING -> {
                spiderY += 4f;
                // Leaves IDLE again only after dropping 20 px past the bottom edge.
                if (spiderY > this.height + 20) {
                    spiderState = SpiderState.IDLE;
                    nextSpawnTime = now + 5000 + (long)(Math.random() * 5000);
                }
            }
            case EXITING -> {
                spiderX += 2f;
                // Exits once 20 px right of the anchor, which is just past the screen edge given
                // the 25 px inset.
                if (spiderX >= shakeBaseX + 20) {
                    spiderState = SpiderState.IDLE;
                    nextSpawnTime = now + 5000 + (long)(Math.random() * 5000);
                }
            }
        }
    }

    private void renderSpider(GuiGraphics guiGraphics) {
        if (spiderState == SpiderState.LOWERING) {
            // The thread runs from the anchor to 10 px above the spider, offset by 7 px to the
            // middle of the 14-px sprite; min and max keep vLine's range ordered.
            int sx = (int)(shakeBaseX + 7);
            int sy = (int)shakeBaseY;
            int ex = (int)(spiderX + 7);
            int ey = (int)spiderY;

            int top = Math.min(sy, ey - 10);
            int bottom = Math.max(sy, ey - 10);

            guiGraphics.vLine(sx, top, bottom, 0xFFFFFFFF);
        }

        // Draws the whole 14x14 texture at the truncated float position.
        guiGraphics.blit(SPIDER, (int)spiderX, (int)spiderY, 0, 0, 14, 14, 14, 14);
    }
}
