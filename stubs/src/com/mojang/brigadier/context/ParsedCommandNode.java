// Stand-in for Brigadier's ParsedCommandNode (not the real library): a tree node matched during parsing and its input span.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

/**
 * Brigadier's accessors are getNode() and getRange(), not node() and range().
 */
public record ParsedCommandNode<S>(CommandNode<S> node, StringRange range) {
}
