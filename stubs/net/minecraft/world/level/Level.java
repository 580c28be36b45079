// Stand-in for the host (see README).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level implements LevelAccessor {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities;
    private final Map<BlockCapability<?, ?>, Map<BlockPos, Object>> capabilities;
    private final List<Entity> entities = new ArrayList<>();
    private final RegistryAccess registryAccess = new RegistryAccess();

    public Level() {
        this(false, new HashMap<>(), new HashMap<>(), new HashMap<>());
    }

    /**
     * Builds a client-side level that shares the server's block, block-entity and capability maps,
     * so a change through one shows through the other; Minecraft keeps separate client and server
     * worlds.
     */
    public Level(Level server) {
        this(true, server.blocks, server.blockEntities, server.capabilities);
    }

    private Level(boolean isClientSide, Map<BlockPos, BlockState> blocks, Map<BlockPos, BlockEntity> blockEntities,
                  Map<BlockCapability<?, ?>, Map<BlockPos, Object>> capabilities) {
        this.isClientSide = isClientSide;
        this.blocks = blocks;
        this.blockEntities = blockEntities;
        this.capabilities = capabilities;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public boolean isLoaded(BlockPos pos) {
        // Only checks the height range; Minecraft also needs the chunk loaded.
        return pos.getY() >= -64 && pos.getY() < 320;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = blocks.put(pos, state);
        if (old == null || old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        // Always true, unlike Minecraft, which returns false when nothing changes or the position
        // is out of bounds.
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Stream<BlockState> getBlockStates(AABB box) {
        return IntStream.rangeClosed((int) Math.floor(box.minX), (int) Math.floor(box.maxX)).boxed().flatMap(x ->
                IntStream.rangeClosed((int) Math.floor(box.minY), (int) Math.floor(box.maxY)).boxed().flatMap(y ->
                        IntStream.rangeClosed((int) Math.floor(box.minZ), (int) Math.floor(box.maxZ)).mapToObj(z -> getBlockState(new BlockPos(x, y, z)))));
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public <T> void putCapability(BlockCapability<T, ?> capability, BlockPos pos, T value) {
        capabilities.computeIfAbsent(capability, c -> new HashMap<>()).put(pos, value);
    }

    @SuppressWarnings("unchecked")
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return (T) capabilities.getOrDefault(capability, Map.of()).get(pos);
    }
}
