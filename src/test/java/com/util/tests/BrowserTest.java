/*
 * Drives GenericMethods' Reports and GenericBrowserUtils helpers in one Chrome session shared by
 * the whole class, against a local HTML page. Each check looks at two things: the helper's effect
 * on the page DOM, and the newest entries in the current Extent test's log. GetExtent sets up the
 * report once before the class. Before every method, createTest starts a fresh Extent test named
 * after that method and the page is reloaded, so each test begins with an empty log and a clean
 * page. The priority-1 test runs after all default-priority tests and then inspects the flushed
 * HTML report.
 */
package com.util.tests;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotEquals;
import static org.testng.Assert.assertNotNull;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.WindowType;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.support.ui.Select;
import org.testng.ITestResult;
import org.testng.Reporter;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

import com.aventstack.extentreports.Status;
import com.aventstack.extentreports.model.Log;
import com.util.GenericMethods;

/**
 * The browser and report helpers, through one GenericMethods as a caller uses it, in Chrome on
 * src/test/resources/page.html.
 */
public class BrowserTest {

	/**
	 * Reports and GenericBrowserUtils are inner classes, so both are created through this single
	 * outer instance with gm.new.
	 */
	GenericMethods gm = new GenericMethods();

	GenericMethods.Reports reports = gm.new Reports();

	WebDriver driver;

	/**
	 * A file URI to the page copied under target/test-classes, so driver.get loads it without a
	 * web server.
	 */
	String page = Paths.get("target/test-classes/page.html").toAbsolutePath().toUri().toString();

	@BeforeClass
	public void startChrome() throws Exception {
		// Runs once, before any createTest call. It names the report, its output folder, a
		// document title and the environment "QA".
		reports.GetExtent("Browser Report", "target/report", "Results", "QA");
		// The Reports helpers below take no driver, so the tests depend on startBrowser making
		// this Chrome the one those helpers act on.
		driver = gm.new GenericBrowserUtils().startBrowser("chrome");
	}

	@BeforeMethod
	public void openPage(Method method) throws Exception {
		// A new Extent test per method gives each method its own empty log. Tests that read
		// logs().get(0) or get(1) rely on this.
		reports.createTest(method.getName(), "browser test", "Smoke");
		// Reloading resets typed values, scroll position, frame focus and the page's output text
		// between tests.
		driver.get(page);
	}

	/**
	 * alwaysRun quits Chrome even if setup failed. The null check covers startChrome throwing
	 * before driver was assigned.
	 */
	@AfterClass(alwaysRun = true)
	public void quitChrome() {
		if (driver != null) {
			driver.quit();
		}
	}

	WebElement find(String id) {
		return driver.findElement(By.id(id));
	}

	List<Log> logs() {
		// All entries logged so far on the current Extent test, oldest first.
		return GenericMethods.test.getModel().getLogContext().getAll();
	}

	String lastLog() {
		// Throws IndexOutOfBoundsException when nothing has been logged yet.
		return logs().get(logs().size() - 1).getDetails();
	}

	Status lastStatus() {
		return logs().get(logs().size() - 1).getStatus();
	}

	@Test
	public void startBrowserGivesChromeAndNullForANullEmptyOrUnknownName() throws Exception {
		assertTrue(driver instanceof ChromeDriver);
		GenericMethods.GenericBrowserUtils browserUtils = gm.new GenericBrowserUtils();
		// Each of these names must yield null rather than a driver.
		assertNull(browserUtils.startBrowser(null));
		assertNull(browserUtils.startBrowser(""));
		assertNull(browserUtils.startBrowser("safari"));
	}

	@Test
	public void navigateToURLLogsTheOpenedPageAndAMismatch() throws Exception {
		reports.navigateToURL(page);
		assertEquals(driver.getTitle(), "GenericMethods test page");
		assertEquals(lastLog(), "Page Successfully Opened");
		// The browser drops the "./" segment when it loads the page, so the current URL no longer
		// equals the string passed in. The page still loads, yet the helper logs a failed
		// navigation.
		reports.navigateToURL(page.replace("page.html", "./page.html"));
		assertEquals(lastLog(), "Failed to navigate to specific URL");
		assertEquals(lastStatus(), Status.FAIL);
	}

	@Test
	public void fillFieldsAndSubmit() throws Exception {
		reports.insertDataIntoField(find("name"), "Alice");
		assertEquals(find("name").getAttribute("value"), "Alice");
		// The page writes "searched <text>" into out when go is clicked. The filter call shows the
		// same effect with "red" replacing the earlier text.
		reports.performSearchActions(find("search"), find("go"), "shoes");
		assertEquals(find("out").getText(), "searched shoes");
		reports.performFilterActions(find("search"), find("go"), "red");
		assertEquals(find("out").getText(), "searched red");
		// "12a" checks that the script-set value is stored verbatim, including the non-digit.
		reports.clearAndSendKeysWithjavascriptExecutor(find("qty"), "12a");
		assertEquals(find("qty").getAttribute("value"), "12a");
		reports.ClearAndsendKeysAndEnter(find("search"), "hat");
		assertEquals(find("out").getText(), "entered hat");
		// This call appends rather than clears: "hat" plus "s" gives "entered hats".
		reports.sendKeysAndEnterWithWait(find("search"), "s");
		assertEquals(find("out").getText(), "entered hats");
		reports.pressEnterAndTab(find("search"));
		assertEquals(driver.switchTo().activeElement().getAttribute("id"), "go");
		// Clicking out first moves focus off go, so the following script click has to trigger go
		// by itself. The search field still holds "hats".
		find("out").click();
		reports.clickWithjavascriptExecutor(find("go"));
		assertEquals(find("out").getText(), "searched hats");
	}

	@Test
	public void insertDataIntoFieldLeavesAReadOnlyFieldAndLogsIt() throws Exception {
		reports.insertDataIntoField(find("ro"), "changed");
		assertEquals(find("ro").getAttribute("value"), "keep");
		// The message is the same fixed text whichever element is passed; the read-only value
		// "keep" must survive unchanged.
		assertEquals(lastLog(), "Field inquiry_page_locators is not editable");
		assertEquals(lastStatus(), Status.FAIL);
	}

	@Test
	public void sendCurrentDateToFieldDismissesTheAlertAndTypesToday() throws Exception {
		// The expected value is formatted with the same pattern from the current date.
		reports.sendCurrentDateToField(find("date"), "dd/MM/yyyy");
		assertEquals(find("date").getAttribute("value"), new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
		reports.sendCurrentDateToField(find("ro"), "dd/MM/yyyy");
		assertEquals(lastStatus(), Status.FAIL);
	}

	@Test
	public void elementPresentAndIsFieldEditable() {
		assertTrue(reports.elementPresent(find("name")));
		assertTrue(reports.isFieldEditable(find("name")));
		// "off" is found by id, so it exists in the DOM. Both helpers must still report false for
		// it, meaning they judge more than existence.
		assertFalse(reports.elementPresent(find("off")));
		assertFalse(reports.isFieldEditable(find("off")));
	}

	@Test
	public void dropdowns() throws Exception {
		reports.selectFromDropDownByVisibleText(find("one"), "Blue");
		assertEquals(new Select(find("one")).getFirstSelectedOption().getText(), "Blue");
		// Deselecting all needs a multi-select list, which "many" is.
		reports.deselectAllFromDropDown(find("many"));
		assertTrue(new Select(find("many")).getAllSelectedOptions().isEmpty());
	}

	@Test
	public void mouseGestures() {
		reports.performMouseHoverAction(find("hover"));
		assertEquals(find("hover").getText(), "hovered");
		reports.toPerformDoubleClick(find("dbl"));
		assertEquals(find("dbl").getText(), "double clicked");
		reports.performDragDrop(find("src"), find("dst"));
		assertEquals(find("dst").getText(), "dropped");
	}

	@Test
	public void framesAlertsAndTabs() {
		// Index 0 is the first frame on the page. Switching back is needed before top-level ids
		// like "ask" can be found.
		reports.switchToFrame(driver, 0);
		assertEquals(driver.findElement(By.id("inner")).getText(), "in frame");
		reports.switchBackToDefaultContent(driver);
		// "ask" opens a confirm dialog, and the page writes its result, "true" or "false", into
		// out.
		find("ask").click();
		reports.acceptAlertPopup(driver);
		assertEquals(find("out").getText(), "true");
		find("ask").click();
		reports.dismissAlertPopup(driver);
		assertEquals(find("out").getText(), "false");
		String first = driver.getWindowHandle();
		driver.switchTo().newWindow(WindowType.TAB);
		// Focus returns to the first tab, so switchToTabs has to move to the other handle. The
		// extra tab is closed afterwards so later tests see a single window.
		driver.switchTo().window(first);
		reports.switchToTabs(driver);
		assertNotEquals(driver.getWindowHandle(), first);
		driver.close();
		driver.switchTo().window(first);
	}

	@Test
	public void scrolling() {
		reports.toPerformScrolling(0, 250);
		// The reload leaves the page at the top, so scrolling by 250 lands exactly at 250.
		assertEquals(scrollY(), 250);
		reports.toPerformScrollingTillWebElement(find("bottom"));
		assertTrue(scrollY() > 2000);
	}

	int scrollY() {
		// executeScript may return a Long or a Double, hence the cast to Number.
		return ((Number) ((JavascriptExecutor) driver).executeScript("return window.scrollY")).intValue();
	}

	@Test
	public void expandAndClickAllTabsExpandsTheCollapsedOne() throws Exception {
		reports.expandAndClickAllTabs(find("tabs"));
		assertEquals(find("tab1").getAttribute("aria-expanded"), "true");
		// Two tabs were clicked and one of them was collapsed. The two counts are joined with no
		// separator between them.
		assertEquals(lastLog(), "Total tabs clicked : 2Total tabs Expanded : 1");
	}

	@Test
	public void convertStringToDoubleDropsThousandsSeparators() throws Exception {
		// The element's text "1,234.50" becomes 1234.5 once the comma is dropped.
		assertEquals(reports.convertStringToDouble(find("amount")), 1234.5);
	}

	@Test
	public void compareStringsLogsFoundAndNotFound() {
		reports.compareStrings(find("amount").getText(), "1,234.50");
		assertEquals(lastLog(), "Expected Message Found On UI: 1,234.50");
		reports.compareStrings(find("amount").getText(), "99");
		assertEquals(lastLog(), "Expected Message Not Found On UI: 99");
		assertEquals(lastStatus(), Status.FAIL);
	}

	@Test
	public void timeStamps() {
		// The first pattern is two digits, underscore, two digits, optionally followed by seconds
		// and a fraction. The second is day-month-year_hh-mm-ss, where the month may be a word.
		assertTrue(reports.generateTimestamp().matches("\\d\\d_\\d\\d(_\\d\\d(\\.\\d+)?)?"));
		assertTrue(reports.timestamp().matches("\\d\\d-\\w+-\\d{4}_\\d\\d-\\d\\d-\\d\\d"));
	}

	@Test
	public void screenshots() throws Exception {
		String screenShot = reports.generateScreenShot("unused", "unused");
		assertTrue(screenShot.startsWith("data:image/png;base64, "));
		// The prefix "data:image/png;base64, " is 23 characters long, trailing space included, so
		// substring(23) leaves only the Base64 data.
		assertNotNull(ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(screenShot.substring(23)))));
		File jpg = new File("target/ashot.jpg");
		// Deleting the file first means the ImageIO.read below proves the helper wrote it.
		jpg.delete();
		String ashot = reports.generateAshot(jpg.getPath(), "unused");
		assertNotNull(ImageIO.read(jpg));
		assertNotNull(ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(ashot.substring(23)))));
	}

	@Test
	public void performAssertLogsAMismatchAsAnErrorWithoutThrowing() {
		reports.performAssert("a", "a", "same");
		assertEquals(logs().get(0).getStatus(), Status.PASS);
		reports.performAssert("a", "b", "differs");
		// The mismatch is logged as ERROR, and execution still reaches this line.
		assertEquals(logs().get(1).getStatus(), Status.ERROR);
	}

	@Test
	public void tearDownLogsEachOutcomeAndClosesTheWindow() throws Exception {
		// This method's own TestNG result is reused, with its status set to each outcome in turn.
		ITestResult result = Reporter.getCurrentTestResult();
		String first = driver.getWindowHandle();
		for (int status : new int[] { ITestResult.SUCCESS, ITestResult.FAILURE, ITestResult.SKIP }) {
			// Each tearDown call is expected to close the focused window, so a new tab is opened
			// first and focus returned afterwards. The handle count of 1 checks this.
			driver.switchTo().newWindow(WindowType.TAB);
			result.setStatus(status);
			reports.tearDown(result);
			driver.switchTo().window(first);
		}
		// The status goes back to STARTED so TestNG records this method by its real outcome.
		result.setStatus(ITestResult.STARTED);
		assertEquals(driver.getWindowHandles().size(), 1);
		// FAILURE produces two ERROR entries, at index 1 and 2, and the second of these carries a
		// screenshot.
		assertEquals(logs().stream().map(Log::getStatus).collect(Collectors.toList()),
				List.of(Status.PASS, Status.ERROR, Status.ERROR, Status.SKIP));
		assertTrue(logs().get(0).getDetails().contains("Test is Passed : tearDownLogsEachOutcomeAndClosesTheWindow"));
		assertFalse(logs().get(2).getScreenCaptureContext().isEmpty());
		assertTrue(logs().get(3).getDetails().contains("Test is Skippped"));
	}

	@Test(priority = 1)
	public void reportHoldsCategoriesLogsScreenshotsAndTheRunTimestamp() throws Exception {
		// These are the categories that GetExtent and createTest attached. "Smoke" comes from
		// createTest's third argument.
		assertEquals(GenericMethods.test.getModel().getCategoryContext().getAll().stream().map(a -> a.getName())
				.collect(Collectors.toList()),
				List.of("Author:QATeam", "Environment:QA", "Browser:chrome", "Regression", "Category:Smoke"));
		reports.generateLog("plain entry");
		reports.generateLogWithSS("entry with screenshot");
		reports.generateLogWithAshot("entry with ashot");
		assertFalse(logs().get(1).getScreenCaptureContext().isEmpty());
		assertFalse(logs().get(2).getScreenCaptureContext().isEmpty());
		// Screenshot files are named with the static run timestamp and a .jpg extension.
		File[] jpgs = new File(GenericMethods.AutoConstant.extentReportSSPath)
				.listFiles((dir, name) -> name.startsWith(GenericMethods.timestamp) && name.endsWith(".jpg"));
		assertNotNull(ImageIO.read(jpgs[0]));
		GenericMethods.extentReports.flush();
		// This path mirrors the report file name: the folder, a backslash, the title, a space and
		// the timestamp.
		String html = Files.readString(Paths.get("target", "report\\Browser Report " + GenericMethods.timestamp + ".html"));
		assertTrue(html.contains("entry with ashot"));
		assertTrue(html.contains("data:image/png;base64, "));
		assertTrue(html.matches("(?s).*Report Created On</td>\\s*<td>" + GenericMethods.timestamp + "</td>.*"));
	}
}
