/*
 * Changes two steps of Sodium's block renderer. renderModel is cancelled at its start for every
 * block outside the disabled-blocks set while Sodium settings are enabled with custom rendering,
 * so only blocks in that set reach Sodium's model path. Separately, the hasColor check inside
 * getVertexColors is redirected so tripwire quads are treated as colored when the tripwire render
 * option is on.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RCOIIRRHOORIOROOROICRHHOR.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.CompatMixin;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.CompatRequirement;
import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI.BlockAccessor;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.SodiumSettings;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.LunarClient;
import com.jaltavia.lunar.client.LunarOptions;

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

@CompatMixin(
    modId = "sodium",
    requirement = @CompatRequirement(version = "^0.6.0-",
        targets = "net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderer"))
@Mixin(BlockRenderer.class)
public class BlockRendererMixin {

    @Inject(method = "renderModel", at = @At("HEAD"), cancellable = true)
    public void apollo$renderModel(BlockRenderContext context, ChunkBuildBuffers buffers, CallbackInfo info) {
        SodiumSettings settings =
            LunarClient.getInstance().getSettings().getSodiumSettings();

        // The block comes from the context's state and is fetched before the check, because it is
        // needed for the disabled-set lookup.
        Block block = context.state().getBlock();

        // For example, with both flags on, a block in the disabled set renders through Sodium,
        // while any other block's model is skipped. With either flag off, every block renders
        // normally.
        if (settings.isEnabled() && settings.isCustomRendering() && !settings.getDisabledBlocks().contains((BlockAccessor) block)) {
            info.cancel();
        }
    }

    /**
     * The redirect swaps out only the hasColor call inside getVertexColors. The extra
     * BlockRenderContext parameter receives the target method's own argument, which gives access
     * to the block state.
     */
    @Redirect(method = "getVertexColors",
        at = @At(value = "INVOKE",
            target = "Lme/jellysquid/mods/sodium/client/model/quad/BakedQuadView;hasColor()Z"))
    private boolean lunar$hasColor(BakedQuadView view, BlockRenderContext context) {
        // The check short-circuits, so quads that already report a color stay colored. A quad
        // without one counts as colored only if its block is a TripWireBlock and the render
        // module's tripwire option holds true.
        return view.hasColor() || (context.state().getBlock() instanceof TripWireBlock
            && LunarOptions.getInstance()
            .getRenderModule().getTripwireOption().getValue().get());
    }
}
