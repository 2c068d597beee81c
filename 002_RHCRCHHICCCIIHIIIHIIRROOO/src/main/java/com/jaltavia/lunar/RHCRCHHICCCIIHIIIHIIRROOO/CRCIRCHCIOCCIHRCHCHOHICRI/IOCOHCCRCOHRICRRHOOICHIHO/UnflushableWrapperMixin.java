/*
 * Adds a per-render-type queue of deferred callbacks to FullyBufferedMultiBufferSource's
 * UnflushableWrapper. Callers queue a Runnable under a render type with
 * bridge$renderUnbatchableAfter. When endBatch returns, each group runs between that type's
 * render-state setup and clear, and then the queue is emptied.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.HCCRHOOCOROIOOIIRIIIRCHOC;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.OOCHCCCOICOCHOHCOCOCHOOCR;

import java.util.ArrayList;
import java.util.HashMap;

import net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = FullyBufferedMultiBufferSource.class, targets = "net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper")
public abstract class UnflushableWrapperMixin implements HCCRHOOCOROIOOIIRIIIRCHOC {

    @Unique
    private HashMap<OOCHCCCOICOCHOHCOCOCHOOCR, ArrayList<Runnable>> deferredTasks;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void bridge$createMap(final CallbackInfo info) {
        // The map is created at constructor RETURN, so it exists before any callback can be queued
        // on the instance.
        deferredTasks = new HashMap<>();
    }

    public void bridge$renderUnbatchableAfter(OOCHCCCOICOCHOHCOCOCHOOCR renderType, Runnable callback) {
        // Duplicates are kept, so the same Runnable queued twice runs twice.
        deferredTasks.computeIfAbsent(renderType, (rt) -> new ArrayList<>()).add(callback);
    }

    @Inject(method = "endBatch", at = @At("RETURN"))
    private void bridge$renderDeferredTasks(final CallbackInfo info) {
        deferredTasks.forEach((rt, list) -> {
            // The setup and clear bracket the whole list, so state is set up once per render type
            // rather than once per callback.
            rt.bridge$setupRenderState();
            list.forEach(Runnable::run);
            rt.bridge$clearRenderState();
        });
        // Clearing after the run means each callback fires only in the first endBatch after it was
        // queued.
        deferredTasks.clear();
    }
}
