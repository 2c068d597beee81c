/*
 * Changes Sodium code during the PRE_MIXIN phase, limited to the class path given to the
 * superclass. Its method hook acts only on renderShadowPart methods that carry an Overwrite
 * annotation. Such methods get their access flags recomputed, and every other method is left as it
 * was.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO;

import com.jaltavia.lunar.RCOIIRRHOORIOROOROICRHHOR.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.ichor.HCCRHOOCOROIOOIIRIIIRCHOC;
import com.jaltavia.lunar.ichor.util.RROIORORROHIRCICIIHHOCRRI;

import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public class SodiumVertexFormatPlugin extends RROIORORROHIRCICIIHHOCRRI {

    public SodiumVertexFormatPlugin() {
        // A slash-separated internal-name prefix, not a dotted package name.
        super(new String[] {"net/coderbot/iris/compat/sodium/mixin/vertex_format/entity"});
    }

    public HCCRHOOCOROIOOIIRIIIRCHOC[] CIIRICHCICOHCORIOHIIICCCO() {
        return new HCCRHOOCOROIOOIIRIIIRCHOC[] {RHOCIORRHROCOHOOCRHHRRHCI.PRE_MIXIN};
    }

    // Only an @Overwrite renderShadowPart gets its access flags changed
    @com.jaltavia.lunar.ichor.RHOCIORRHROCOHOOCRHHRRHCI.HCCRHOOCOROIOOIIRIIIRCHOC
    public void IRCIHCHCCHHOCORRHRCCORROC(ClassNode classNode, MethodNode method) {
        // Any other method name returns at once and is left unchanged.
        if(!method.name.equals("renderShadowPart")) return;
        boolean isOverwrite = false;
        // visibleAnnotations is null when a method has no runtime-visible annotations.
        if(method.visibleAnnotations != null){
            for(AnnotationNode annotation : method.visibleAnnotations){
                // A substring test on the descriptor, so any annotation whose descriptor contains
                // "Overwrite" matches.
                if(annotation.desc.contains("Overwrite")){
                    isOverwrite = true;
                    break;
                }
            }
        }
        if(!isOverwrite)return;
        method.access = com.jaltavia.lunar.ichor.util.RHOCIORRHROCOHOOCRHHRRHCI.IIIICORICOICIRRHCHIIHROIC(method.access, false);
    }
}
