// Stand-in for Brigadier's CommandDispatcher, for this mod's build and tests.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * This stub follows no redirects or forks, and execute runs one command; Brigadier does both.
     */
    public ParseResults<S> parse(String command, S source) {
        return parseNodes(root, new StringReader(command), source, new LinkedHashMap<>(), null);
    }

    // Depth first over the children this source may use; a fully read input without errors wins.
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, S source, Map<String, Object> args, Command<S> command) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            if (!child.canUse(source)) {
                continue;
            }
            StringReader reader = new StringReader(original);
            Map<String, Object> childArgs = new LinkedHashMap<>(args);
            try {
                child.parse(reader, childArgs);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException(() -> "Expected whitespace to end one argument, but found trailing data",
                            reader.getString(), reader.getCursor());
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            ParseResults<S> result;
            if (reader.canRead(2)) {
                reader.skip();
                result = parseNodes(child, reader, source, childArgs, child.getCommand());
            } else {
                result = new ParseResults<>(new CommandContext<>(source, childArgs, child.getCommand()), reader, Map.of());
            }
            if (best == null || rank(result) < rank(best)) {
                best = result;
            }
        }
        return best != null ? best : new ParseResults<>(new CommandContext<>(source, args, command), original, errors);
    }

    private static int rank(ParseResults<?> result) {
        return (result.getReader().canRead() ? 2 : 0) + (result.exceptions.isEmpty() ? 0 : 1);
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        if (reader.canRead()) {
            if (parse.exceptions.size() == 1) {
                throw parse.exceptions.values().iterator().next();
            }
            String message = reader.getCursor() == 0 ? "Unknown command" : "Incorrect argument for command";
            throw new CommandSyntaxException(() -> message, reader.getString(), reader.getCursor());
        }
        CommandContext<S> context = parse.getContext();
        if (context.getCommand() == null) {
            throw new CommandSyntaxException(() -> "Unknown command", reader.getString(), reader.getCursor());
        }
        return context.getCommand().run(context);
    }
}
