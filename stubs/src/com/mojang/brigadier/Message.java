// Stand-in for Brigadier's Message (not the real library): any text that can be shown to a command user.
package com.mojang.brigadier;

public interface Message {
	String getString();
}
