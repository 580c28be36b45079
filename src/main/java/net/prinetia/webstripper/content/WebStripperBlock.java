/*
 * A see-through, walk-through block with a facing direction and a WebStripperBlockEntity. On the
 * server, each entity inside it is handed to that block entity's handleCollision, and using any
 * item on it opens WebStripperMenu for that position. Pick-block gives the stripper item, not a
 * generic block item.
 */
package net.prinetia.webstripper.content;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.prinetia.webstripper.client.WebStripperMenu;
import net.prinetia.webstripper.init.ItemInit;

import org.jetbrains.annotations.Nullable;

public class WebStripperBlock extends Block implements EntityBlock {

    /**
     * A full 16×16×16 cube serves only as the selection outline, since collision is empty.
     */
    private static final VoxelShape OUTLINE = Block.box(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    public static final DirectionProperty FACING = BlockStateProperties.FACING;

    public WebStripperBlock(BlockBehaviour.Properties props) {
        // noOcclusion keeps neighbouring faces drawn, and noCollission lets entities move into the
        // block space, where entityInside reaches them. The default facing is EAST.
        super(props.noOcclusion().noCollission());
        this.registerDefaultState(
                this.stateDefinition.any().setValue(FACING, Direction.EAST)
        );
    }

    @Override
    public ItemStack getCloneItemStack(final BlockState state, final HitResult target, final LevelReader level, final BlockPos pos, final Player player) {
        return new ItemStack(ItemInit.WEBSTRIPPER_ITEM.get());
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Returns an empty collision shape to match noCollission.
        return Shapes.empty();
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return OUTLINE;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof WebStripperBlockEntity stripper) {
            if(!level.isClientSide && player instanceof ServerPlayer serverPlayer) {

                final MenuProvider provider = new SimpleMenuProvider(
                        (windowId, inv, p) -> new WebStripperMenu(windowId, inv, level, pos),
                        Component.literal("WebStripper")
                );
                // Passing pos writes the position into the open-menu packet so the client can
                // build its side of the menu for the same block. The server then returns CONSUME.
                serverPlayer.openMenu(provider, pos);
                return ItemInteractionResult.CONSUME;
            }

            // The client returns SUCCESS, so the hand swings while the server opens the menu.
            return ItemInteractionResult.SUCCESS;
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Runs only on the server, once per overlapping entity for each call from the game.
        if (level.isClientSide) return;
        final BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof WebStripperBlockEntity stripper) {
            stripper.handleCollision(entity);
        }
    }

    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WebStripperBlockEntity(pos, state);
    }

    @Override
    public void appendHoverText(final ItemStack stack, final Item.TooltipContext tooltipContext, final List<Component> tooltipComponents, final TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, tooltipContext, tooltipComponents, tooltipFlag);

        // Adds two translated lines below the default ones: the details in dark gray, then the
        // description in dark purple.
        tooltipComponents.add(Component.translatable("tooltip.webstripper.webstripper_description.details").withStyle(ChatFormatting.DARK_GRAY));
        tooltipComponents.add(Component.translatable("tooltip.webstripper.webstripper_description").withStyle(ChatFormatting.DARK_PURPLE));
    }
}
