// Stand-in for the Indium rendering mod: VanillaAoHelper, only the members this layer calls.
package link.infra.indium.renderer.aocalc;

public class VanillaAoHelper {
}
