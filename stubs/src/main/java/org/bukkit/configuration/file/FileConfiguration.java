// Stand-in for the Bukkit server API (see README): a YAML file's top-level keys, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class FileConfiguration {
	private final Map<String, Object> values = new HashMap<>();

	/** The file's keys; none when the file is missing or empty. */
	public static FileConfiguration load(File file) {
		FileConfiguration config = new FileConfiguration();
		if (file.exists())
			try (InputStream in = Files.newInputStream(file.toPath())) {
				Map<String, Object> values = new Yaml().load(in);
				if (values != null)
					config.values.putAll(values);
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read " + file, e);
			}
		return config;
	}

	/** The value as text, a list's too, or null when the key is missing. */
	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : String.valueOf(value);
	}

	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	/** Each entry as text; empty when the key is missing or not a list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = values.get(path);
		if (value instanceof List)
			for (Object entry : (List<?>) value)
				list.add(String.valueOf(entry));
		return list;
	}

	/** Accepted; this stand-in gives missing keys no defaults. */
	public void setDefaults(FileConfiguration defaults) {
	}
}
