// Stand-in for Forge's ForgeConfigSpec, for this mod's build and tests.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    // Host: reads the file (written with the defaults when absent), corrects it as Forge does and saves corrections.
    public void load(Path file) throws IOException {
        Files.createDirectories(file.toAbsolutePath().getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
            config.load();
            boolean corrected = false;
            for (ConfigValue<?> value : values) {
                Object raw = config.get(value.path);
                Object good = value.correct(raw);
                if (good != raw) {
                    config.set(value.path, good);
                    corrected = true;
                }
                value.value = good;
            }
            if (corrected) config.save();
        }
    }

    public static class Builder {
        private final List<String> group = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String path) {
            group.add(path);
            return this;
        }

        public Builder pop() {
            // With no group open this throws IndexOutOfBoundsException; Forge throws
            // IllegalArgumentException.
            group.remove(group.size() - 1);
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            List<String> full = new ArrayList<>(group);
            full.add(path);
            ConfigValue<List<? extends T>> value = new ConfigValue<>(List.copyOf(full), defaultValue, elementValidator);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> elementValidator;
        private volatile Object value;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> elementValidator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.elementValidator = elementValidator;
        }

        // An absent or non-list value becomes the default; list elements failing the validator are dropped.
        private Object correct(Object raw) {
            if (!(raw instanceof List<?> list)) return new ArrayList<>((List<?>) defaultValue);
            List<Object> kept = new ArrayList<>();
            for (Object o : list) if (elementValidator.test(o)) kept.add(o);
            // An empty list, or one the validator empties, is kept here; Forge's defineList puts
            // the default back in both cases.
            return kept.size() == list.size() ? raw : kept;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return (T) value;
        }
    }
}
