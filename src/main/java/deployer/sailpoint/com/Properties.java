package deployer.sailpoint.com;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A properties file that keeps the order of its lines and its comments
 */
public class Properties extends java.util.Properties {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by all instances, so a second load goes on counting after the first one
	 */
	private static int lineNo = 0;

	/**
	 * Line number to the comment or the key that stands on that line, in insertion order
	 */
	private Map<String, String> lineNumbersMap = new LinkedHashMap<String, String>();

	/**
	 * Start counting lines from the beginning again
	 */
	public static void resetLineNo() {
		lineNo = 0;
	}

	public Map<String, String> getLineNumbersMap() {
		return lineNumbersMap;
	}

	public void setLineNumbersMap(String lineNumber, String value) {
		lineNumbersMap.put(lineNumber, value);
	}

	/**
	 * Read the file line by line: comments are kept as they stand, blank lines are only counted
	 * and every other line is split at its first = into key and value
	 * @param path
	 * @throws Exception
	 */
	public void load(String path) throws Exception {
		for (String line : Util.getFileContents(path)) {
			lineNo++;
			if (line.startsWith("#")) {
				setLineNumbersMap(String.valueOf(lineNo), line);
			} else if (!line.trim().isEmpty()) {
				int split = line.indexOf('=');
				String key = (split < 0 ? line : line.substring(0, split)).trim();
				String value = split < 0 ? "" : line.substring(split + 1).trim();
				put(key, value);
				setLineNumbersMap(String.valueOf(lineNo), key);
			}
		}
	}

	/**
	 * Write the comments, then the lines in their order, each key once at its first place. The
	 * comments line of an earlier store is left out, so it is not repeated.
	 */
	@Override
	public void store(OutputStream out, String comments) throws IOException {
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out));
		String header = "#" + comments;
		bw.write(header);
		bw.newLine();
		Set<String> written = new HashSet<String>();
		for (String value : lineNumbersMap.values()) {
			if (value.equals(header)) {
				continue;
			} else if (value.startsWith("#")) {
				bw.write(value);
				bw.newLine();
			} else if (written.add(value)) {
				bw.write(value + "=" + get(value));
				bw.newLine();
			}
		}
		bw.flush();
	}

}
