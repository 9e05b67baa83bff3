package net.zendedex.nivarion;

import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    static {
        // The list lives under this group, so in the config file its key sits inside the "Security
        // Settings" section.
        BUILDER.push("Security Settings");
        // Only strings of exactly 32 hex characters pass, in either case. Items that fail the
        // check are not accepted, and an absent list falls back to empty.
        MD5_HASH_LIST = BUILDER.defineList(
                "WhitelistedMD5Hashes",
                Collections.emptyList(),
                obj -> obj instanceof String hash && hash.matches("^[a-fA-F0-9]{32}$")
        );
        BUILDER.pop();
        // SPEC is built only after the list is defined, so the spec contains it.
        SPEC = BUILDER.build();
    }

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MD5_HASH_LIST;
}
