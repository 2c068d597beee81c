// Stand-in for the Indium rendering mod: AccessAmbientOcclusionCalculator, only the members this layer calls.
package link.infra.indium.mixin.renderer;

public interface AccessAmbientOcclusionCalculator {
}
