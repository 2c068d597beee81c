// Stand-in for the Indium rendering mod: Indigo, only the members this layer calls.
package link.infra.indium;

public class Indigo {
    public static final Indium.Logger LOGGER = new Indium.Logger();
}
