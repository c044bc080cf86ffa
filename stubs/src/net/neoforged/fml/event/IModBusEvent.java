// Stand-in for FML's mod-bus event marker (not the real loader): events fired on a mod's own bus implement it.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
