/*
 * Changes how sodium builds block geometry for chunks through two independent hooks. renderModel
 * is cancelled for any block missing from the filter list while the sodium options and the filter
 * are both on. The hasColor() check inside getVertexColors also reports colour for tripwire blocks
 * when the tripwire-colours render setting is on. Each hook reads options or settings afresh on
 * every call, and neither keeps state of its own.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCIIHHRHCCHRRHROOHIOCHOCC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.Compat;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.Requirement;
import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI.BlockBridge;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.Options;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.Lunar;
import com.jaltavia.lunar.client.IOCOHCCRCOHRICRRHOOICHIHO.Settings;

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
@Compat(modId = "sodium", requirement = @Requirement(version = "^0.6.0-", targets = {"net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderer"}))
public class BlockRendererMixin {

    // Cancelling at the head drops the block's whole model, so nothing of it reaches the chunk
    // build buffers. For example, with the filter on and a list holding one block type, every
    // other block passing through renderModel yields no geometry.
    @Inject(method = "renderModel", at = @At("HEAD"), cancellable = true)
    public void apollo$renderModel(BlockRenderContext context, ChunkBuildBuffers buffers, CallbackInfo info) {
        final Options options = Lunar.getInstance().getSodium().getOptions();
        // The block is looked up in the filter list through a cast to BlockBridge, the type the
        // list's contains() is checked against.
        final Block block = context.state().getBlock();
        // Only blocks in the filter list are rendered while the filter is active.
        if (options.isEnabled() && options.isFilterEnabled() && !options.getFilteredBlocks().contains((BlockBridge) (Object) block)) {
            info.cancel();
        }
    }

    // Replaces the hasColor() call made inside getVertexColors and captures the render context
    // from that method's arguments, so the block being drawn can be checked.
    @Redirect(method = "getVertexColors", at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/model/quad/BakedQuadView;hasColor()Z"))
    private boolean lunar$hasColor(BakedQuadView instance, BlockRenderContext renderContext) {
        // && binds tighter than ||, so this reads hasColor() || (tripwire && setting). Quads that
        // already carry colour keep it, and the settings lookup only happens for an uncoloured
        // quad on a TripWireBlock.
        return instance.hasColor() || renderContext.state().getBlock() instanceof TripWireBlock && Settings.getInstance().getRenderSettings().getBlockSettings().getTripwireColors().get();
    }
}
