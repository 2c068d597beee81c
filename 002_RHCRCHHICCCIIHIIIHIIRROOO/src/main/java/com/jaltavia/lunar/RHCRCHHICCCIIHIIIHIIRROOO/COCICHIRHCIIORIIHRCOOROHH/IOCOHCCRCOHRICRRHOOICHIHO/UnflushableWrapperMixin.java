/*
 * Adds per-render-type deferred tasks to Iris's fully buffered buffer source and its unflushable
 * wrapper. The map is created at the end of each constructor, bridge$renderUnbatchableAfter
 * appends to it, and the hook after endBatch drains it. Each type's tasks run between that type's
 * render-state setup and clear. Within a type, tasks run in the order they were added; HashMap
 * gives no fixed order between types.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.DeferredRendering;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RenderType;

import java.util.ArrayList;
import java.util.HashMap;

import net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Listing both the nested wrapper and the outer class applies these members to each, so every
 * instance has its own map.
 */
@Mixin(targets = { "net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper" }, value = { FullyBufferedMultiBufferSource.class })
public abstract class UnflushableWrapperMixin implements DeferredRendering {

    @Unique
    private HashMap<RenderType, ArrayList<Runnable>> deferredTasks;

    // Runs at each constructor's RETURN so the map exists before any task is queued; otherwise the
    // first add would hit a null field.
    @Inject(at = { @At("RETURN") }, method = { "<init>" })
    private void bridge$createMap(CallbackInfo ci) {
        this.deferredTasks = new HashMap<>();
    }

    @Override
    public void bridge$renderUnbatchableAfter(RenderType renderType, Runnable task) {
        // The list is created on a type's first use, and duplicates are kept, so a task added
        // twice runs twice.
        deferredTasks.computeIfAbsent(renderType, it -> new ArrayList<>()).add(task);
    }

    @Inject(at = { @At("RETURN") }, method = { "endBatch" })
    private void bridge$renderDeferredTasks(CallbackInfo ci) {
        // Tasks must not queue further tasks here, since that would change the map during forEach.
        deferredTasks.forEach((type, list) -> {
            type.bridge$setupRenderState();
            list.forEach(Runnable::run);
            type.bridge$clearRenderState();
        });
        // Clearing after the loop means each queued task runs once, after one endBatch.
        deferredTasks.clear();
    }
}
