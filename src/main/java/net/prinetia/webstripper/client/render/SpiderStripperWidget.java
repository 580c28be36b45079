/*
 * Runs a looping GUI animation in which a spider sprite slides in beside a display mob, shakes,
 * and knocks its equipment off one slot at a time, with each removed item arcing away. tick()
 * advances the shared counter that both schedules the stripping and positions the spider, so
 * render() only draws the state the last tick left. After 160 ticks the cycle moves on to the next
 * of three mobs and gives it fresh gear. The mobs are built from the client's current level in the
 * constructor, so a level must exist when the widget is created.
 */
package net.prinetia.webstripper.client.render;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class SpiderStripperWidget {
    private final ResourceLocation spiderTexture =
            ResourceLocation.fromNamespaceAndPath("webstripper", "textures/gui/spider_friend.png");

    /**
     * Three mobs that are only ever drawn by render; currentMobIndex picks which one the current
     * cycle uses.
     */
    private final List<LivingEntity> displayEntities = new ArrayList<>();
    private int currentMobIndex = 0;
    private final List<FlyingItem> flyingItems = new ArrayList<>();

    /**
     * Order of stripping, one slot per step; a slot that holds nothing still uses up its step.
     */
    private final List<EquipmentSlot> slotsToStrip = List.of(
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.FEET,
            EquipmentSlot.MAINHAND
    );

    /**
     * ticks counts from the start of the current mob's cycle; stripIndex is the next entry of
     * slotsToStrip to remove.
     */
    private int ticks = 0;
    private int stripIndex = 0;
    private boolean shaking = false;

    public SpiderStripperWidget() {
        Minecraft mc = Minecraft.getInstance();
        displayEntities.add(new Zombie(mc.level));
        displayEntities.add(new Skeleton(EntityType.SKELETON, mc.level));
        displayEntities.add(new Pillager(EntityType.PILLAGER, mc.level));
        resetMobGear();
    }

    /** Restituisce il mob corrente della lista */
    private LivingEntity getCurrentMob() {
        return displayEntities.get(currentMobIndex);
    }


    public void tick() {
        ticks++;

        // 1. Inizio Scuotimento (al tick 60)
        if (ticks == 60) shaking = true;

        // Dal tick 80 rimuove un oggetto ogni 12 tick
        if (shaking && ticks >= 80 && (ticks - 80) % 12 == 0 && stripIndex < slotsToStrip.size()) {
            var slot = slotsToStrip.get(stripIndex++);
            LivingEntity mob = getCurrentMob();
            ItemStack item = mob.getItemBySlot(slot); // Recupera l'oggetto reale

            if (!item.isEmpty()) {
                // The copy is needed because the slot is emptied right after, and the flying item
                // keeps its own stack to draw.
                flyingItems.add(new FlyingItem(item.copy(), slot));
                // Rimuove l'oggetto visivamente
                getCurrentMob().setItemSlot(slot, ItemStack.EMPTY);
            }
        }

        // At tick 161 the cycle ends, and reset clears any items still in flight; the index wraps,
        // so the Pillager at 2 is followed by the Zombie at 0.
        if (ticks > 160) {
            // Passa al prossimo mob in lista
            currentMobIndex = (currentMobIndex + 1) % displayEntities.size();
            // The index has to be advanced first, because resetMobGear equips whatever
            // getCurrentMob returns.
            reset(); // Chiama il reset completo che riequipaggia il nuovo mob
        }

        // Flying items only count their age here, and render derives their position from it.
        for (FlyingItem fi : flyingItems) {
            fi.tick();
        }
    }


    private void resetMobGear() {
        LivingEntity mob = getCurrentMob();

        // Every slot is cleared, not only the four that get stripped, so no gear from an earlier
        // cycle survives.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            mob.setItemSlot(slot, ItemStack.EMPTY);
        }

        // Equipaggiamento specifico per tipo
        if (mob instanceof Zombie zombie) {
            mob.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.LEATHER_HELMET));
            // A zombie always has a helmet plus either a shovel or a chestplate, so it loses two
            // items per cycle, while the skeleton and pillager each lose only their held weapon.
            if (zombie.getRandom().nextBoolean()) {
                mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SHOVEL));
            } else {
                mob.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
            }
        } else if (mob instanceof Skeleton) {
            mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.BOW));
        } else if (mob instanceof Pillager) {
            mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.CROSSBOW));
        }
    }

    private void reset() {
        ticks = 0;
        stripIndex = 0;
        shaking = false;
        flyingItems.clear();
        resetMobGear();
    }

    public void render(GuiGraphics gfx, int baseX, int baseY, float partialTicks) {
        // --- 1. RENDER MOB (IL FRONT-MAN) ---
        int mobScale = 30;

        // Finestra di rendering ridotta sopra la base (base schermo è baseY)
        int x1 = baseX - 30;
        // The render box is 60 px wide and runs from 70 px above baseY to 10 px below it.
        int y1 = baseY - 70;
        int x2 = baseX + 30;
        int y2 = baseY + 10;

        LivingEntity mob = getCurrentMob();

        // The gaze target is a fixed point near the box centre, not the real mouse, so the mob
        // looks roughly straight ahead.
        InventoryScreen.renderEntityInInventoryFollowsMouse(
                gfx, x1, y1, x2, y2,
                mobScale, 0.0625f,
                baseX, baseY - 35, // Bersaglio dello sguardo (centro mob)
                mob
        );

        // --- 2. RENDER SPIDER (IL MANIPOLATORE) ---
        float travelProgress = Math.min(ticks * 1.2f, 25);

        // Posizionamento Orizzontale: parte da SX e scorre a DX
        float sX = baseX - 40 + travelProgress;

        // travelProgress grows by 1.2 per tick and caps at 25 from tick 21, so the spider rests at
        // baseX - 15 well before shaking starts at tick 60; the shake then adds up to 3 px
        // sideways and 5 px vertically at slightly different rates.
        float shakeX = shaking ? Mth.sin(ticks * 0.8f) * 3.0f : 0;
        float shakeY = shaking ? Mth.cos(ticks * 0.9f) * 5.0f : 0;
        float sY = baseY - 45;
        float finalX = sX + shakeX;
        float finalY = sY + shakeY;

        gfx.pose().pushPose();
        // A depth of 100 lifts the sprite toward the viewer, so it is drawn over the mob rendered
        // just before.
        gfx.pose().translate(finalX, finalY, 100f);

        // Disegna la texture 29x30
        gfx.blit(spiderTexture, 0, 0, 0f, 0f, 29, 30, 29, 30);

        gfx.pose().popPose();

        // --- 3. RENDER ITEMS (IL BOTTINO) ---
        for (FlyingItem fi : flyingItems) {
            // Gli oggetti partono dal centro del tronco mob (baseX)
            // e volano verso destra (X crescente)
            fi.render(gfx, baseX, baseY - 40);
        }
    }
    /**
     * Holds an item knocked off the mob together with the number of ticks it has been flying.
     */
    public static class FlyingItem {
        private final ItemStack stack;
        private final EquipmentSlot slot;
        private int age = 0;

        public FlyingItem(ItemStack stack, EquipmentSlot slot) {
            this.stack = stack;
            this.slot = slot;
        }

        public void tick() { age++; }

        public void render(GuiGraphics gfx, int originX, int originY) {
            // Position depends on age alone, with 20 ticks giving t = 1: x moves 120 px per t, and
            // y = origin - 15t + 60t² rises only until t = 0.125, by under 1 px, and is 45 px
            // below the origin at t = 1.
            float t = age / 20f;
            // Volo verso destra
            float x = originX + t * 120;
            // Arco parabolico (salta verso l'alto e ricade)
            float height = 15;
            float gravity = 60f;
            float y = originY - (height * t) + gravity * (t * t);

            // Renderizza l'oggetto vero
            gfx.renderItem(stack, (int)x, (int)y);
        }
    }

}
