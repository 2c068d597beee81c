/*
 * Uses @Overwrite to replace Sodium's static DriverWorkarounds.init with an empty body, so every
 * call returns at once.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.util.workarounds.DriverWorkarounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(DriverWorkarounds.class)
public class DriverWorkaroundsMixin {
  // Skips Sodium's driver workaround setup.
  @Overwrite
  public static void init() {
  }
}
