// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(File file) {
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			values = new Yaml().load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		// Keys are looked up whole, so a dotted path such as a.b is not split into sections as in
		// Bukkit.
		for (Object item : (List<?>) values.getOrDefault(path, list)) {
			list.add(String.valueOf(item));
		}
		return list;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }

	public void save(File file) {
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml().dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
