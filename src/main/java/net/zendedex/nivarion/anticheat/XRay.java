/*
 * Periodically scans the loaded resources for block models or textures that would let a player see
 * through common filler blocks, and reports a hit. A client tick handler runs the scan at most
 * once per interval, timed by a timestamp that login sets and logout clears. The scan reads the
 * blockstate JSON of four filler blocks and collects the models its variants name. A model is
 * flagged if its element boxes, following parent chains, leave any cell of a 16×16×16 grid
 * uncovered, or if its resolved texture has translucent pixels. On a hit it shows a warning
 * through f_91065_ and passes a message list and the active pack names to
 * Nivarion.triggerAntiCheat.
 */
package net.zendedex.nivarion.anticheat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.zendedex.nivarion.Nivarion;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class XRay {
    /**
     * Lenient parsing lets pack JSON with loose syntax still parse; one instance is reused for
     * every blockstate and model read.
     */
    private static final Gson GSON = new GsonBuilder().setLenient().create();
    /**
     * 10000 ms means the scan runs at most once per ten seconds of wall-clock time.
     */
    private static final long CHECK_INTERVAL_MS = 10000;
    /**
     * Starting at 0 makes the interval test pass on the first eligible tick, because the current
     * time minus 0 far exceeds the interval.
     */
    private long lastCheckTime = 0;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Tick events arrive for both START and END phases; acting only on END keeps the check
        // from running twice per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // No scan runs while mc.f_91074_ is null.
        if (mc.f_91074_ == null) return;
        long currentTime = System.currentTimeMillis();
        // Example: last scan at 1000 and now 11000 gives a difference of 10000, so the scan runs
        // and the timestamp becomes 11000; the interval counts from the start of that scan.
        if (currentTime - lastCheckTime >= CHECK_INTERVAL_MS) {
            checkXRayModels();
            lastCheckTime = currentTime;
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(ClientPlayerNetworkEvent.LoggingIn event) {
        // Setting the timestamp to the login time delays the first scan until ten seconds after
        // login.
        lastCheckTime = System.currentTimeMillis();
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clearing the timestamp lets the next eligible tick scan at once, unless a later login
        // sets it again.
        lastCheckTime = 0;
    }
    /**
     * Builds a list of the display strings of the m_10524_ packs, in the order the repository
     * returns them, for the report.
     */
    private List<String> getActiveResourcePackNames() {
        List<String> packNames = new ArrayList<>();
        Minecraft mc = Minecraft.m_91087_();
        PackRepository packRepository = mc.m_91099_();
        for (Pack pack : packRepository.m_10524_()) {
            packNames.add(pack.m_10429_().getString());
        }
        return packNames;
    }

    // <editor-fold desc="Haupt-Scan-Logik und Kernerkennung">
    private void checkXRayModels() {
        Minecraft mc = Minecraft.m_91087_();
        ResourceManager resourceManager = mc.m_91098_();
        // Iteration order of a HashSet is unspecified, so which of the four blocks is checked
        // first can vary; it only decides which block stops the loop.
        Set<ResourceLocation> blocksToCheck = new HashSet<>();
        blocksToCheck.add(ResourceLocation.m_135820_("minecraft:dirt"));
        blocksToCheck.add(ResourceLocation.m_135820_("minecraft:stone"));
        blocksToCheck.add(ResourceLocation.m_135820_("minecraft:netherrack"));
        blocksToCheck.add(ResourceLocation.m_135820_("minecraft:end_stone"));

        boolean potentialXRayFound = false;
        for (ResourceLocation blockId : blocksToCheck) {
            try {
                // Each block gets a fresh visited set, so one block's blockstate never hides
                // another's.
                Set<ResourceLocation> effectiveModelIds = getEffectiveModelsFromBlockstate(resourceManager, blockId, new HashSet<>());
                if (effectiveModelIds.isEmpty()) continue;
                for (ResourceLocation effectiveModelId : effectiveModelIds) {
                    // Geometry is tested first; the texture of that model is only examined when
                    // its elements show no gap.
                    if (isXRayModelRecursive(resourceManager, effectiveModelId, new HashSet<>())) {
                        potentialXRayFound = true;
                        break;
                    }
                    // The texture lookup uses its own visited set, because the geometry walk has
                    // already filled the set it used.
                    ResourceLocation textureLoc = getTextureLocationFromModel(resourceManager, effectiveModelId, new HashSet<>());
                    if (textureLoc != null && isTextureTransparent(resourceManager, textureLoc)) {
                        potentialXRayFound = true;
                        break;
                    }
                }
            } catch (Exception e) { // No action
            }
            // A failure for one block is swallowed and the loop moves to the next block; after a
            // hit no further blocks are read.
            if (potentialXRayFound) break;
        }

        if (potentialXRayFound) {
            // The warning is passed through f_91065_ before the report is built.
            mc.f_91065_.m_93076_().m_93785_(Component.m_237113_("§cWARNING: Potentially malicious resource pack detected!"));
            StringBuilder tpNames = new StringBuilder();
            List<String> tpNamesUnformatted = getActiveResourcePackNames();
            // The separator goes only between names, so [A, B, C] becomes "A, B, C" with no
            // trailing comma.
            for (int i = 0; i < tpNamesUnformatted.size(); i++) {
                tpNames.append(tpNamesUnformatted.get(i));
                if (i + 1 < tpNamesUnformatted.size()) {
                    tpNames.append(", ");
                }
            }

            // Capacity 4 matches the most entries added; the f_91074_ entry is added only when
            // that field is non-null at this point.
            List<String> messages = new ArrayList<>(4);
            messages.add("X-Ray Texturepack entdeckt.");
            if (mc.f_91074_ != null) {
                messages.add("Spieler: " + mc.f_91074_.m_7755_().getString());
            }
            // The time is formatted in the default time zone as hours:minutes:seconds
            // day.month.year.
            messages.add("Zeitpunkt: " + new SimpleDateFormat("HH:mm:ss dd.MM.yyyy").format(new Date()));
            messages.add("Geladene Texturepacks: " + tpNames);

            StringBuilder stringBuilder = new StringBuilder();
            // This join appends ", " after every name, so [A, B] becomes "A, B, " with the
            // separator also after the last name.
            tpNamesUnformatted.forEach(s -> stringBuilder.append(s).append(", "));
            Nivarion.triggerAntiCheat(messages, 0, "Namen der Texturepacks: " + stringBuilder, tpNamesUnformatted);
        }
    }

    private Set<ResourceLocation> getEffectiveModelsFromBlockstate(ResourceManager resourceManager, ResourceLocation blockId, Set<ResourceLocation> visitedBlockstates) throws IOException {
        Set<ResourceLocation> modelLocations = new HashSet<>();
        // For minecraft:stone this builds minecraft:blockstates/stone.json in the same namespace.
        ResourceLocation blockstatePath = ResourceLocation.m_214293_(blockId.m_135827_(), "blockstates/" + blockId.m_135815_() + ".json");

        if (blockstatePath == null) return modelLocations;
        // A blockstate already in the visited set yields an empty set, which the caller skips;
        // each call from the scan passes a new set.
        if (!visitedBlockstates.add(blockstatePath)) return modelLocations;

        // A missing blockstate throws here and is caught below, which switches to the block/<name>
        // model in the same namespace.
        try (InputStream inputStream = resourceManager.m_213713_(blockstatePath).orElseThrow(() -> new RuntimeException("Blockstate not found: " + blockstatePath)).m_215507_()) {

            JsonObject blockstateJson = GSON.fromJson(new InputStreamReader(inputStream, StandardCharsets.UTF_8), JsonObject.class);

            // Only a "variants" object is read; a blockstate built from other top-level keys
            // yields an empty set, and that block is skipped.
            if (blockstateJson.has("variants")) {
                JsonObject variants = blockstateJson.getAsJsonObject("variants");
                for (String variantKey : variants.keySet()) {
                    JsonArray modelsArray;
                    JsonElement variantElement = variants.get(variantKey);
                    // A single variant object is wrapped in an array so single and list forms
                    // share one loop.
                    if (variantElement.isJsonObject()) {
                        modelsArray = new JsonArray();
                        modelsArray.add(variantElement.getAsJsonObject());
                    } else if (variantElement.isJsonArray()) {
                        modelsArray = variantElement.getAsJsonArray();
                    } else continue;

                    for (JsonElement modelEntry : modelsArray) {
                        // Entries that are not objects or lack "model" add nothing.
                        if (modelEntry.isJsonObject() && modelEntry.getAsJsonObject().has("model")) {
                            String modelPathString = modelEntry.getAsJsonObject().get("model").getAsString();
                            ResourceLocation modelRef = ResourceLocation.m_135820_(modelPathString);
                            modelLocations.add(modelRef);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Fallback: if the blockstate cannot be read, use the block model directly.
            modelLocations.add(ResourceLocation.m_214293_(blockId.m_135827_(), "block/" + blockId.m_135815_()));
        }
        // Variants that share a model collapse into one entry because the result is a set.
        return modelLocations;
    }

    private boolean isXRayModelRecursive(ResourceManager resourceManager, ResourceLocation modelId, Set<ResourceLocation> visitedModels) {
        // For block/stone this builds models/block/stone.json, the same path layout the texture
        // lookup uses.
        ResourceLocation modelPath = ResourceLocation.m_214293_(modelId.m_135827_(), "models/" + modelId.m_135815_() + ".json");
        // The shared visited set stops parent cycles; a model already seen counts as having no
        // gap.
        if (modelPath == null || !visitedModels.add(modelPath)) return false;

        // A missing or unparseable model throws and ends in the catch below, so it never counts as
        // a gap.
        try (InputStream inputStream = resourceManager.m_213713_(modelPath).orElseThrow(() -> new RuntimeException("Model not found: " + modelPath)).m_215507_()) {

            JsonObject modelJson = GSON.fromJson(new InputStreamReader(inputStream, StandardCharsets.UTF_8), JsonObject.class);
            List<JsonObject> currentModelElements = new ArrayList<>();
            // Non-object entries in "elements" are dropped.
            if (modelJson.has("elements") && modelJson.get("elements").isJsonArray()) {
                for (JsonElement elementJson : modelJson.getAsJsonArray("elements")) {
                    if (elementJson.isJsonObject()) currentModelElements.add(elementJson.getAsJsonObject());
                }
            }

            // The parent is checked first with the same visited set, so the whole chain is walked
            // at most once per model.
            if (modelJson.has("parent")) {
                String parentPath = modelJson.get("parent").getAsString();
                ResourceLocation parentModelId = ResourceLocation.m_135820_(parentPath);
                if (parentModelId != null) {
                    boolean parentHasGaps = isXRayModelRecursive(resourceManager, parentModelId, visitedModels);

                    // A child with no elements inherits its parent's shape, so a gapped parent
                    // makes the child gapped; a child with its own elements is judged by those
                    // instead.
                    if (parentHasGaps && currentModelElements.isEmpty()) return true;
                    if (parentHasGaps) return hasGapsInElements(currentModelElements, modelPath);
                }

            } else { // ROOT MODEL HANDLING
                // An empty root counts as a gap, except minecraft:block/block, which is excluded
                // by name.
                if (currentModelElements.isEmpty()) {
                    // An empty root model counts as a gap unless it is the standard block base.
                    return !modelId.equals(ResourceLocation.m_135820_("minecraft:block/block"));
                }
            }

            // A model with elements is checked for gaps; an empty child of a gap-free parent is not.
            if (currentModelElements.isEmpty() && modelJson.has("parent")) return false;
            // Reached when the parent chain has no gap or the model has no parent; a child with
            // elements is judged by its own elements, and an empty child returns false just above.
            return hasGapsInElements(currentModelElements, modelPath);

        } catch (Exception e) { return false; }
    }

    private boolean hasGapsInElements(List<JsonObject> elements, ResourceLocation modelId) {
        if (elements.isEmpty()) return true;
        // One cell per unit cube of the 16×16×16 grid.
        boolean[][][] occupiedVoxels = new boolean[16][16][16];

        for (JsonObject elementObj : elements) {
            // Elements without both corners add no cells.
            if (!elementObj.has("from") || !elementObj.has("to")) continue;
            JsonElement fromElement = elementObj.get("from");
            JsonElement toElement = elementObj.get("to");
            if (!fromElement.isJsonArray() || !toElement.isJsonArray()) continue;
            // Coordinates are rounded to whole units, so 0.4 becomes 0 and 15.6 becomes 16.
            int fromX = Math.round(fromElement.getAsJsonArray().get(0).getAsFloat());
            int fromY = Math.round(fromElement.getAsJsonArray().get(1).getAsFloat());
            int fromZ = Math.round(fromElement.getAsJsonArray().get(2).getAsFloat());
            int toX = Math.round(toElement.getAsJsonArray().get(0).getAsFloat());
            int toY = Math.round(toElement.getAsJsonArray().get(1).getAsFloat());
            int toZ = Math.round(toElement.getAsJsonArray().get(2).getAsFloat());
            // Clamping to 0..16 keeps the exclusive upper bound inside the array; -2 becomes 0 and
            // 18 becomes 16, and a corner pair with from at or above to fills nothing.
            fromX = Math.max(0, Math.min(16, fromX)); fromY = Math.max(0, Math.min(16, fromY)); fromZ = Math.max(0, Math.min(16, fromZ));
            toX = Math.max(0, Math.min(16, toX)); toY = Math.max(0, Math.min(16, toY)); toZ = Math.max(0, Math.min(16, toZ));
            // Ranges are half-open, so from [0,0,0] to [16,16,16] fills all 4096 cells, while to
            // [16,16,15] leaves the 256-cell slab at z = 15 empty.
            for (int x = fromX; x < toX; x++) for (int y = fromY; y < toY; y++) for (int z = fromZ; z < toZ; z++) occupiedVoxels[x][y][z] = true;
        }

        // The first empty cell returns true; a fully covered grid returns false.
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) for (int z = 0; z < 16; z++) if (!occupiedVoxels[x][y][z]) return true;
        return false;
    }

    /**
     * Walks the parent chain until an "all" or "particle" texture resolves to a PNG location, or
     * returns null.
     */
    private ResourceLocation getTextureLocationFromModel(ResourceManager resourceManager, ResourceLocation modelId, Set<ResourceLocation> visitedModels) {
        ResourceLocation modelPath = ResourceLocation.m_214293_(modelId.m_135827_(), "models/" + modelId.m_135815_() + ".json");
        if (modelPath == null || !visitedModels.add(modelPath)) return null;
        try {
            try (InputStream inputStream = resourceManager.m_213713_(modelPath).orElseThrow(() -> new RuntimeException("Model not found: " + modelPath)).m_215507_()) {
                JsonObject modelJson = GSON.fromJson(new InputStreamReader(inputStream, StandardCharsets.UTF_8), JsonObject.class);
                if (modelJson.has("textures") && modelJson.get("textures").isJsonObject()) {
                    JsonObject textures = modelJson.getAsJsonObject("textures");
                    // "all" is tried before "particle"; if neither resolves here, the parent is
                    // searched.
                    if (textures.has("all")) {
                        String textureRef = textures.get("all").getAsString();
                        ResourceLocation resolvedLoc = resolveTextureReference(textureRef, modelJson, resourceManager, visitedModels);
                        if (resolvedLoc != null) return resolvedLoc;
                    }
                    if (textures.has("particle")) {
                        String textureRef = textures.get("particle").getAsString();
                        ResourceLocation resolvedLoc = resolveTextureReference(textureRef, modelJson, resourceManager, visitedModels);
                        if (resolvedLoc != null) return resolvedLoc;
                    }
                }
                if (modelJson.has("parent")) {
                    String parentPath = modelJson.get("parent").getAsString();
                    ResourceLocation parentModelId = ResourceLocation.m_135820_(parentPath);
                    // The parent's result is returned as is, whether or not it is null.
                    if (parentModelId != null) return getTextureLocationFromModel(resourceManager, parentModelId, visitedModels);
                }
            }
        } catch (Exception e) { return null; }
        return null;
    }

    private ResourceLocation resolveTextureReference(String textureRef, JsonObject modelJson, ResourceManager resourceManager, Set<ResourceLocation> visitedModels) {
        // A leading "#" names another key in the same textures object, so "#all" may lead to
        // "#side" and then to "block/stone".
        if (textureRef.startsWith("#")) {
            String variableName = textureRef.substring(1);
            if (modelJson.has("textures") && modelJson.getAsJsonObject("textures").has(variableName)) {
                String resolvedPath = modelJson.getAsJsonObject("textures").get(variableName).getAsString();
                if (resolvedPath.startsWith("#"))
                    return resolveTextureReference(resolvedPath, modelJson, resourceManager, visitedModels);
                ResourceLocation baseLoc = ResourceLocation.m_135820_(resolvedPath);
                // For block/stone this gives textures/block/stone.png in the same namespace.
                if (baseLoc != null)
                    return ResourceLocation.m_214293_(baseLoc.m_135827_(), "textures/" + baseLoc.m_135815_() + ".png");
            }
            // When the variable is not defined here, the search restarts in the parent from its
            // own "all" and "particle" keys, not from the variable's name.
            if (modelJson.has("parent")) {
                String parentPath = modelJson.get("parent").getAsString();
                ResourceLocation parentModelId = ResourceLocation.m_135820_(parentPath);
                if (parentModelId != null)
                    return getTextureLocationFromModel(resourceManager, parentModelId, visitedModels);
            }
            return null;
        }
        // A plain reference maps straight to its PNG path.
        ResourceLocation baseLoc = ResourceLocation.m_135820_(textureRef);
        if (baseLoc != null)
            return ResourceLocation.m_214293_(baseLoc.m_135827_(), "textures/" + baseLoc.m_135815_() + ".png");
        return null;
    }

    private boolean isTextureTransparent(ResourceManager resourceManager, ResourceLocation textureLocation) {
        try {
            try (InputStream inputStream = resourceManager.m_213713_(textureLocation).orElseThrow(() -> new RuntimeException("Texture not found: " + textureLocation)).m_215507_()) {
                NativeImage image = NativeImage.m_85058_(inputStream);
                int transparentPixelCount = 0;
                // The product is taken as a long so large images cannot overflow an int.
                long totalPixels = (long) image.m_84982_() * image.m_85084_();
                // For a 16×16 texture one translucent pixel gives 1/256 ≈ 0.0039, far above this
                // threshold, so one such pixel is enough for any image under a million pixels.
                double transparencyRatioThreshold = 0.000001;
                for (int y = 0; y < image.m_85084_(); y++) {
                    for (int x = 0; x < image.m_84982_(); x++) {
                        int pixel = image.m_84985_(x, y);
                        // The code treats the top byte of the int from m_84985_ as alpha; any
                        // value below 255 counts as translucent.
                        int alpha = (pixel >> 24) & 0xFF;
                        if (alpha < 255) transparentPixelCount++;
                    }
                }
                // The image is closed after the count and before the ratio is returned.
                image.close();
                return (double) transparentPixelCount / totalPixels > transparencyRatioThreshold;
            }
        } catch (Exception e) { return false; }
    }
    // </editor-fold>
}
