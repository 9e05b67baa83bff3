// Stand-in for Brigadier's CommandNode (literal, argument and root nodes in one), for this mod's build and tests.
package com.mojang.brigadier.tree;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type; // null for a literal
    private final Predicate<S> requirement;
    private Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
    }

    public Command<S> getCommand() {
        return command;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    // A node registered again merges into the existing one.
    public void addChild(CommandNode<S> node) {
        CommandNode<S> child = children.get(node.name);
        if (child == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) {
            child.command = node.command;
        }
        node.children.values().forEach(child::addChild);
    }

    // The literal named by the next word if there is one, else the argument children.
    public Collection<CommandNode<S>> getRelevantNodes(StringReader input) {
        String s = input.getString();
        int end = s.indexOf(' ', input.getCursor());
        CommandNode<S> literal = children.get(s.substring(input.getCursor(), end < 0 ? s.length() : end));
        if (literal != null && literal.type == null) {
            return List.of(literal);
        }
        return children.values().stream().filter(c -> c.type != null).toList();
    }

    public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        if (type != null) {
            arguments.put(name, type.parse(reader));
            return;
        }
        String s = reader.getString();
        int start = reader.getCursor();
        int end = start + name.length();
        if (!s.startsWith(name, start) || end < s.length() && s.charAt(end) != ' ') {
            throw new CommandSyntaxException(() -> "Expected literal " + name, s, start);
        }
        while (reader.getCursor() < end) {
            reader.skip();
        }
    }
}
