/*
 * Runs a console dialogue that collects an SSD folder, build targets, SSF frameworks and features,
 * and optional tools, then shows a summary. Nothing is written until a final yes. Every prompt
 * reads from the shared Scanner sc, so answers are consumed strictly in the order run asks its
 * questions. After the yes, target property files are created, the chosen folders are copied into
 * config by copyToConfig, and shared properties are merged into each target by mergeIntoTargets.
 * Finally, deploy flags are appended to build.properties.
 */
package deployer.sailpoint.com;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Start class of the SSD Deployer: asks its questions at the console, then sets up the SSD folder
 */
public class Deployer {

	/**
	 * Every prompt reads from this one Scanner; DeployerTest assigns a Scanner over scripted
	 * answers to it before calling main.
	 */
	public static Scanner sc = new Scanner(System.in);

	/**
	 * Optional tools in the order they are asked: folder in config/SSF_Tools (its build flag is
	 * deploy followed by it), instructions, question and summary
	 */
	private static final String[][] TOOLS = {
			{ "SSTUnitTester", Messages.MSG_UNIT_TEST_INSTRUCTIONS, Messages.MSG_USE_UNIT_TESTER, Messages.MSG_DEPLOY_UNIT_TESTER_SUMMARY },
			{ "BreakGlass", Messages.MSG_BREAKGLASS_REQUEST_INSTRUCTIONS, Messages.MSG_USE_BREAKGLASS_REQUEST, Messages.MSG_DEPLOY_BREAKGLASS_ACCESS_REQUEST_SUMMARY },
			{ "EmailApprovals", Messages.MSG_EMAIL_APPROVAL_INSTRUCTIONS, Messages.MSG_USE_EMAIL_APPROVAL, Messages.MSG_DEPLOY_EMAIL_APPROVAL_SUMMARY },
			{ "EmailTemplateEditor", Messages.MSG_EMAIL_TEMPLATE_EDITOR_INSTRUCTIONS, Messages.MSG_USE_EMAIL_TEMPLATE_EDITOR, Messages.MSG_DEPLOY_EMAIL_TEMPLATE_EDITOR_SUMMARY },
			{ "EnhancedEmailNotifier", Messages.MSG_ENHANCED_EMAIL_NOTIFIER_INSTRUCTIONS, Messages.MSG_USE_ENHANCED_EMAIL_NOTIFIER, Messages.MSG_DEPLOY_ENHANCED_EMAIL_NOTIFIER_SUMMARY },
			{ "LCMAttachments", Messages.MSG_LCM_ATTACHMENTS_INSTRUCTIONS, Messages.MSG_USE_LCM_ATTACHMENTS, Messages.MSG_DEPLOY_LCM_ATTACHMENTS_SUMMARY },
			{ "PasswordExpirationReminder", Messages.MSG_PWD_EXP_REMINDER_INSTRUCTIONS, Messages.MSG_USE_PWD_EXP_REMINDER, Messages.MSG_DEPLOY_PWD_EXP_REMINDER_SUMMARY },
			{ "TaskResulter", Messages.MSG_TASK_RESULTER_INSTRUCTIONS, Messages.MSG_USE_TASK_RESULTER, Messages.MSG_DEPLOY_TASK_RESULTER_SUMMARY },
			{ "LogLevelManager", Messages.MSG_LOG_LEVEL_MANAGER_INSTRUCTIONS, Messages.MSG_USE_LOG_LEVEL_MANAGER, Messages.MSG_DEPLOY_LOG_LEVEL_MANAGER_SUMMARY } };

	/**
	 * Tools whose own target and ignorefiles properties are merged into every target's files
	 */
	private static final List<String> TOOLS_WITH_PROPERTIES = Arrays.asList("BreakGlass", "EmailApprovals", "LCMAttachments");

	/**
	 * An x at a prompt surfaces as ExitException and ends with a short message; any other
	 * exception only prints its stack trace, so main itself never throws.
	 */
	public static void main(String[] args) {
		try {
			run();
		} catch (ExitException e) {
			System.out.println(Messages.MSG_USER_HIT_X);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void run() throws Exception {
		System.out.println(Messages.MSG_INSTRUCTIONS);
		// The opening line is read whole: only x, in either case and with surrounding spaces
		// trimmed, quits, while an empty line or anything else starts the dialogue.
		if ("x".equalsIgnoreCase(sc.nextLine().trim())) {
			throw new ExitException("X key was entered.  Exiting.");
		}

		//the SSD folder
		System.out.println(Messages.MSG_BREAK);
		System.out.println(Messages.MSG_SSD_PATH_INSTRUCTIONS);
		String ssdPath = System.getProperty("user.dir");
		System.out.println(ssdPath);
		// Any answer but y discards the working directory; a y keeps it, but the loop below still
		// validates it.
		if (!isYes(Util.getInput(Messages.MSG_IS_PATH_CORRECT, sc, Messages.MSG_SSD_PATH_HELP, true))) {
			ssdPath = null;
		}
		// The invalid-path message is skipped when ssdPath is null, since then nothing has been
		// entered yet.
		while (ssdPath == null || !Util.validatePath(ssdPath)) {
			if (ssdPath != null) {
				System.out.println(Messages.MSG_INVALID_PATH);
			}
			ssdPath = Util.getInput(Messages.MSG_ENTER_PATH, sc, Messages.MSG_SSD_PATH_HELP, false);
		}
		String configPath = ssdPath + File.separator + "config";

		//targets
		System.out.println(Messages.MSG_BREAK);
		System.out.println(Messages.MSG_TARGETS_INSTRUCTIONS);
		List<String> targets = new ArrayList<String>();
		String spTarget = System.getenv("SPTARGET");
		if (spTarget != null) {
			System.out.println("SPTARGET: " + spTarget);
			// ssf is refused as a target because mergeIntoTargets skips every ssf. file, which
			// serves as a shared source; the replacement is written back into the process
			// environment.
			if (spTarget.equals("ssf")) {
				while (spTarget.equals("ssf")) {
					spTarget = Util.getInput(Messages.MSG_RESERVED_KEYWORD_WARNING, sc, Messages.MSG_TARGETS_INSTRUCTIONS, false);
				}
				// setEnv may drop every variable it is not handed, so it gets the whole environment
				Map<String, String> env = new HashMap<String, String>(System.getenv());
				env.put("SPTARGET", spTarget);
				Util.setEnv(env);
			}
			if (isYes(Util.getInput(Messages.MSG_CREATE_SP_TARGET_FILES, sc, Messages.MSG_TARGETS_INSTRUCTIONS, true))) {
				targets.add(spTarget);
			}
		}
		if (isYes(Util.getInput(Messages.MSG_CREATE_ADDITIONAL_TARGET_FILES, sc, Messages.MSG_TARGETS_INSTRUCTIONS, true))) {
			// getInput reads one word, the rest of the line holds the other targets
			String answer = Util.getInput(Messages.MSG_ENTER_TARGETS, sc, Messages.MSG_TARGETS_INSTRUCTIONS, false) + sc.nextLine();
			// Whitespace is stripped before splitting on commas, and empty pieces are dropped, so
			// "dev,  test" gives dev and test, and "a,,b" gives a and b.
			for (String target : answer.replaceAll("\\s", "").split(",")) {
				if (!target.isEmpty()) {
					targets.add(target);
				}
			}
		}

		//SSF features and frameworks
		System.out.println(Messages.MSG_BREAK);
		System.out.println(Messages.MSG_SSF_INSTRUCTIONS);
		boolean useSSF = isYes(Util.getInput(Messages.MSG_USE_SSF_QUESTION, sc, Messages.MSG_USE_SSF_HELP, true));
		List<File> components = new ArrayList<File>();
		if (useSSF) {
			System.out.println(Messages.MSG_SSF_FEATURES_INSTRUCTIONS);
			List<File> folders = new ArrayList<File>();
			// Frameworks come before features, each group sorted by name; this fixes both the
			// order of the questions and the order of copying.
			folders.addAll(listSorted(new File(configPath, "SSF_Frameworks")));
			folders.addAll(listSorted(new File(configPath, "SSF_Features")));
			// Plain files are dropped; this works because folders is an ArrayList, while
			// listSorted may return a fixed-size list.
			folders.removeIf(folder -> !folder.isDirectory());
			if (isYes(Util.getInput(Messages.MSG_SSF_FEATURES_DEPLOY_ALL, sc, Messages.MSG_SSF_FEATURES_INSTRUCTIONS, true))) {
				System.out.println(Messages.MSG_SSF_WILL_DEPLOY_ALL);
				components.addAll(folders);
			} else {
				System.out.println(Messages.MSG_SSF_DEPLOY_INDIVIDUAL);
				for (File folder : folders) {
					if (isYes(Util.getInput(folder.getName() + Messages.yn, sc, Messages.MSG_SSF_FEATURES_INSTRUCTIONS, true))) {
						components.add(folder);
					}
				}
			}
		}

		//tools
		System.out.println(Messages.MSG_BREAK);
		List<String> tools = new ArrayList<String>();
		for (String[] tool : TOOLS) {
			System.out.println(tool[1]);
			if (isYes(Util.getInput(tool[2], sc, tool[1], true))) {
				tools.add(tool[0]);
			}
		}

		//summary
		System.out.println(Messages.MSG_BREAK);
		System.out.println(Messages.MSG_SUMMARY_HEADER);
		if (useSSF) {
			// the summary ends with a line break, the chosen folders follow on the next lines
			System.out.print(Messages.MSG_DEPLOY_SSF_SUMMARY);
			for (File folder : components) {
				System.out.println(folder.getName());
			}
		}
		for (String[] tool : TOOLS) {
			if (tools.contains(tool[0])) {
				System.out.println(tool[3]);
			}
		}
		if (!useSSF && tools.isEmpty()) {
			System.out.println(Messages.MSG_DEPLOY_NO_FEATURE_ON_SUMMARY);
		}
		if (!targets.isEmpty()) {
			System.out.println(Messages.MSG_DEPLOY_TARGET_PROPS + " " + String.join(", ", targets));
		}
		// Any answer but y ends the run here, before any file is created or changed.
		if (!isYes(Util.getInput(Messages.MSG_READY_TO_DEPLOY, sc))) {
			System.out.println(Messages.MSG_DONT_DEPLOY);
			return;
		}

		//deploy
		System.out.println(Messages.MSG_BREAK);
		// Targets are created first because mergeIntoTargets only updates property files already
		// present in the SSD folder.
		for (String target : targets) {
			Util.createPropsIfNotExist(target, ssdPath);
		}
		for (File folder : components) {
			copyToConfig(folder, folder, configPath);
		}
		// The shared ssf files are merged when SSF is used, or for the unit tester alone; because
		// they are merged before any tool's files, their lines come first in each target file.
		if (useSSF || tools.contains("SSTUnitTester")) {
			mergeIntoTargets(ssdPath, new File(ssdPath, "ssf.target.properties"), new File(ssdPath, "ssf.ignorefiles.properties"));
		}
		if (tools.contains("SSTUnitTester")) {
			// The unit tester is copied like an SSF component, so its subfolders land directly
			// under config; mkdirs also creates web if it is missing.
			File unitTester = new File(configPath + File.separator + "SSF_Tools", "SSTUnitTester");
			copyToConfig(unitTester, unitTester, configPath);
			new File(ssdPath + File.separator + "web", "UTReports").mkdirs();
		}
		for (String tool : tools) {
			if (TOOLS_WITH_PROPERTIES.contains(tool)) {
				File toolFolder = new File(configPath + File.separator + "SSF_Tools", tool);
				mergeIntoTargets(ssdPath, new File(toolFolder, "target.properties"), new File(toolFolder, "ignorefiles.properties"));
			}
		}
		StringBuffer sb = new StringBuffer();
		// A flag is written for all nine tools, false for those not chosen. For example, with SSF
		// and only BreakGlass chosen: deploySSF=true, deploySSTUnitTester=false,
		// deployBreakGlass=true, and six more set to false.
		sb.append(Messages.nl + "deploySSF=" + useSSF);
		for (String[] tool : TOOLS) {
			sb.append(Messages.nl + "deploy" + tool[0] + "=" + tools.contains(tool[0]));
		}
		if (tools.contains("LCMAttachments")) {
			sb.append(Messages.nl + "runCustomScripts=true");
		}
		Util.appendPropsToFile(sb, ssdPath + File.separator + "build.properties");
		System.out.println("Updated build.properties:" + sb);
	}

	private static boolean isYes(String answer) {
		// Only y or Y counts as yes; null, an empty answer and n all count as no.
		return "y".equalsIgnoreCase(answer);
	}

	/**
	 * @return The entries of the folder in name order, none if it is missing
	 */
	private static List<File> listSorted(File folder) {
		// listFiles gives null when the folder is missing or not a directory, which becomes an
		// empty list; otherwise the array is sorted by path and wrapped in a fixed-size list.
		File[] files = folder.listFiles();
		if (files == null) {
			return new ArrayList<File>();
		}
		Arrays.sort(files);
		return Arrays.asList(files);
	}

	/**
	 * Copy every file under the folder into config, at its path relative to the component
	 * @param folder
	 * @param component
	 * @param configPath
	 * @throws Exception
	 */
	private static void copyToConfig(File folder, File component, String configPath) throws Exception {
		// component stays the top folder through the recursion while folder descends, so relative
		// paths are always measured from the component root.
		for (File file : listSorted(folder)) {
			if (file.isDirectory()) {
				copyToConfig(file, component, configPath);
			} else {
				// The stripped prefix leaves a leading separator, so the result joins configPath
				// directly. For example, C/Custom/Custom-Joiner.xml under component C is written
				// to config/Custom/Custom-Joiner.xml.
				String relative = file.getPath().substring(component.getPath().length());
				Util.copyFileUsingFileChannels(file.getPath(), configPath + relative);
			}
		}
	}

	/**
	 * Merge the given target and ignorefiles properties, where present, into those of every
	 * target in the SSD folder but ssf's own
	 * @param ssdPath
	 * @param targetProps
	 * @param ignoreFiles
	 * @throws Exception
	 */
	private static void mergeIntoTargets(String ssdPath, File targetProps, File ignoreFiles) throws Exception {
		for (File file : listSorted(new File(ssdPath))) {
			String name = file.getName();
			// Files named ssf. are the shared sources, so they are never merged into themselves.
			if (name.startsWith("ssf.")) {
				continue;
			}
			if (name.endsWith(".target.properties") && targetProps.isFile()) {
				if (Util.appendProperties(file.getPath(), targetProps.getPath())) {
					System.out.println("Updated " + name + " from " + targetProps.getPath());
				}
			} else if (name.endsWith(".ignorefiles.properties") && ignoreFiles.isFile()) {
				List<String> contents = Util.getFileContents(file.getPath());
				List<String> additions = Util.getFileContents(ignoreFiles.getPath());
				// Lines are appended only when some are missing, so running the deployer again
				// does not grow the file.
				if (!Util.isFileSuperset(contents, additions)) {
					Util.appendFileContents(file.getPath(), contents, additions);
					System.out.println("Updated " + name + " from " + ignoreFiles.getPath());
				}
			}
		}
	}

}
