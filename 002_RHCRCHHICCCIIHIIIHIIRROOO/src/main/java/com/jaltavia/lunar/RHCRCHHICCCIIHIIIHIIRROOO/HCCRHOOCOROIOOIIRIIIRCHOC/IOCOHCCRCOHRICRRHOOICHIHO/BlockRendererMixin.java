/*
 * Adds two hooks to Sodium's block renderer. The first skips a block's whole model when filtering
 * is on and the block is not in the filtered set. The second lets tripwire quads take vertex
 * colours even when they carry no tint, if a config option is on. Both read settings on each call,
 * so a change applies to models rendered afterwards.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI.BlockBridge;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.BlockRenderOptions;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.ClientAccess;
import com.jaltavia.lunar.client.ModConfig;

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

    @Inject(method = "renderModel", at = @At("HEAD"), cancellable = true)
    public void apollo$renderModel(BlockRenderContext ctx, ChunkBuildBuffers buffers, CallbackInfo ci) {
        BlockRenderOptions blockOptions = ClientAccess.getInstance().getRenderModules().getBlockRenderOptions();
        Block block = ctx.state().getBlock();
        // The filtered set acts as an allow-list. With filtering on and a set of just stone, a
        // dirt block is cancelled and a stone block renders. The cast through Object lets the
        // block be looked up as the BlockBridge type the set holds.
        if (blockOptions.isEnabled() && blockOptions.isBlockFilteringEnabled() && !blockOptions.getFilteredBlocks().contains((BlockBridge) (Object) block))
            ci.cancel();
    }

    @Redirect(method = "getVertexColors", at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/model/quad/BakedQuadView;hasColor()Z"))
    private boolean lunar$hasColor(BakedQuadView quad, BlockRenderContext ctx) {
        // Quads that already report colour return true at once. The tripwire check and the config
        // lookup run only for uncoloured quads.
        return quad.hasColor() || ((ctx.state().getBlock() instanceof TripWireBlock) &&
                ModConfig.getConfig().getTripwireSettings().getColorSettings().getTripwireColorOption().get());
    }
}
