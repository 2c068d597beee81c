package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI.BlockBridge;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RendererSettings;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.LunarClient;
import com.jaltavia.lunar.client.SodiumSupport;

import me.jellysquid.mods.sodium.client.render.chunk.compile.buffers.ChunkModelBuilder;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderContext;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderer;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TripWireBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockRenderer.class)
public class BlockRendererMixin {

    /**
     * Returns false at HEAD, so none of the method body runs for a non-excluded block while the
     * override is on.
     */
    @Inject(method = "renderModel", at = @At("HEAD"), cancellable = true)
    public void apollo$renderModel(BlockRenderContext ctx, ChunkModelBuilder buffers, CallbackInfoReturnable<Boolean> callbackInfo) {
        final RendererSettings settings = LunarClient.getInstance().getSettings().getRendererSettings();
        final Block block = ctx.state().getBlock();

        // The Object cast lets the Block be looked up in the set of BlockBridge values. Excluded
        // blocks render normally.
        if(settings.isEnabled() && settings.isOcclusionOverrideEnabled() && !settings.getExcludedBlocks().contains((BlockBridge) (Object) block)) {
            callbackInfo.setReturnValue(false);
        }
    }

    /**
     * Replaces the isTinted check in renderQuadList, with ctx captured from the target method's
     * arguments. Tripwire quads count as tinted when Sodium's tripwire option is on, and other
     * blocks keep their own flag.
     */
    @Redirect(method = "renderQuadList", at = @At(value = "INVOKE", target = "net/minecraft/client/renderer/block/model/BakedQuad.isTinted ()Z"))
    private boolean lunar$isTinted(BakedQuad instance, BlockRenderContext ctx) {
        return instance.isTinted() || ctx.state().getBlock() instanceof TripWireBlock &&
               SodiumSupport.getSodium().getOptions().getBlockRendering().getTripwireOption().get();
    }

}
