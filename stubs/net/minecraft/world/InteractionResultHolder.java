// Stand-in for the host (see README).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;

    private InteractionResultHolder(InteractionResult result) {
        this.result = result;
    }

    /**
     * Drops the object, which the game keeps for getObject.
     */
    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS);
    }

    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean isClientSide) {
        return new InteractionResultHolder<>(isClientSide ? InteractionResult.SUCCESS : InteractionResult.CONSUME);
    }

    public InteractionResult getResult() {
        return result;
    }
}
