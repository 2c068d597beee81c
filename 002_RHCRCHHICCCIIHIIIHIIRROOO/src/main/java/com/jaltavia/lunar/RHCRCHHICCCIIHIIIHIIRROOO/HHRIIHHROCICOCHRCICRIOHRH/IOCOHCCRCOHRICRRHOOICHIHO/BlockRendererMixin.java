/*
 * Changes two decisions inside Sodium's BlockRenderer. At the head of renderModel it cancels a
 * whole block with a false return when three things hold: the config object used by the occlusion
 * hook is enabled, its flag is set, and the block is not in the config's block collection. A
 * redirect of BakedQuad.isTinted inside renderQuad and renderQuadList lets quads of tripwire
 * blocks count as tinted while a separate boolean setting is on. Every other quad keeps its own
 * tint flag.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;

import me.jellysquid.mods.sodium.client.render.chunk.compile.buffers.ChunkModelBuilder;
import me.jellysquid.mods.sodium.client.render.pipeline.BlockRenderer;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TripWireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockRenderer.class)
public class BlockRendererMixin {


    @Inject(method = "renderModel", at = @At("HEAD"), cancellable = true)
    public void apollo$renderModel(BlockAndTintGetter blockAndTintGetter, BlockState blockState, BlockPos blockPos, BlockPos meshPos, BakedModel bakedModel, ChunkModelBuilder chunkModelBuilder, boolean cull, long seed, CallbackInfoReturnable<Boolean> ci) {
        RHOCIORRHROCOHOOCRHHRRHCI config = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OHHCHOCHICIHRHCOHRROCOHRH().IRHHRCHORROOHICRHHHCHRHRI();
        // The block is cast through Object to the bridge interface type held by the collection, so
        // the contains check relies on every Block implementing that interface at runtime. Calling
        // setReturnValue(false) cancels renderModel and makes it return false.
        Block block = blockState.getBlock();
        // Skip rendering blocks that are not in the configured set
        if (config.isEnabled() && config.CHOIIOHHIHCORRHICRIRIORHR() && !config.HHRHOHCCOIRRIHIHHHHHOHCIH().contains((com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI) (Object) block)) ci.setReturnValue(false);

    }

    @Redirect(
            method = {"renderQuad", "renderQuadList"},
            at = @At(
                    value = "INVOKE",
                    target = "net/minecraft/client/renderer/block/model/BakedQuad.isTinted ()Z"
            )
    )
    private boolean lunar$isTinted(BakedQuad quad, BlockAndTintGetter blockAndTintGetter, BlockState blockState) {
        // The quad's own flag is tested first, so the setting chain is only read for untinted
        // quads whose block is a TripWireBlock. The blockAndTintGetter and blockState parameters
        // are captured from the arguments of the redirected method.
        return quad.isTinted() || blockState.getBlock() instanceof TripWireBlock && com.jaltavia.lunar.client.IOCOHCCRCOHRICRRHOOICHIHO.ICRCIOCRHCIHIIOCCRICCRCCR().HRCOICHRIRHRCOHIRHIOIIOCH().COORRCRIIOCORCHHIRIRHIRIR().OOOIOCOCHIIIHRRIRICIIIIHH().get();
    }
}
