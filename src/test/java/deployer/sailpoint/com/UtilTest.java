/*
 * Checks two Util helpers on small inputs: merging one target properties file into another, and
 * the prompt's help, refusal and exit handling.
 */
package deployer.sailpoint.com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Scanner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilTest {

	@TempDir
	Path dir;

	@Test
	void appendPropertiesAddsNewLinesAfterTheTargetsOwn() throws Exception {
		// b is already present, so only c=x=3 and its comment are appended; splitting at the first
		// = gives key c and value x=3, and the blank line is dropped on rewrite.
		Path target = Files.write(dir.resolve("dev.target.properties"), List.of("# own", "a=1", "", "b = 2"));
		Path ssf = Files.write(dir.resolve("ssf.target.properties"), List.of("# shared", "b=2", "c=x=3"));

		assertTrue(Util.appendProperties(target.toString(), ssf.toString()));
		assertEquals(List.of("#last updated by SSDDeployer utility...", "# own", "a=1", "b=2", "# shared", "c=x=3"),
				Files.readAllLines(target));

		// merged again, nothing is missing: the file stays as it is
		List<String> merged = Files.readAllLines(target);
		assertFalse(Util.appendProperties(target.toString(), ssf.toString()));
		assertEquals(merged, Files.readAllLines(target));
	}

	@Test
	void getInputShowsHelpRefusesOtherWordsAndExitsOnX() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			// One line of words feeds three attempts: ? prints the help, maybe is refused, and n
			// is returned.
			assertEquals("n", Util.getInput("Q?", new Scanner("? maybe n"), "the help", true));
			// x exits even when the last argument is false.
			assertThrows(ExitException.class, () -> Util.getInput("Q?", new Scanner("x"), "the help", false));
		} finally {
			System.setOut(stdout);
		}
		String printed = out.toString();
		assertTrue(printed.contains("the help"));
		assertTrue(printed.contains("Response must be y or n"));
	}

}
