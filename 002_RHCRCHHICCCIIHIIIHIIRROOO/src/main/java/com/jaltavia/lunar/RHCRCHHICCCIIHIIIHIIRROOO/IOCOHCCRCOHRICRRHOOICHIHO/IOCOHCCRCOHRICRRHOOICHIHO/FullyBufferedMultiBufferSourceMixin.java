/*
 * Lets callers queue Runnables keyed by a render type object, to run once endBatch has finished.
 * Tasks are grouped per render type in a map that is created when the instance is constructed. At
 * the end of endBatch, each group runs between that type's bridge$setupRenderState and
 * bridge$clearRenderState, and then the map is emptied.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.OOCHCCCOICOCHOHCOCOCHOOCR;

import java.util.ArrayList;
import java.util.HashMap;

import net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The mixin applies to FullyBufferedMultiBufferSource and to its nested UnflushableWrapper, so
 * both get the map and the hooks.
 */
@Mixin(value = FullyBufferedMultiBufferSource.class, targets = "net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper")
public abstract class FullyBufferedMultiBufferSourceMixin implements com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.HCCRHOOCOROIOOIIRIIIRCHOC {

    @Unique
    private HashMap<OOCHCCCOICOCHOHCOCOCHOOCR, ArrayList<Runnable>> deferredTasks;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void bridge$createMap(final CallbackInfo ci) {
        // The map is created at the end of construction, and bridge$renderUnbatchableAfter relies
        // on it being non-null.
        this.deferredTasks = new HashMap<>();
    }

    public void bridge$renderUnbatchableAfter(OOCHCCCOICOCHOHCOCOCHOOCR renderType, Runnable runnable) {
        // Tasks for one render type keep their insertion order in the list. Keys that are equal
        // under HashMap rules share a single list.
        deferredTasks.computeIfAbsent(renderType, key -> new ArrayList<>()).add(runnable);
    }

    @Inject(method = "endBatch", at = @At("RETURN"))
    private void bridge$renderDeferredTasks(final CallbackInfo ci) {
        // Render types are visited in HashMap order, which is unspecified, so tasks of different
        // types have no fixed order relative to each other.
        deferredTasks.forEach((renderType, tasks) -> {
            renderType.bridge$setupRenderState();
            tasks.forEach(Runnable::run);
            renderType.bridge$clearRenderState();
        });
        // Clearing after the loop means each queued task runs once, and the next endBatch starts
        // with an empty map.
        deferredTasks.clear();
    }
}
