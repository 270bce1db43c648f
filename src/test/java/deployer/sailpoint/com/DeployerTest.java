/*
 * Drives Deployer.main against a fresh copy of stubs/ssd in a temporary folder, feeding typed
 * answers through Deployer.sc and capturing standard output. Each test then checks the printed
 * text and the files left in the copy. SPTARGET is cleared before each test, and the full original
 * environment is restored after it, so one test's environment change cannot reach the next.
 */
package deployer.sailpoint.com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the whole dialogue through Deployer.main on a copy of the sample SSD folder in stubs/ssd
 */
class DeployerTest {

	/**
	 * No to each of the nine tools, typed ahead on one line
	 */
	private static final String NO_TOOLS = "n n n n n n n n n";

	@TempDir
	Path ssd;

	private Map<String, String> environment;

	@BeforeEach
	void copySampleAndClearSpTarget() throws Exception {
		Path sample = Paths.get("stubs", "ssd");
		try (Stream<Path> files = Files.walk(sample)) {
			for (Path file : files.collect(Collectors.toList())) {
				// Files.walk yields the sample folder itself first, and its empty relative path
				// resolves to ssd itself; parents always come before children, so folders exist
				// before files are copied into them.
				Path copy = ssd.resolve(sample.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(copy);
				} else {
					Files.copy(file, copy);
				}
			}
		}
		environment = new HashMap<String, String>(System.getenv());
		Map<String, String> withoutSpTarget = new HashMap<String, String>(environment);
		withoutSpTarget.remove("SPTARGET");
		Util.setEnv(withoutSpTarget);
	}

	@AfterEach
	void restoreEnvironment() {
		Util.setEnv(environment);
	}

	/**
	 * Runs main on the answers, one a line, after the enter that begins
	 * @return What the dialogue printed
	 */
	private String deploy(String... answers) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			// The leading line break answers the opening line that run reads. After it each answer
			// takes one line, though a line of several words, such as NO_TOOLS, answers several
			// one-word prompts.
			Deployer.sc = new Scanner(Messages.nl + String.join(Messages.nl, answers));
			// main catches every exception, so a failure shows only in the output and the files,
			// never as a throw here.
			Deployer.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		return out.toString();
	}

	private Map<String, String> snapshot() throws Exception {
		// Sorted by relative path, with folders mapped to empty text, so comparing two snapshots
		// catches any file added, removed or changed.
		Map<String, String> contents = new TreeMap<String, String>();
		try (Stream<Path> files = Files.walk(ssd)) {
			for (Path file : files.collect(Collectors.toList())) {
				contents.put(ssd.relativize(file).toString(), Files.isDirectory(file) ? "" : Files.readString(file));
			}
		}
		return contents;
	}

	private List<String> lines(String path) throws Exception {
		return Files.readAllLines(ssd.resolve(path));
	}

	@Test
	void deploysSsfUnitTesterAndBreakGlassForTwoTargets() throws Exception {
		// Answers in order: path not correct, the path, more targets, two targets, SSF, all
		// features, unit tester, then BreakGlass yes and the other seven tools no, and finally
		// ready.
		deploy("n", ssd.toString(), "y", "dev,  test", "y", "y", "y", "y n n n n n n n", "y");

		for (String target : new String[] { "dev", "test" }) {
			assertTrue(Files.exists(ssd.resolve(target + ".iiq.properties")));
			assertEquals(List.of("#last updated by SSDDeployer utility...", lines("ssf.target.properties").get(0),
					"%%SSF_APPROVALS_ENABLED%%=true", "%%SSF_JOINER_ENABLED%%=true",
					lines("config/SSF_Tools/BreakGlass/target.properties").get(0), "%%BREAKGLASS_WORKGROUP%%=Break Glass Users"),
					lines(target + ".target.properties"));
			assertTrue(lines(target + ".ignorefiles.properties").containsAll(lines("ssf.ignorefiles.properties")));
			assertTrue(lines(target + ".ignorefiles.properties").containsAll(lines("config/SSF_Tools/BreakGlass/ignorefiles.properties")));
		}
		assertFalse(Files.exists(ssd.resolve("ssf.iiq.properties")));
		for (String copied : new String[] { "config/Custom/Custom-Joiner.xml", "config/Rule/Rule-Approvals.xml",
				"config/Custom/Custom-UnitTestMapping.xml", "config/ZUnitTests/Rule-SampleUnitTest.xml" }) {
			assertTrue(Files.exists(ssd.resolve(copied)), copied);
		}
		assertTrue(Files.isDirectory(ssd.resolve("web" + File.separator + "UTReports")));
		List<String> build = lines("build.properties");
		assertTrue(build.containsAll(List.of("deploySSF=true", "deploySSTUnitTester=true", "deployBreakGlass=true",
				"deployEmailApprovals=false", "deployLCMAttachments=false", "deployLogLevelManager=false")));
		assertFalse(build.contains("runCustomScripts=true"));
	}

	@Test
	void invalidPathIsAskedAgainAndXLeavesTheFolderUntouched() throws Exception {
		Map<String, String> before = snapshot();
		// A missing folder is refused before the real one; x at the SSF question stops the run
		// before any write.
		String printed = deploy("n", ssd.resolve("missing").toString(), ssd.toString(), "y", "dev", "x");

		assertTrue(printed.contains(Messages.MSG_INVALID_PATH));
		assertTrue(printed.contains("Validating path: " + ssd + Messages.nl));
		assertTrue(printed.contains(Messages.MSG_USER_HIT_X));
		assertEquals(before, snapshot());
	}

	@Test
	void noAtReadyToDeployLeavesTheFolderUntouched() throws Exception {
		Map<String, String> before = snapshot();
		String printed = deploy("n", ssd.toString(), "y", "dev", "y", "y", NO_TOOLS, "n");

		assertTrue(printed.contains(Messages.MSG_DONT_DEPLOY));
		assertEquals(before, snapshot());
	}

	@Test
	void spTargetSsfIsRefusedAndTheNewValueIsUsed() throws Exception {
		Map<String, String> withSsf = new HashMap<String, String>(environment);
		withSsf.put("SPTARGET", "ssf");
		Util.setEnv(withSsf);

		// The first prompt prints the warning, and the refused ssf prints it again; local is then
		// accepted, followed by no more targets, no SSF, no tools, and deploy.
		String printed = deploy("n", ssd.toString(), "ssf", "local", "y", "n", "n", NO_TOOLS, "y");

		// With limit -1, trailing empty pieces are kept, so the piece count minus one equals the
		// number of occurrences.
		assertEquals(2, printed.split(Messages.MSG_RESERVED_KEYWORD_WARNING, -1).length - 1);
		assertEquals("local", System.getenv("SPTARGET"));
		assertTrue(Files.exists(ssd.resolve("local.target.properties")));
		assertFalse(Files.exists(ssd.resolve("ssf.iiq.properties")));
		assertTrue(printed.contains(Messages.MSG_DEPLOY_NO_FEATURE_ON_SUMMARY));
		assertTrue(lines("build.properties").containsAll(List.of("deploySSF=false", "deploySSTUnitTester=false")));
	}

}
