// Stand-in for the Iris shader mod: IrisConfig, only the members this layer calls.
package net.coderbot.iris.config;

import java.util.Optional;

public class IrisConfig {
    public String getShaderPackName;
    public Optional<String> getShaderPackName() { return Optional.ofNullable(getShaderPackName); }
}
