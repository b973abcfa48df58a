/* Stand-in for the maker's telegraf configuration library: edits the plugin instances of a telegraf.conf. */
package eu.briveza.telegraf.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class FileParser {
	List<String> document;

	public FileParser(String path) throws IOException {
		document = new ArrayList<>(Files.readAllLines(Paths.get(path)));
	}

	public List<String> getDocument() {
		return document;
	}

	static String uncommented(String line) {
		return line.replaceFirst("^[\\s#]*", "");
	}

	/** First and past-the-last line of each instance of the plugin, in file order. */
	List<int[]> instances(String name) {
		List<int[]> instances = new ArrayList<>();
		for (int i = 0; i < document.size(); i++) {
			if (uncommented(document.get(i)).trim().equals("[[" + name + "]]")) {
				int end = i + 1;
				while (end < document.size() && !uncommented(document.get(end)).startsWith("["))
					end++;
				instances.add(new int[] {i, end});
			}
		}
		return instances;
	}

	public void duplicatePlugin(String name) {
		List<int[]> instances = instances(name);
		int[] first = instances.get(0);
		document.addAll(instances.get(instances.size() - 1)[1], new ArrayList<>(document.subList(first[0], first[1])));
	}

	public void changePluginComment(String name, int instance, boolean comment) {
		int[] lines = instances(name).get(instance - 1);
		if (document.get(lines[0]).startsWith("#") == comment)
			return;
		for (int i = lines[0]; i < lines[1]; i++)
			document.set(i, comment ? "# " + document.get(i) : document.get(i).replaceFirst("^# ?", ""));
	}

	public void changePropertyValue(String name, int instance, String key, String value) {
		int[] lines = instances(name).get(instance - 1);
		for (int i = lines[0] + 1; i < lines[1]; i++) {
			String line = document.get(i);
			if (uncommented(line).startsWith(key + " =")) {
				document.set(i, line.replaceFirst("^(\\s*).*", "$1") + key + " = " + value);
				return;
			}
		}
		throw new IllegalArgumentException("No " + key + " in instance " + instance + " of " + name);
	}

	public void changePropertyValues(String name, int instance, String key, List<String> values) {
		changePropertyValue(name, instance, key, values.isEmpty() ? "[]" : "[\"" + String.join("\", \"", values) + "\"]");
	}
}
