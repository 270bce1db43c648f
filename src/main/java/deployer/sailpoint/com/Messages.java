/*
 * Holds the console text of an interactive setup: the welcome banner, path and target prompts, one
 * banner, yes/no question and summary per optional component, and the closing deploy prompts.
 * Every member is a public static String built once when the class initializes, by joining
 * literals with the platform line separator nl and the yes/no suffix yn. Nothing here reads input
 * or writes output. The strings carry their own leading and trailing line breaks, so they can be
 * printed as they stand. Fields initialize top to bottom, which is why nl and yn come first.
 */
package deployer.sailpoint.com;

/**
 * Declares only static fields and no methods, so its text is reached as Messages.FIELD without
 * creating an instance.
 */
public class Messages {

	/**
	 * Platform line separator, for example "\r\n" on Windows and "\n" on Linux, read once at class
	 * load; every multi-line message below is joined with it. Static fields initialize in textual
	 * order, so moving this below any field that uses it would put the text "null" where those
	 * breaks should be.
	 */
	public static String nl = System.getProperty("line.separator");
	/**
	 * Suffix for yes/no questions: the leading space separates it from the question mark and the
	 * trailing space leaves room before the typed reply, e.g. "Is the detected path correct? [y|n]
	 * ".
	 */
	public static String yn = " [y|n] ";
	
	
	/**
	 * Starts with nl so the rule never runs onto a line that lacks a newline; after output that
	 * already ended with one, this leaves a blank line above the rule.
	 */
	public static String MSG_BREAK =  nl + 
			"*******************************************************************************"
			+ nl;
	/**
	 * Single-line farewell for the x answer, with no line breaks of its own.
	 */
	public static String MSG_USER_HIT_X = "You have chosen to exit the tool. Exiting...";
	
	
	/**
	 * Opening banner whose last line is a prompt with no trailing break, so the Enter or x reply
	 * is typed on that line. The two nl after the closing rule leave one blank line before the
	 * prompt.
	 */
	public static String MSG_INSTRUCTIONS = "*******************************************************************************" + nl +
			"* Welcome to the SSD Deployer Tool.  The tool should take only a minute or two" + nl +
			"* to run.  It will ask some simple questions to help setup your SSD project.  " + nl +
			"* It will help to initialize some build properties, setup your target and     " + nl +
			"* ignore files properties, and copy SSF and SST components into the correct   " + nl +
			"* config folders." + nl +
			"* If at any point you want to exit, enter x." + nl +
			"*******************************************************************************" + nl + nl +
			"Hit enter to begin or x and enter to exit.";
	
	/**
	 * The leading nl leaves a blank line after the previous banner or answer, and the trailing nl
	 * ends the heading so the next output starts on a fresh line.
	 */
	public static String MSG_SSD_PATH_INSTRUCTIONS = nl + "The tool must first determine the path to your SSD project. " + nl;
	/**
	 * Built from yn so the reply is typed on the same line as the question.
	 */
	public static String MSG_IS_PATH_CORRECT = "Is the detected path correct?" + yn;
	/**
	 * Ends at the colon with no break of its own.
	 */
	public static String MSG_ENTER_PATH = nl + "Enter the correct path:";
	/**
	 * Two lines of help text; the second ends with nl, so the next prompt starts on a fresh line.
	 */
	public static String MSG_SSD_PATH_HELP = "Validate or enter the path where you have unzipped the SSD." + nl + 
				"It should match the location of this tool." + nl;
	/**
	 * Single-line error whose wording covers both a malformed entry and a path that does not
	 * exist.
	 */
	public static String MSG_INVALID_PATH = "The path entered is not valid or does not exist.";
	
	
	/**
	 * Banner for the target step. It says the SPTARGET environment variable is checked first and
	 * offered as the local target, and that extra targets can be entered afterwards; the two
	 * questions below follow that order.
	 */
	public static String MSG_TARGETS_INSTRUCTIONS = "*******************************************************************************" + nl +
			"* Each environment will have a unique set of target, ignorefiles, and iiq" + nl +
			"* properties.  The next steps will help to build these for your various" + nl +
			"* environments/targets.  The SPTARGET environment variable is often used for" + nl +
			"* local sandboxes.  The tool will first attempt to detect this variable.  If it" + nl +
			"* is found, you will have the option to let the tool create the properties file" + nl +
			"* for your local environment based on the SPTARGET value.  Afterward, you will" + nl +
			"* have the ability to enter additional targets and let the tool create the" + nl +
			"* properties files for each one entered." + nl +
			"*******************************************************************************" + nl;
	
	/**
	 * Asks whether to build files for the detected SPTARGET value; MSG_RESERVED_KEYWORD_WARNING
	 * names the one value the text forbids.
	 */
	public static String MSG_CREATE_SP_TARGET_FILES = nl + "Would you like to create the properties files for this SPTARGET value?" + yn;
	public static String MSG_CREATE_ADDITIONAL_TARGET_FILES = nl + "Would you like to create property files for additional targets?" + yn;
	/**
	 * States the reply format: one line of comma-separated names with whitespace dropped, so "
	 * dev, test ,prod" stands for dev, test and prod.
	 */
	public static String MSG_ENTER_TARGETS = nl + "Enter the additional targets separated with commas. Whitespace will be removed.";
	
	/**
	 * Banner for the SSF step; its last sentence defines turning a part on as copying configurable
	 * XML into the right file locations.
	 */
	public static String MSG_SSF_INSTRUCTIONS = "*******************************************************************************" + nl +
			"* The SSF Features and Frameworks is a package of reusable IdentityIQ" + nl +
			"* configurations and code used to speed up and simplify the deployment process" + nl +
			"* on IdentityIQ implementations.  It does this by abstracting and reusing" + nl +
			"* common architectures and best practices, eliminating 'nuts and bolts'" + nl +
			"* development and allowing implementers to focus on the customer requirements." + nl +
			"* The next steps will allow you to enable the package and pick individual" + nl +
			"* features and frameworks to turn on.  Turning on a framework or feature simply" + nl +
			"* means copying the configurable XML components to their correct file locations" + nl +
			"* in the SSB." + nl +
			"*******************************************************************************" + nl;
			
	/**
	 * Unlike the other yes/no questions, this one writes " [y|n]" inline instead of appending yn,
	 * so it has no trailing space and does not follow edits to yn.
	 */
	public static String MSG_USE_SSF_QUESTION = "Would you like use the SSF Features and Frameworks? [y|n]";
	/**
	 * Help lines start with " * " to set them apart from the boxed banners; the last line has no
	 * trailing nl.
	 */
	public static String MSG_USE_SSF_HELP = " * Turning on will set the build.properties property deploySSF to true and will" + nl +
			" * result in copying out all SSF-related target and ignorefiles properties."; 
	
	/**
	 * Names six features and five frameworks, and says which four frameworks come with the SSF by
	 * default; that leaves Field Value and the features as the ones chosen selectively.
	 */
	public static String MSG_SSF_FEATURES_INSTRUCTIONS = nl + "The SSF includes a number of features (Attribute Synch, Joiner, Mover, Leaver," + nl + 
			"Rehire, Terminate Identity) and frameworks (Field Value, Approvals, Role" + nl + 
			"Assignment, Provision Processor and Send Emails).  By default, if you turn on" + nl + 
			"the SSF, the Approvals, Role Assignment, Provision Processor and Send Emails" + nl + 
			"frameworks are made available.  The configurable configuration objects for the" + nl + 
			"Field Value framework and all features can be deployed selectively or all can" + nl + 
			"be deployed at once." + nl;
	
	/**
	 * Yes/no choice between the two outcomes whose text follows: MSG_SSF_WILL_DEPLOY_ALL for
	 * deploying everything and MSG_SSF_DEPLOY_INDIVIDUAL for picking parts one at a time.
	 */
	public static String MSG_SSF_FEATURES_DEPLOY_ALL = "Would you like to deploy all frameworks and features?" + yn;
	public static String MSG_SSF_WILL_DEPLOY_ALL = nl + "All SSF frameworks and features will be deployed.";
	public static String MSG_SSF_DEPLOY_INDIVIDUAL = "You have chosen to select features and frameworks individually.";
	
	
	/**
	 * Component banners start here. Each optional component has three strings that belong
	 * together: an *_INSTRUCTIONS banner, a MSG_USE_* question and a MSG_DEPLOY_*_SUMMARY, so
	 * adding a component means adding all three.
	 */
	public static String MSG_UNIT_TEST_INSTRUCTIONS = "*******************************************************************************" + nl +
			"* The Services Standard Test (SST) Unit Tester is a framework for writing and" + nl +
			"* registering unit test rules with unit test argument files.  It facilitates " + nl +
			"* better testing of atomic units of code, such as methods in a rule library. " + nl +
			"* For each unit test, you write a unit test rule and any number of arguments " + nl +
			"* files, each argument file representing a different use case or set of input" + nl +
			"* parameters.  Then you can register these in a mapping object and run all " + nl +
			"* unit tests from either the command line, a quick link or a task." + nl +
			"*******************************************************************************" + nl;
	
	
	
	public static String MSG_BREAKGLASS_REQUEST_INSTRUCTIONS = "*******************************************************************************" + nl +
			"* Break Glass Access Request is a simple use case solution intended to provide" + nl +
			"* a way for selected users to bypass the usual approval process for access" + nl +
			"* requests in emergency situations where the need for access cannot wait for" + nl +
			"* the approval process to complete.  After following the usual access request" + nl +
			"* procedure, the user is presented with a form in which they must mark a " + nl +
			"* checkbox to acknowledge use of the Break Glass procedure with no approvals;" + nl +
			"* if this is not done, the request will be treated as a normal access request" + nl +
			"* with approvals.  The configured Security Officer will receive notification of" + nl +
			"* all Break Glass requests.  The ability to use this option is granted by" + nl +
			"* membership of a 'Break Glass Users' workgroup." + nl +
			"*******************************************************************************" + nl;
	
	
	
	/**
	 * The shortest component banner; it states the one external requirement, a mail server that
	 * accepts POP3 connections.
	 */
	public static String MSG_EMAIL_APPROVAL_INSTRUCTIONS = "*******************************************************************************" + nl +
			"* Email Approvals is a tool that allows approvers to approve or reject work" + nl +
			"* items using email rather than accessing the UI.  Requires an email server" + nl +
			"* that accepts POP3 connections." + nl +
			"*******************************************************************************" + nl;
	
	
	public static String MSG_EMAIL_TEMPLATE_EDITOR_INSTRUCTIONS = "*******************************************************************************" + nl +
			"* The Email Template Editor is a tool for creating and modifying both plain" + nl +
			"* text and HTML email templates.  It includes a simple HTML editing control" + nl +
			"* that allows you to design your template in a WYSIWYG interface with no need" + nl +
			"* to edit HTML code.  Users must be members of the 'Email Template Admins'" + nl +
			"* workgroup to use this tool." + nl +
			"*******************************************************************************" + nl;
	
	
	public static String MSG_ENHANCED_EMAIL_NOTIFIER_INSTRUCTIONS = "*******************************************************************************" + nl +
			"* The Enhanced Email Notifier provides configurable options for managing the " + nl +
			"* sending and content of email notifications through IdentityIQ.  It allows the" + nl +
			"* use of different email templates depending on the value of an identity " + nl +
			"* attribute, such as language or country.  It also provides a way to merge " + nl +
			"* multiple emails for the same person into a single summary email to help " + nl +
			"* reduce the number of emails users receive from IdentityIQ." + nl +
			"*******************************************************************************" + nl;
	
	
	public static String MSG_LCM_ATTACHMENTS_INSTRUCTIONS = "*******************************************************************************" + nl +
			"* Access Request Attachments provides the ability for a requester to add " + nl +
			"* attachments to an access request to help to justify the reason for the " + nl +
			"* request or provide additional information.  These attachments are then " + nl +
			"* available for the approver to view in order to assist with the approval " + nl +
			"* decision.  This is available for IdentityIQ versions 7.0 and higher but can " + nl +
			"* be made to work with earlier versions with some manual configuration: please " + nl +
			"* refer to the documentation." + nl +
			"*******************************************************************************" + nl;
	
	
	public static String MSG_PWD_EXP_REMINDER_INSTRUCTIONS = "*******************************************************************************" + nl +
			"* Password Expiration Reminder provides a mechanism to send notifications to" + nl +
			"* users through IdentityIQ when the passwords on their accounts in integrated" + nl +
			"* target systems are about to expire.  It is also possible to configure steps" + nl +
			"* to be taken when an account password has expired." + nl +
			"*******************************************************************************" + nl;
	
	
	/**
	 * The Task Resulter and Log Level Manager banners both state a plugin framework prerequisite,
	 * while their summaries below mention only the build.properties flag.
	 */
	public static String MSG_TASK_RESULTER_INSTRUCTIONS = "*******************************************************************************" + nl +
			"* The Task Resulter provides a simple screen to view the results of account " + nl +
			"* aggregation tasks, including information unavailable in the main Task " + nl +
			"* Results page, such as aggregation duration and speed (in records per " + nl +
			"* second).  It is useful for measuring performance of your account " + nl +
			"* aggregations.  The Task Resulter can only be used with the Plugin Framework" + nl +
			"* in IdentityIQ version 7.1 and above." + nl +
			"*******************************************************************************" + nl;
	
	
	public static String MSG_LOG_LEVEL_MANAGER_INSTRUCTIONS = "*******************************************************************************" + nl +
			"* The Log Level Manager provides an easy-to-use administrative screen for " + nl +
			"* modifying the Log4j log levels of Java class loggers in IdentityIQ when " + nl +
			"* troubleshooting issues. The tool simplifies configuration of logger levels " + nl +
			"* and can remove the need to manually edit the log4j.properties file.  The " + nl +
			"* Log Level Manager can only be used with the Plugin Framework in IdentityIQ " + nl +
			"* version 7.1 and above." + nl +
			"*******************************************************************************" + nl;
	
	
	
	/**
	 * The Unit Tester question stands apart; the MSG_USE_* questions that follow are in the same
	 * order as their banners above.
	 */
	public static String MSG_USE_UNIT_TESTER = "Would you like use the SST Unit Tester?" + yn;
	
	
	public static String MSG_USE_BREAKGLASS_REQUEST = "Would you like use the BreakGlass Request Tool?" + yn;
	public static String MSG_USE_EMAIL_APPROVAL = "Would you like use the Email Approvals Tool?" + yn;
	public static String MSG_USE_EMAIL_TEMPLATE_EDITOR = "Would you like use the Email Template Editor?" + yn;
	public static String MSG_USE_ENHANCED_EMAIL_NOTIFIER = "Would you like use the Enhanced Email Notifier?" + yn;
	public static String MSG_USE_LCM_ATTACHMENTS = "Would you like use Access Request Attachments?" + yn;
	public static String MSG_USE_PWD_EXP_REMINDER = "Would you like use Password Expiration Reminder?" + yn;
	public static String MSG_USE_TASK_RESULTER = "Would you like use the Task Resulter?" + yn;
	public static String MSG_USE_LOG_LEVEL_MANAGER = "Would you like use the Log Level Manager?" + yn;
	

	/**
	 * Header of the closing recap. The MSG_DEPLOY_* summaries below describe what each yes answer
	 * changes, and MSG_DEPLOY_NO_FEATURE_ON_SUMMARY covers the case where every answer was no.
	 */
	public static String MSG_SUMMARY_HEADER =  "*******************************************************************************" +
			nl + "* SUMMARY" + nl + "*******************************************************************************" +
			nl;

	/**
	 * Ends with nl after a colon so the chosen frameworks and features can be listed beneath it.
	 */
	public static String MSG_DEPLOY_SSF_SUMMARY = "You have chosen to deploy the SSF.  This means all target and ignorefiles" + nl +
			"properties will be updated with ssf-specific properties, basic frameworks will" + nl + 
			"be made available, and the configurable configuration objects for any specific" + nl + 
			"framework or feature you've chosen to deploy will be copied into their" + nl +
			"respective config folders, usually /config/Custom and /config/RuleLibrary, and" + nl +
			"the build.properties file will be updated with deploySSF=true." + nl +
			"You have chosen to deploy the following frameworks and features:" + nl;
	
	
	/**
	 * Besides the shared target and ignorefiles update, names three file-system changes: a mapping
	 * file into /config/Custom, the ZUnitTests folder into /config, and an empty UTReports folder
	 * under /web.
	 */
	public static String MSG_DEPLOY_UNIT_TESTER_SUMMARY = "You have chosen to deploy the SST Unit Tester.  This means all target and " + nl + 
			"ignorefiles properties will be updated with ssf-specific properties, the unit" + nl +
			"test custom mapping file will be copied into the /config/Custom folder, and the" + nl +
			"ZUnitTests folder will be copied into the /config folder.  It'll create an" + nl +
			"empty UTReports folder under /web, and the build.properties file will be" + nl +
			"updated with deploySSTUnitTester=true." + nl;
			
	
	public static String MSG_DEPLOY_BREAKGLASS_ACCESS_REQUEST_SUMMARY = "You have chosen to deploy the BreakGlass Access Request Tool.  This means all" +
			nl + "target and ignorefiles properties will be updated with BreakGlass-specific" +
			nl + "properties, and the build.properties file will be updated with" + 
			nl + "deployBreakGlass=true." + nl;
	
	
	public static String MSG_DEPLOY_EMAIL_APPROVAL_SUMMARY = "You have chosen to deploy the Email Approvals Tool.  This means all target and" +
			nl + "ignorefiles properties will be updated with EmailApprovals-specific properties," +
			nl + "and the build.properties file will be updated with deployEmailApprovals=true." + nl;
		
	
	/**
	 * From here on, the editor, notifier, reminder, resulter and log level summaries name only a
	 * build.properties flag, whereas the SSF, Unit Tester, Break Glass, Email Approvals and
	 * attachments summaries also say that target and ignorefiles properties change.
	 */
	public static String MSG_DEPLOY_EMAIL_TEMPLATE_EDITOR_SUMMARY = "You have chosen to deploy the Email Template Editor.  The build.properties file" +
			nl + "will be updated with deployEmailTemplateEditor=true." + nl;
	
	
	public static String MSG_DEPLOY_ENHANCED_EMAIL_NOTIFIER_SUMMARY = "You have chosen to deploy the Enhanced Email Notifier.  The build.properties" +
			nl + "file will be updated with deployEnhancedEmailNotifier=true." + nl;
	
	
	/**
	 * The only summary that names two flags: deployLCMAttachments, and runCustomScripts, which
	 * turns on any custom build scripts.
	 */
	public static String MSG_DEPLOY_LCM_ATTACHMENTS_SUMMARY = "You have chosen to deploy Access Request Attachments.  This means all target " +
			nl + "and ignorefiles properties will be updated with related properties, and the " +
			nl + "build.properties file will be updated with deployLCMAttachments=true and" +
			nl + "runCustomScripts=true.  It will result in any custom build scripts being "+ 
			nl + "enabled." + nl;
	
	
	public static String MSG_DEPLOY_PWD_EXP_REMINDER_SUMMARY = "You have chosen to deploy Password Expiration Reminder.  The build.properties" +
			nl + "file will be updated with deployPasswordExpirationReminder=true." + nl;
	
	
	public static String MSG_DEPLOY_TASK_RESULTER_SUMMARY = "You have chosen to deploy the Task Resulter.  The build.properties" +
			nl + "file will be updated with deployTaskResulter=true." + nl;
	
	
	public static String MSG_DEPLOY_LOG_LEVEL_MANAGER_SUMMARY = "You have chosen to deploy the Log Level Manager.  The build.properties" +
			nl + "file will be updated with deployLogLevelManager=true." + nl;
	
	
	/**
	 * Lists, each set to false, the same ten deploy* flags that the per-feature summaries name;
	 * runCustomScripts is not among them. A new component's flag belongs in this list as well.
	 */
	public static String MSG_DEPLOY_NO_FEATURE_ON_SUMMARY = "No feature is selected for deployment. This means build.properties will be" +
			nl + "updated with deploySSF=false, deploySSTUnitTester=false, " +
			nl + "deployBreakGlass=false, deployEmailApprovals=false, " +
			nl + "deployEmailTemplateEditor=false, deployEnhancedEmailNotifier=false," +
			nl + "deployLCMAttachments=false, deployPasswordExpirationReminder=false" + 
			nl + "deployTaskResulter=false and deployLogLevelManager=false" + nl;
					
	
	/**
	 * Ends at the colon without nl, so the list of target names is meant to follow directly after
	 * it.
	 */
	public static String MSG_DEPLOY_TARGET_PROPS = "You have chosen to initialize iiq, target, and ignorefiles properties for one" + nl + 
			"or more target environments.  The files will be created for the following:";
	
	
	/**
	 * Final yes/no gate; MSG_DONT_DEPLOY holds the text for a no answer.
	 */
	public static String MSG_READY_TO_DEPLOY = "Are you ready to deploy?" + yn;
	public static String MSG_DONT_DEPLOY = "You have chosen not to deploy.  Exiting now.";
	
	
	/**
	 * Uses yn, so the overwrite reply is typed on the same line as the question.
	 */
	public static String MSG_OVERWRITE_FILE = "Do you want to overwrite this file?" + yn;
	
	
	/**
	 * Ends with nl so the replacement value is typed on the next line; the text rules out ssf as
	 * an SPTARGET value.
	 */
	public static String MSG_RESERVED_KEYWORD_WARNING = "SPTARGET cannot be set to ssf, please enter some other value: " + nl;


}
