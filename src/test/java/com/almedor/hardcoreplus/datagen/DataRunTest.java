/*
 * Runs the data generator into a temporary directory and compares its output with the committed
 * generated resources, file by file. Both trees are read into TreeMaps keyed by relative path.
 * Each file is parsed as JSON and normalized by sorted() so that array order does not count. The
 * two maps are then compared with equals.
 */
package com.almedor.hardcoreplus.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.neoforged.fml.loading.StandInDataRun;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J35: a data run writes the same files as the committed src/generated/resources. */
class DataRunTest {
    @Test
    void dataRunMatchesTheCommittedOutput(@TempDir Path output) throws IOException {
        // JUnit creates an empty directory for the output and removes it after the test.
        StandInDataRun.main(new String[] {"--output", output.toString()});
        assertEquals(read(Path.of("src/generated/resources")), read(output));
    }

    /** Each file as canonical JSON; the providers build some lists from sets, whose order differs per run. */
    private static Map<String, JsonElement> read(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            // Paths within one walk are unique, so the merge function never runs. Both sides use
            // the same separator, so their keys match, and the TreeMap keeps a failure diff in
            // path order.
            return files.filter(Files::isRegularFile).collect(Collectors.toMap(
                    file -> root.relativize(file).toString(), DataRunTest::canonical, (a, b) -> a, TreeMap::new));
        }
    }

    private static JsonElement canonical(Path file) {
        try {
            return sorted(JsonParser.parseString(Files.readString(file)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonElement sorted(JsonElement element) {
        if (element instanceof JsonObject object) {
            JsonObject copy = new JsonObject();
            object.entrySet().forEach(entry -> copy.add(entry.getKey(), sorted(entry.getValue())));
            return copy;
        }
        if (element instanceof JsonArray array) {
            JsonArray copy = new JsonArray();
            // Each element is normalized first and then sorted by its JSON text, so ["b","a"] and
            // ["a","b"] both become ["a","b"].
            array.asList().stream().map(DataRunTest::sorted)
                    .sorted(Comparator.comparing(JsonElement::toString)).forEach(copy::add);
            return copy;
        }
        // Primitives and JSON null need no normalizing and are returned as they are.
        return element;
    }
}
