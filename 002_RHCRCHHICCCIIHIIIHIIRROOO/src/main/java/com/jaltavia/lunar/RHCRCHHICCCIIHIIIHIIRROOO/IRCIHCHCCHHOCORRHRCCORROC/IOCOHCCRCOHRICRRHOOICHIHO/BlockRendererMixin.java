/*
 * Hooks Sodium's chunk block renderer in two places: it skips whole block models that the block
 * filter leaves out, and it makes tripwire quads count as coloured when a module setting is on.
 * Both hooks read their settings from client singletons on every call, so a settings change takes
 * effect at the next chunk rebuild that reaches these methods.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IRCIHCHCCHHOCORRHRCCORROC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI.BlockBridge;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.BlockRenderSettings;
import com.jaltavia.lunar.client.ClientAccess;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.LunarClient;

import me.jellysquid.mods.sodium.client.model.quad.BakedQuadView;
import me.jellysquid.mods.sodium.client.render.chunk.compile.ChunkBuildBuffers;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderContext;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderer;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TripWireBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockRenderer.class)
public class BlockRendererMixin {
    /**
     * Runs before any quad is emitted, so cancelling here leaves nothing from this block in the
     * chunk build buffers.
     */
    @Inject(at = @At("HEAD"), method = "renderModel", cancellable = true)
    public void apollo$renderModel(final BlockRenderContext ctx, final ChunkBuildBuffers buffers, final CallbackInfo ci) {
        final BlockRenderSettings blockRenderSettings = LunarClient.getInstance().getApolloManager().getBlockRenderSettings();
        final Block block = ctx.state().getBlock();
        // The filter applies only when both settings are on and the block is absent from the
        // allowed set. For example, with both on and allowed = {stone}, a dirt block is cancelled
        // and a stone block renders normally.
        if (blockRenderSettings.isEnabled() && blockRenderSettings.isBlockFilterEnabled()
                && !blockRenderSettings.getAllowedBlocks().contains((BlockBridge) (Object) block)) {
            ci.cancel();
        }
    }

    /**
     * Replaces only the hasColor call inside getVertexColors; ctx is taken from that method's own
     * arguments.
     */
    @Redirect(method = "getVertexColors", at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/model/quad/BakedQuadView;hasColor()Z"))
    private boolean lunar$hasColor(final BakedQuadView instance, final BlockRenderContext ctx) {
        // && binds tighter than ||, so this reads hasColor OR (tripwire AND visible setting). A
        // quad that already has colour stays coloured.
        return instance.hasColor() || ctx.state().getBlock() instanceof TripWireBlock && ClientAccess.getInstance().getModuleManager().getTripwireModule().getVisibleSetting().get();
    }
}
