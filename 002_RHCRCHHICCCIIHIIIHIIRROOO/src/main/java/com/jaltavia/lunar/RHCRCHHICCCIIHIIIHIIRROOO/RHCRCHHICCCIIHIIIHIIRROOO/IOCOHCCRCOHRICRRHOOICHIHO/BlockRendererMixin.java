package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RHCRCHHICCCIIHIIIHIIRROOO.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.Dependency;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.ModCompat;
import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI.LunarBlock;
import com.jaltavia.lunar.client.ShaderSupport;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.SodiumSettings;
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

@ModCompat(modId = "sodium", dependency = @Dependency(version = "^0.6.0-", targets = "net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderer"))
@Mixin(BlockRenderer.class)
public class BlockRendererMixin {

    @Inject(method = "renderModel", at = @At("HEAD"), cancellable = true)
    public void apollo$renderModel(BlockRenderContext ctx, ChunkBuildBuffers buffers, CallbackInfo ci) {
        SodiumSettings sodium = LunarClient.getInstance().getSodium().getSettings();
        Block block = ctx.state().getBlock();
        // only blocks in the list are rendered while the feature is active
        if (sodium.isEnabled() && sodium.isOcclusionCullingEnabled() && !sodium.getCullingBlacklist().contains((LunarBlock) block)) {
            ci.cancel();
        }
    }

    @Redirect(method = "getVertexColors", at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/model/quad/BakedQuadView;hasColor()Z"))
    private boolean lunar$hasColor(BakedQuadView instance, BlockRenderContext ctx) {
        return instance.hasColor() || ctx.state().getBlock() instanceof TripWireBlock && ShaderSupport.getInstance().getSettings().getOption().getSupplier().get();
    }
}
