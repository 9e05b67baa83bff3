package net.zendedex.nivarion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

class ConfigTest {

    @Test
    void whitelistKeepsOnly32HexEntries() throws Exception {
        // Only the 32-character hex entry is kept, with its mixed case intact. A 16-character
        // string, a string with a non-hex 'g', and a number are all dropped.
        TestHost.write("config/nivarion-common.toml", """
                ["Security Settings"]
                    WhitelistedMD5Hashes = ["0123456789abcdef0123456789ABCDEF", "0123456789abcdef", "0123456789abcdef0123456789abcdeg", 7]
                """.getBytes(StandardCharsets.UTF_8));
        TestHost.start(Dist.DEDICATED_SERVER, null);

        assertEquals(List.of("0123456789abcdef0123456789ABCDEF"), ModConfig.MD5_HASH_LIST.get());
    }
}
