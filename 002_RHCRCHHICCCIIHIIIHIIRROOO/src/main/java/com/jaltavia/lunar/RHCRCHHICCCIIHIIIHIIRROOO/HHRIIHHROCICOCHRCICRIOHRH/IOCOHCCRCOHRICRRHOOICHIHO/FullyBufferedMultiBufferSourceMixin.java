/*
 * Lets callers queue Runnables per render type on FullyBufferedMultiBufferSource and its
 * UnflushableWrapper, then runs them when endBatch returns. bridge$renderUnbatchableAfter groups
 * the tasks by render type. At the end of each endBatch, every group runs between its type's
 * bridge$setupRenderState and bridge$clearRenderState calls, and then the queue is emptied.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO;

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

@Mixin(value = { FullyBufferedMultiBufferSource.class }, targets = { "net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper" })
public abstract class FullyBufferedMultiBufferSourceMixin implements HCCRHOOCOROIOOIIRIIIRCHOC
{
    @Unique
    private HashMap<OOCHCCCOICOCHOHCOCOCHOOCR, ArrayList<Runnable>> deferredTasks;
    
    @Inject(method = { "<init>" }, at = { @At("RETURN") })
    private void bridge$createMap(final CallbackInfo ci) {
        this.deferredTasks = new HashMap<>();
    }
    
    public void bridge$renderUnbatchableAfter(final OOCHCCCOICOCHOHCOCOCHOOCR renderType, final Runnable task) {
        // The list is created the first time a render type is used. The same Runnable added twice
        // runs twice.
        this.deferredTasks.computeIfAbsent(renderType, k -> new ArrayList<>()).add(task);
    }
    
    @Inject(method = { "endBatch" }, at = { @At("RETURN") })
    private void bridge$renderDeferredTasks(final CallbackInfo ci) {
        this.deferredTasks.forEach((renderType, tasks) -> {
            renderType.bridge$setupRenderState();
            tasks.forEach(Runnable::run);
            renderType.bridge$clearRenderState();
        });
        // Clearing comes after every group has run. If a task throws, this line is never reached
        // and the queued tasks stay for the next endBatch.
        this.deferredTasks.clear();
    }
}
