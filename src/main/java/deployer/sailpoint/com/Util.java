package deployer.sailpoint.com;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Static Utilities and Batch functions for SSF Deployer script
 */
public class Util {

	/**
	 * Check the source path that was given
	 * @param ssdPath The new SSD install folder
	 * @return True if it appears to be a valid sailpoint_ssd folder
	 */
	public static boolean validatePath(String ssdPath) {
		boolean isValid = true;
		
		System.out.println(Messages.nl + "Validating path: " + ssdPath);
		
		//just a small amount of checks
		List<String> fileChecks = new ArrayList<String>();
		fileChecks.add("build.properties"); 
		fileChecks.add("ssf.target.properties");
		fileChecks.add("ssf.ignorefiles.properties");
		fileChecks.add("config" + File.separator + "SSF_Features"); 
		fileChecks.add("config" + File.separator + "SSF_Frameworks"); 
		fileChecks.add("config" + File.separator + "SSF_Tools");
		
		File f = null;
		for (String fc : fileChecks) {
			System.out.println("Check for file/folder: " + fc);
			f = new File(ssdPath + File.separator + fc);
			// exists() accepts either a file or a folder. The check stops at the first missing
			// entry.
			if (!f.exists()) {
				System.out.println("Missing file/folder: " + fc);
				isValid = false;
				break;
			}
		}
		
		return isValid;
		
	}
	
	/**
	 * Copy the files from one location to a destination location
	 * 
	 * @param sourcePath
	 * @param destPath
	 * @throws Exception
	 */
	public static void copyFileUsingFileChannels(String sourcePath, String destPath) throws Exception {
		
		File source = new File(sourcePath);
		File dest = new File(destPath);
		
		// destPath must have a parent component, because getParentFile returns null otherwise.
		File parentDest = dest.getParentFile();
		boolean overwrite = false;
		if (!parentDest.exists()) {
			System.out.println("Build out the parent directory: " + parentDest.getAbsolutePath());
			parentDest.mkdirs();
		}
		if (dest.exists()) {
			String question = dest.getAbsolutePath() + " already exists: " + Messages.MSG_OVERWRITE_FILE;
		    // getInput validates, so the answer is y or n. Anything but y leaves the existing file
		    // untouched without a message.
		    String answer = getInput(question, Deployer.sc);
		    if ((answer != null) && answer.equalsIgnoreCase("y"))
		    	overwrite = true;
		}
		
		if (dest.exists() && overwrite) {
			System.out.println("Copy from: " + sourcePath + Messages.nl + " to: " + destPath);
			copyFileUsingFileChannels(source, dest);
		} else if (!dest.exists()) {
			System.out.println("Copy from: " + sourcePath + Messages.nl + " to: " + destPath);
			copyFileUsingFileChannels(source, dest);
		}
	}
	
	/**
	 * Copy the files
	 * @param source
	 * @param dest
	 * @throws Exception
	 */
	public static void copyFileUsingFileChannels(File source, File dest) throws Exception {
		FileChannel inputChannel = null;
		FileChannel outputChannel = null;
	
		try {
			inputChannel = new FileInputStream(source).getChannel();
			// FileOutputStream truncates dest before the copy.
			outputChannel = new FileOutputStream(dest).getChannel();
			outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
		} finally {
			if (inputChannel != null) {
				inputChannel.close();
			}
			if (outputChannel != null) {
				outputChannel.close();
			}
		}
	}

	/**
	 * Append the given properties to the opened file 
	 * 
	 * @param sb A String Buffer of the properties
	 * @param filePath Path of the file to append
	 * @throws Exception
	 */
	public static void appendPropsToFile(StringBuffer sb, String filePath) throws Exception {
		File file = new File(filePath);
		// Opened in append mode, so existing content is kept.
		BufferedWriter bw = new BufferedWriter(new FileWriter(file, true));
		bw.write(sb.toString());
		bw.flush();
		bw.close();
	}

	/**
	 * Write the unique lines of all given contents out to the file
	 * 
	 * @param filePath
	 * @param contents
	 * @throws Exception
	 */
	@SafeVarargs
	public static void appendFileContents(String filePath, List<String>... contents) throws Exception {
		File file = new File(filePath);
		BufferedWriter bw = null;
		List<String> uniqueLines = new ArrayList<String>();
		try {
			// FileWriter opens without append, so the file is truncated and only the deduplicated
			// lines remain. The first occurrence of each line keeps its position.
			bw = new BufferedWriter(new FileWriter(file));
			for (List<String> content : contents) {
				for (String line : content) {
					if (!uniqueLines.contains(line))
						uniqueLines.add(line);
				}
			}
			for (String line : uniqueLines) {
				bw.write(line);
				bw.newLine();
			}
		} finally {
			if (bw != null) {
				bw.flush();
				bw.close();
			}
		}
	}
	
	/**
	 * Get user input to a question and ensure that y or n or ? or x was entered
	 * @param question
	 * @param sc
	 * @return
	 * @throws Exception
	 */
	public static String getInput(String question, Scanner sc) throws Exception {
		return getInput(question, sc, "Sorry, there currently is no help for this prompt.", true);
	}
	
	/**
	 * Get user input and optionally validate responses of y or n or ? or x
	 * @param question
	 * @param sc
	 * @param help
	 * @param validate
	 * @return
	 * @throws Exception
	 */
	public static String getInput(String question, Scanner sc, String help, boolean validate) throws Exception {
		
		String answer = "";
		boolean isValid = false;
		while (!isValid) {
			System.out.println(question);
			// Reads one whitespace-delimited token. "x" exits even when validate is false, and "?"
			// prints help and asks again.
			answer = sc.next();
			if ("y".equalsIgnoreCase(answer) || "n".equalsIgnoreCase(answer)) {
				isValid = true;
			} else if ("x".equalsIgnoreCase(answer)) {
				throw new ExitException("X key was entered.  Exiting.");
			} else if ("?".equalsIgnoreCase(answer)) {
				System.out.println(help);
			} else {
				// With validate off, any other token is returned as is.
				if (validate) {
					System.out.println("Response must be y or n");
				} else {
					isValid = true;
				}
			}
		}
		
		return answer;
	}
	
	/**
	 * Create the target, ignorefiles and iiq properties files if they are missing
	 * @param spTarget
	 * @param ssdPath
	 * @throws Exception
	 */
	public static void createPropsIfNotExist(String spTarget, String ssdPath) throws Exception {
		System.out.println("Creating any missing files for : " + spTarget);
				
		String target = ssdPath + File.separator + spTarget + ".target.properties";
		String ignore = ssdPath + File.separator + spTarget + ".ignorefiles.properties";
		String iiq = ssdPath + File.separator +spTarget + ".iiq.properties";
		
		File t = new File(target);
		// createNewFile returns false and leaves an existing file as it is. It throws if ssdPath
		// does not exist.
		if (t.createNewFile()) {
			System.out.println("Created file: " + spTarget + ".target.properties");
		} 
		
		File i = new File(ignore);
		if (i.createNewFile()) {
			System.out.println("Created file: " + spTarget + ".ignorefiles.properties");
		} 
		
		File q = new File(iiq);
		if (q.createNewFile()) {
			System.out.println("Created file: " + spTarget + ".iiq.properties");
		} 
	}
	
	/**
	 * Merge the entries of the second properties file into the first one
	 * @param propsPath1
	 * @param propsPath2
	 * @return True if the first file was updated
	 * @throws Exception
	 */
	public static boolean appendProperties(String propsPath1, String propsPath2) throws Exception {
		
		// Null or empty paths return false without reading or writing either file.
		if (propsPath1 == null || propsPath2 == null || propsPath1.isEmpty() || propsPath2.isEmpty()) {
			return false;
		}
		
		// Static reset, done once before either file is loaded.
		Properties.resetLineNo();
		
		//load both files in
		Properties props1 = new Properties();
		Properties props2 = new Properties();
		props1.load(propsPath1);
		props2.load(propsPath2);
		
		Map<String, String> lineNumbersMap1 = props1.getLineNumbersMap();
		Map<String, String> lineNumbersMap2 = props2.getLineNumbersMap();
		
		//then compare values within the line number maps
		if (!isMapSuperset(lineNumbersMap1, lineNumbersMap2)) {
			
			//update target files map and copy the new value in
			for (Map.Entry<String, String> entry : lineNumbersMap2.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				props1.setLineNumbersMap(key, value);
				// Values are used as property keys; "#" entries go only into the line map.
				if (!value.startsWith("#")) {
					props1.put(value, props2.get(value));
				}
			}

			// Rewrites propsPath1 in full with the merged properties.
			OutputStream out = new FileOutputStream(propsPath1);
			props1.store(out, "last updated by SSDDeployer utility...");
			
			out.flush();
			out.close();
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Are all the entries in the second map contained in the first?
	 * @param map1
	 * @param map2
	 * @return
	 */
	private static boolean isMapSuperset(Map<String, String> map1, Map<String, String> map2) {
		
		List<Boolean> found = new ArrayList<Boolean>();
		
		for (Map.Entry<String, String> entry : map2.entrySet()) {
			
			// Only values are compared, never keys. A value missing from map1 counts as a
			// difference only when it is non-empty and not a "#" line.
			String value = entry.getValue();
			
			if (map1.containsValue(entry.getValue())) {
				found.add(true);
			} else if (value != null && !value.isEmpty() && !value.startsWith("#")) {
				found.add(false);
			}
			
		}
		
		if (found.contains(false)) {
			return false;
		} else {
			return true;
		}

	}
	
	/**
	 * @return List<String> of the contents of the file
	 */
	public static List<String> getFileContents(String filePath) throws Exception {
		
		List<String> contents = new ArrayList<String>();
		File file = new File(filePath);
		Scanner scan = new Scanner(file);
		scan.useDelimiter("\\Z");
		try {
			// nextLine ignores the delimiter, so the result still holds one entry per line.
			while(scan.hasNextLine()){
				contents.add(scan.nextLine());
			}
		} finally {
			if (scan != null) {
				scan.close();
			}
		}
		
		return contents;
	}
	
	/**
	 * Are all the entries in the second list contained in the first?
	 * @param contents1
	 * @param contents2
	 * @return
	 */
	public static boolean isFileSuperset(List<String> contents1, List<String> contents2) {
		
		List<Boolean> found = new ArrayList<Boolean>();
		
		for (String line : contents2) {
			if (line != null && !line.isEmpty() && !line.startsWith("#") && contents1.contains(line)) {
				found.add(true);
			} else if (line != null && !line.isEmpty() && !line.startsWith("#") && !contents1.contains(line)) {
				found.add(false);
			}
		}
		
		if (found.contains(false)) {
			return false;
		} else {
			return true;
		}

	}
	
	/**
     	Sets the system environment variables in current jvm.

	     * @param newenv the new environment variables
	 */
    @SuppressWarnings("unchecked")
	protected static void setEnv(Map<String, String> newenv) {
        try {
            // Reaches into the JDK's private environment maps by reflection. Any failure other
            // than a missing field is only printed, so callers never see an exception and the
            // environment may be left unchanged.
            Class<?> processEnvironmentClass = Class.forName("java.lang.ProcessEnvironment");
            Field theEnvironmentField = processEnvironmentClass.getDeclaredField("theEnvironment");
            theEnvironmentField.setAccessible(true);
            Map<String, String> env = (Map<String, String>) theEnvironmentField.get(null);
            env.putAll(newenv);
            Field theCaseInsensitiveEnvironmentField = processEnvironmentClass.getDeclaredField("theCaseInsensitiveEnvironment");
            theCaseInsensitiveEnvironmentField.setAccessible(true);
            Map<String, String> cienv = (Map<String, String>)  theCaseInsensitiveEnvironmentField.get(null);
            cienv.putAll(newenv);
        } catch (NoSuchFieldException e) {
            // This fallback clears the map behind System.getenv() before copying newenv in, so
            // variables not in newenv are dropped here, unlike the merge above.
            try {
                Class[] classes = Collections.class.getDeclaredClasses();
                Map<String, String> env = System.getenv();
                for (Class cl : classes) {
                    if ("java.util.Collections$UnmodifiableMap".equals(cl.getName())) {
                        Field field = cl.getDeclaredField("m");
                        field.setAccessible(true);
                        Map<String, String> map = (Map<String, String>) field.get(env);
                        map.clear();
                        map.putAll(newenv);
                    }
                }
            } catch (Exception e2) {
               e2.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } 
    }

}
