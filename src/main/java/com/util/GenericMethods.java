/*
 * Bundles browser-test helpers as inner classes that share the enclosing object's driver and a set
 * of static fields. GenericBrowserUtils.startBrowser creates and configures a WebDriver and stores
 * it in that driver field, which Utilities and Reports then use for page actions, scrolling,
 * screenshots and closing. FileManager reads and writes .properties files and Excel workbooks
 * through the static properties, workbook, sheet, row and cell fields. Reports extends Utilities:
 * GetExtent builds the shared ExtentReports once, createTest sets the static test, and the logging
 * methods and tearDown write into that test. The inner classes are non-static, so each is created
 * from a GenericMethods instance and sees that instance's driver.
 */
package com.util;

import com.aventstack.extentreports.AnalysisStrategy;
import com.aventstack.extentreports.ExtentReports;
import com.aventstack.extentreports.ExtentTest;
import com.aventstack.extentreports.MediaEntityBuilder;
import com.aventstack.extentreports.Status;
import com.aventstack.extentreports.markuputils.ExtentColor;
import com.aventstack.extentreports.markuputils.MarkupHelper;
import com.aventstack.extentreports.reporter.ExtentHtmlReporter;
import com.aventstack.extentreports.reporter.configuration.Theme;

import io.github.bonigarcia.wdm.WebDriverManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalTime;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openqa.selenium.Alert;
import org.openqa.selenium.By;
import org.openqa.selenium.ElementNotInteractableException;
import org.openqa.selenium.InvalidElementStateException;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.edge.EdgeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.testng.ITestResult;
import org.testng.asserts.SoftAssert;

import ru.yandex.qatools.ashot.AShot;
import ru.yandex.qatools.ashot.Screenshot;
import ru.yandex.qatools.ashot.shooting.ShootingStrategies;

public class GenericMethods {

	/**
	 * Set only by startBrowser; Utilities and Reports read it implicitly, so their browser calls
	 * throw NullPointerException until a browser has started on this same enclosing instance.
	 */
	WebDriver driver;

	/**
	 * Static, so a workbook opened by one caller replaces the one another caller opened;
	 * writeToExcel and intializeExcelPath both reassign it.
	 */
	public static XSSFWorkbook workbook;

	public static XSSFSheet sheet;

	public static XSSFRow row;

	public static XSSFCell cell;

	/**
	 * One Properties object for every read and write; load merges keys into it, so keys loaded
	 * from one file stay visible when another file is read later.
	 */
	static Properties properties = new Properties();

	public static JavascriptExecutor javascriptExecutor;

	/**
	 * Static and initially null; pressEnterAndTab, ClearAndsendKeysAndEnter and
	 * sendKeysAndEnterWithWait reuse it without creating it, so a method that assigns it must run
	 * first.
	 */
	public static Actions act;

	/**
	 * The current report entry; createTest replaces it, so every log call goes to the most
	 * recently created test.
	 */
	public static ExtentTest test;

	public static ExtentReports extentReports;

	public static ExtentHtmlReporter htmlReporter;

	/**
	 * Computed once when the class loads, so every report file and screenshot name in the run
	 * shares this day-month-year_hour-minute-second value.
	 */
	public static String timestamp = new SimpleDateFormat("dd-MMM-yyyy_HH-mm-ss").format(new Date());

	/**
	 * Constants in an interface are implicitly static and final; implementing classes read them
	 * unqualified, as Reports does with propertyFile.
	 */
	public interface AutoConstant {

		public final String ReportName = "Test Automation Report";

		public final String propertyFile = "./testResources/" + "appData.properties"; // property file path

		public final String configFile = "./testResources/" + "config.properties";

		/**
		 * Resolved once from the JVM's working directory when the interface is initialised.
		 */
		public final String currentDir = System.getProperty("user.dir");

		public final String extentReportSSPath = "./extentReport/screenshot/";

		public final String reportPath = "\\extentReport\\";

		public final String screenShotPath = "./ScreenShots/";

	}

	public class GenericBrowserUtils implements AutoConstant {
		/**
		 * Returns null and starts nothing for a null, empty or unknown name; matching is
		 * case-insensitive, so "Chrome" selects Chrome. WebDriverManager resolves a matching
		 * driver binary before each driver is created.
		 */
		public WebDriver startBrowser(String browser) throws IOException, InterruptedException {
			WebDriver driver = null;

			// Incognito applies only to Chrome; Firefox and Edge are built with default options.
			ChromeOptions chromeOptions = new ChromeOptions();
			chromeOptions.addArguments("--incognito");

			if (browser == null || browser.isEmpty()) {
				System.out.println("Please provide a valid browser name");
				return null;
			}

			switch (browser.toLowerCase()) {
			case "chrome":
				WebDriverManager.chromedriver().setup();
				driver = new ChromeDriver(chromeOptions);
				break;
			case "firefox":
				WebDriverManager.firefoxdriver().setup();
				driver = new FirefoxDriver();
				break;
			case "edge":
				WebDriverManager.edgedriver().setup();
				driver = new EdgeDriver();
				break;
			default:
				System.out.println("Invalid browser name. Please provide 'chrome', 'firefox', or 'edge'.");
				return null;
			}

			driver.manage().window().maximize();
			// This 10-second implicit wait then applies to every element lookup on the driver, so
			// a lookup that finds nothing waits that long before throwing.
			driver.manage().timeouts().implicitlyWait(10, TimeUnit.SECONDS);
			Thread.sleep(2500);
			// Publishes the new driver to the enclosing instance; the local of the same name
			// shadows that field up to here.
			GenericMethods.this.driver = driver;
			return driver;
		}
	}

	public class FileManager {
		/**
		 * Loads the whole file into the shared properties before looking up key, so it returns
		 * null only when the key is in none of the files loaded so far. A missing file throws
		 * FileNotFoundException from the first open.
		 */
		public String readDataFromPropertyFile(String propertyFile, String key)
				throws FileNotFoundException, IOException {
			try (FileInputStream propertyStream = new FileInputStream(propertyFile)) {
				properties.load(propertyStream);
			}
			try (FileInputStream fileInputStream = new FileInputStream(propertyFile)) {
				properties.load(fileInputStream);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			return properties.getProperty(key);
		}

		/**
		 * Sets the key in the shared properties, then stores the whole object, including keys
		 * loaded from other files, to filePath. The stream opens in append mode, so each call adds
		 * a new block with a comment line and a date line after the existing content.
		 */
		public void writDataInPropertyFile(String filePath, String key, String data)
				throws FileNotFoundException, IOException {
			properties.setProperty(key, data);// store the key with the passed value
			try {
				File file = new File(filePath);
				try (FileOutputStream fos = new FileOutputStream(file, true)) {
					properties.store(fos, "Storing Data");
				}
				FileInputStream fis = new FileInputStream(file);
				fis.close();
			} catch (IOException io) {
				// Printed and rethrown, so callers still receive the error.
				System.out.println(io);
				throw io;
			}


		}

		/**
		 * Joins the two strings with no separator, so path must begin with one, e.g. currentDir
		 * plus "/data/book.xlsx". The result is also kept in the static workbook field.
		 */
		public XSSFWorkbook intializeExcelPath(String currentdir, String path)
				throws FileNotFoundException, IOException {
			workbook = new XSSFWorkbook(currentdir + path);
			return workbook;
		}

		/**
		 * Returns null when the row or cell is missing; only string and numeric cells are read, so
		 * boolean, formula and blank cells also give null. An unknown sheetName leaves sheet null
		 * and getRow throws NullPointerException. Indices are zero-based, as in POI.
		 */
		public Object readDataFromExcel(XSSFWorkbook workbook, String sheetName, int rowNum, int colNum)
				throws IOException {
			Object data = null;
			sheet = workbook.getSheet(sheetName);
			XSSFRow row = sheet.getRow(rowNum);

			if (row != null) {
				Cell cell = row.getCell(colNum);
				if (cell != null) {
					switch (cell.getCellType()) {
					case STRING:
						data = cell.getStringCellValue();
						break;
					case NUMERIC:
						// Dates are stored as numbers, so this check must come first; a
						// date-formatted cell returns a java.util.Date.
						if (DateUtil.isCellDateFormatted(cell)) {
							data = cell.getDateCellValue(); 
						} else {
							double numericValue = cell.getNumericCellValue();
							// A value with no fraction becomes an Integer, e.g. 42.0 gives 42,
							// while 3.5 stays a Double. The int cast saturates for values beyond
							// int's range.
							if (numericValue % 1 == 0) { 
								data = (int) numericValue;
							} else {
								data = numericValue;
							}
						}
						break;
					default:
						break;
					}
				}
			}
			return data;
		}

		/**
		 * Opens the workbook at path, or first creates an empty one there, then makes sure the
		 * sheet and row exist and writes data as a string cell. createCell replaces any cell
		 * already at colnum, so its previous value is lost.
		 */
		public void writeToExcel(String path, String sheetName, int rownum, int colnum, String data)
				throws IOException {
			// Check if the file exists
			File file = new File(path);
			if (!file.exists()) {
				// Create an empty workbook if the file doesn't exist
				workbook = new XSSFWorkbook();
				FileOutputStream fos = new FileOutputStream(path);
				workbook.write(fos);
				fos.close();
			}
			// The newly created empty file is read back here, so both cases continue through the
			// same load path.
			FileInputStream fis = new FileInputStream(path);

			workbook = new XSSFWorkbook(fis);


			// Check if the sheet exists; if not, create it
			if (workbook.getSheetIndex(sheetName) == -1) {
				workbook.createSheet(sheetName);
			}
			sheet = workbook.getSheet(sheetName);

			// Check if the row exists; if not, create it
			if (sheet.getRow(rownum) == null) {
				sheet.createRow(rownum);
			}
			row = sheet.getRow(rownum);

			cell = row.createCell(colnum);
			cell.setCellValue(data);

			//Write the workbook to the file
			FileOutputStream fos = new FileOutputStream(path);
			// Overwrites the file with the complete workbook, including sheets this call did not
			// touch.
			workbook.write(fos);
			workbook.close();
			fis.close();
			fos.close();
		}
	}

	/**
	 * These methods use the enclosing instance's driver field, which startBrowser assigns. It
	 * must be started before any of them run. test must also hold a created ExtentTest.
	 */
	public class Utilities implements AutoConstant {
		/**
		 * Waits a fixed 4 seconds after loading, then compares the browser's URL to url ignoring
		 * case; any difference, such as a trailing slash the browser adds or a redirect, logs
		 * FAIL. The console line is printed whatever the result.
		 */
		public void navigateToURL(String url) throws FileNotFoundException, IOException, Exception {

			driver.get(url); // navigate using selenium

			Thread.sleep(4000); // wait

			String currentUrl = driver.getCurrentUrl(); // verification

			System.out.println(currentUrl + " " + "==>" + " " + "Page Successfully Opened");

			if (currentUrl.equalsIgnoreCase(url)) {

				String msg = "Page Successfully Opened";

				test.log(Status.PASS, msg);

				test.log(Status.PASS, msg);
			} else {

				String msg = "Failed to navigate to specific URL";

				test.log(Status.FAIL, msg);

			}

		}

		/**
		 * selectByVisibleText throws NoSuchElementException when no option has that exact text,
		 * before anything is logged. The check reads only the first selected option, so in a
		 * multi-select an earlier selection is the one compared, using contains.
		 */
		public void selectFromDropDownByVisibleText(WebElement dropdownLocator, String text) throws InterruptedException {
			Select select = new Select(dropdownLocator);
			select.selectByVisibleText(text);
			String selectedText = select.getFirstSelectedOption().getText();
			if (selectedText.contains(text)) {
				String msg = "Value selected from dropdown: " + text;
				test.log(Status.PASS, msg);
			} else {
				String msg = "Failed to select value from dropdown: " + text;
				test.log(Status.FAIL, msg);
				try {
					test.log(Status.FAIL,msg);
				}
				catch (Exception e) {
					// a failing report entry must not stop the test
				} 
			}

		}

		/**
		 * Selenium's deselectAll throws UnsupportedOperationException on a single-select element,
		 * so this suits multi-selects only.
		 */
		public void deselectAllFromDropDown(WebElement dropdownLocator) {
			Select select = new Select(dropdownLocator);
			select.deselectAll();
			String msg = "Deselected All Values from Dropdown";
			test.log(Status.PASS, msg);
		}

		public void performMouseHoverAction(WebElement webElement) {
			// A new Actions is built for the current driver and also left in the static act, which
			// the Enter-key helpers later reuse.
			act = new Actions(driver);
			act.moveToElement(webElement).perform();
			String msg = "Mouse Hovered Successfully On Element: " + webElement.getText();
			test.log(Status.PASS, msg);
		}

		/**
		 * Uses the driver passed in, not the enclosing field; index is zero-based among the page's
		 * frames.
		 */
		public void switchToFrame(WebDriver driver, int index) {
			driver.switchTo().frame(index);
		}

		public void switchBackToDefaultContent(WebDriver driver) {
			driver.switchTo().defaultContent();
		}

		public void acceptAlertPopup(WebDriver driver) {
			// Throws NoAlertPresentException if no alert is open.
			Alert alert = driver.switchTo().alert();
			alert.accept();
		}

		public void dismissAlertPopup(WebDriver driver) {
			Alert alert = driver.switchTo().alert();
			alert.dismiss();
		}

		/**
		 * Switching through each handle leaves the driver on the last one in the set's iteration
		 * order.
		 */
		public void switchToTabs(WebDriver driver) {
			for (String windowHandle : driver.getWindowHandles()) {
				driver.switchTo().window(windowHandle);
			}
		}

		public void toPerformDoubleClick(WebElement webElement) {
			act = new Actions(driver);
			act.moveToElement(webElement).doubleClick().perform();
			String msg = "Double Clicked Successfully On Element: " + webElement.getText();
			test.log(Status.PASS, msg);
		}

		/**
		 * x and y are pixels put straight into the script; positive y scrolls down, e.g. (0, 250)
		 * moves 250 pixels down.
		 */
		public void toPerformScrolling(int x, int y) {
			javascriptExecutor = (JavascriptExecutor) driver;
			javascriptExecutor.executeScript("window.scrollBy(" + x + "," + y + ")");
		}

		public void toPerformScrollingTillWebElement(WebElement element) {
			javascriptExecutor = (JavascriptExecutor) driver;
			// scrollIntoView with no argument aligns the element's top with the top of the visible
			// area.
			javascriptExecutor.executeScript("arguments[0].scrollIntoView();", element);
		}

		/**
		 * Case-insensitive, so "Saved" matches "SAVED"; a null actual throws NullPointerException.
		 */
		public void compareStrings(String actual, String expected) {
			if (actual.equalsIgnoreCase(expected)) {
				String msg = "Expected Message Found On UI: " + expected;
				test.log(Status.PASS, msg);
			} else {
				String msg = "Expected Message Not Found On UI: " + expected;
				test.log(Status.FAIL, msg);
			}
		}

		public void performDragDrop(WebElement sourceElement, WebElement targetElement) {
			act = new Actions(driver);
			act.dragAndDrop(sourceElement, targetElement).perform();
		}

		public String generateTimestamp() {
			// Turns LocalTime's text, e.g. 14:07:09.123, into 14_07_09.123 so it can be used in a
			// filename; the number of fraction digits varies.
			return LocalTime.now().toString().replace(":", "_");
		}

		/**
		 * True if the element is displayed or, failing that, enabled, so a hidden but enabled
		 * element counts as present. Only the two caught exceptions map to false; others
		 * propagate.
		 */
		public boolean elementPresent(WebElement webElement) {
			try {
				if(webElement.isDisplayed() || webElement.isEnabled()) {
					return true;
				}
				else {
					return false;
				}			
			}
			catch (NoSuchElementException e) {
				return false;
			}
			catch(ElementNotInteractableException e) {
				return false;
			}
		}

		/**
		 * Scrolls first, then requires both elementPresent and isFieldEditable, whose probe itself
		 * types and clears text. The field is emptied by a right-click, Ctrl+A and Backspace
		 * before data is typed.
		 */
		public void insertDataIntoField(WebElement webElement, String data) throws InterruptedException {
			javascriptExecutor = (JavascriptExecutor) driver;
			javascriptExecutor.executeScript("arguments[0].scrollIntoView();", webElement);
			if (elementPresent(webElement) && isFieldEditable(webElement)) {
				act = new Actions(driver);
				act.moveToElement(webElement).contextClick().keyDown(Keys.CONTROL).sendKeys("a").keyUp(Keys.CONTROL)
				.sendKeys(Keys.BACK_SPACE).perform();
				webElement.sendKeys(data);
				String msg = "Successfully Entered Data: " + data;
				test.log(Status.PASS, msg);
			} else {
				String msg = "Field inquiry_page_locators is not editable";
				test.log(Status.FAIL, msg);
			}
		}

		public void performSearchActions(WebElement searchField, WebElement searchButton, String data)
				throws InterruptedException {
			// The button is clicked whether or not the field accepted the data.
			insertDataIntoField(searchField, data);
			searchButton.click();
			String msg = "Search actions performed with data: " + data;
			test.log(Status.PASS, msg);
		}

		/**
		 * Setting the type attribute to text lets a date or number input take free text before it
		 * is cleared and typed into.
		 */
		public void clearAndSendKeysWithjavascriptExecutor(WebElement element, String value)
				throws InterruptedException {
			javascriptExecutor = (JavascriptExecutor) driver;
			javascriptExecutor.executeScript("arguments[0].scrollIntoView();",element);
			javascriptExecutor.executeScript("arguments[0].type='text';", element);
			Thread.sleep(500);
			act=new Actions(driver);
			act.moveToElement(element ).contextClick().keyDown(Keys.CONTROL).sendKeys("a").keyUp(Keys.CONTROL).sendKeys(Keys.BACK_SPACE).perform();
			element.sendKeys(value);
			Thread.sleep(1000);
			String msg = "Field Data Successfully Entered: " + value;
			test.log(Status.PASS, msg);
		}

		public void pressEnterAndTab(WebElement element) throws InterruptedException {
			Thread.sleep(500);
			// Uses the act left by an earlier Actions-based method; if none ran, act is null here.
			act.moveToElement(element).keyDown(Keys.ENTER).perform();
			Thread.sleep(500);
			act.moveToElement(element).keyDown(Keys.TAB).perform();
			String msg = "Successfully press Enter& Tab";
			test.log(Status.PASS, msg);
		}

		public void ClearAndsendKeysAndEnter(WebElement element, String value)
				throws InterruptedException {
			// clear() empties the field through WebDriver, unlike the select-all keystrokes in
			// insertDataIntoField; act must already be set, as in pressEnterAndTab.
			element.clear();
			Thread.sleep(500);
			element.sendKeys(value);
			Thread.sleep(1000);
			act.moveToElement(element).keyDown(Keys.ENTER).perform();
			String msg = "Field Data Successfully Entered: " + value;
			test.log(Status.PASS, msg);
		}

		public void clickWithjavascriptExecutor(WebElement element) throws InterruptedException {
			javascriptExecutor = (JavascriptExecutor)driver;
			javascriptExecutor.executeScript("arguments[0].scrollIntoView();", element);
			Thread.sleep(1000);
			// Clicks through JavaScript, so the click reaches the element even when another
			// element covers it, and no native mouse event is produced.
			javascriptExecutor.executeScript("arguments[0].click();",element);
			String msg = "Successfully Clicked";
			test.log(Status.PASS, msg);
		}

		/**
		 * Needs act already set, like pressEnterAndTab; the PASS entry is written before Enter is
		 * pressed.
		 */
		public void sendKeysAndEnterWithWait(WebElement element, String data) throws InterruptedException {
			element.sendKeys(data);
			String msg = "Field Data Successfully Entered: " + data;
			test.log(Status.PASS, msg);
			Thread.sleep(500);
			act.moveToElement(element).keyDown(Keys.ENTER).perform();
		}

		/**
		 * The XPath starts with //, so it matches class "nav-link" links across the whole page,
		 * not only inside tabHeaders. A tab without aria-expanded makes getAttribute return null
		 * and equals throws.
		 */
		public void expandAndClickAllTabs(WebElement tabHeaders) throws InterruptedException {
			List<WebElement> tabsList = tabHeaders.findElements(By.xpath("//a[@class=\"nav-link\"]"));
			int expandCount = 0;
			int clickCount = 0;
			for (WebElement tab : tabsList) {
				toPerformScrollingTillWebElement(tab);
				Thread.sleep(500);
				if (tab.getAttribute("aria-expanded").equals("false")) {
					new WebDriverWait(driver, Duration.ofSeconds(10)).until(ExpectedConditions.visibilityOf(tab));
					toPerformScrolling(0, 250);
					toPerformScrollingTillWebElement(tab);
					tab.click();
					expandCount++;
					System.out.println("System sleep for 500 milli second to load the Tab content" );
					Thread.sleep(500);
				}
				new WebDriverWait(driver, Duration.ofSeconds(10)).until(ExpectedConditions.visibilityOf(tab));
				toPerformScrolling(0, 250);
				toPerformScrollingTillWebElement(tab);
				clickCount++;

				System.out.println("System sleep for 500 milli second to load the Tab content" );
				Thread.sleep(500);

			}
			// clickCount counts every tab visited and expandCount only the collapsed ones clicked,
			// e.g. 5 links with 2 collapsed give 5 and 2.
			String msg = "Total tabs clicked : " + clickCount + "Total tabs Expanded : " + expandCount;
			test.log(Status.PASS, msg);
		}

		/**
		 * Same steps as performSearchActions, with different log text.
		 */
		public void performFilterActions(WebElement searchfield, WebElement searchButton, String writetext)
				throws InterruptedException {
			insertDataIntoField(searchfield, writetext);
			searchButton.click();
			String msg = "Search actions performed with the data: " + writetext;
			test.log(Status.PASS, msg);
		}

		/**
		 * After the field checks it expects an open alert and dismisses it; with none open,
		 * switchTo().alert() throws NoAlertPresentException. format is a SimpleDateFormat pattern,
		 * e.g. "dd/MM/yyyy".
		 */
		public void sendCurrentDateToField(WebElement webElement, String format) throws InterruptedException {
			if (elementPresent(webElement) && isFieldEditable(webElement)) {
				Alert alert= driver.switchTo().alert();  
				alert.dismiss();
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				String currentDate = sdf.format(new Date());
				webElement.sendKeys(currentDate);
				String msg = "Current date successfully sent to field: " + currentDate;
				test.log(Status.PASS, msg);
			} else {
				String msg = "Field inquiry_page_locators is not editable";
				test.log(Status.FAIL, msg);
			}
		}

		private boolean isErrorMessageDisplayed(WebElement webElement) {
			try {
				// Searches the whole page for a label whose class or id contains "error"; with the
				// implicit wait, finding none takes up to 10 seconds before returning false.
				WebElement errorMsg = driver.findElement(By.xpath("//label[contains(@class, 'error') or contains(@id, 'error')]"));
				return errorMsg.isDisplayed();
			} catch (NoSuchElementException e) {
				return false;
			}
		}

		/**
		 * Probes editability by clicking, typing "test" and clearing; a readonly or disabled field
		 * throws InvalidElementStateException, which gives false. Because of the clear, any value
		 * already in the field is removed, and other exceptions propagate.
		 */
		public boolean isFieldEditable(WebElement webElement) {
			try {
				// First check if the element is displayed
				if (!webElement.isDisplayed()) {
					System.out.println("Element is not visible");
					return false;
				}
				// Check if the element is enabled
				if (!webElement.isEnabled()) {
					System.out.println("Element is disabled");
					return false;
				}
				// Try to click the element - this will fail if it's readonly
				webElement.click();
				// Try to send keys - this will also fail if it's readonly
				webElement.sendKeys("test");
				// Remove the probe text again
				webElement.clear();
				return true;
			} catch (InvalidElementStateException e) {
				System.out.println("Field is not editable");
				return false;
			}
		}

		public double convertStringToDouble(WebElement webElement) throws InterruptedException {
			String inputString = webElement.getText();
			Thread.sleep(500);
			// Strips non-breaking spaces and commas before parsing, so "1,234.50" gives 1234.5;
			// other characters such as currency signs make parseDouble throw
			// NumberFormatException.
			inputString = inputString.replace("\u00A0", "").replace(",", "");
			return Double.parseDouble(inputString);
		}

		public String timestamp() {
			// Same pattern as the static timestamp field, but computed anew at each call.
			return new SimpleDateFormat("dd-MMM-yyyy_HH-mm-ss").format(new Date());
		}

		/**
		 * Captures the viewport as Base64 PNG and returns it as a data URI; nothing is written to
		 * disk, the image travels inside the returned string.
		 */
		public String generateScreenShot(String filePath, String timestamp) throws IOException {

			TakesScreenshot screenshotDriver = (TakesScreenshot) driver;

			String screenshot = screenshotDriver.getScreenshotAs(OutputType.BASE64);

			return "data:image/png;base64, "+screenshot;

		}

		public String generateAshot(String filePath,String timestamp) throws IOException {
			// viewportRetina(1000, 0, 0, 2) scrolls the page with a 1000 ms pause, cuts no header
			// or footer, and assumes a pixel ratio of 2 when stitching the full page.
			Screenshot screenshot = new AShot().shootingStrategy(ShootingStrategies.viewportRetina(1000, 0, 0, 2))
					.takeScreenshot(driver);

			// Saves a JPG copy at filePath, then re-encodes the same image as PNG for the returned
			// data URI.
			ImageIO.write(screenshot.getImage(), "JPG",
					new File(filePath));

			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			ImageIO.write(screenshot.getImage(), "PNG", outputStream);
			return "data:image/png;base64, "+Base64.getEncoder().encodeToString(outputStream.toByteArray());
		}

	}

	/**
	 * Inherits every Utilities helper so report entries can attach screenshots and reuse the
	 * driver.
	 */
	public class Reports extends Utilities  implements AutoConstant {

		public String concate;

		/**
		 * Replaces the static test with a new entry in extentReports, so GetExtent must have run
		 * first. Categories come from the Author, Environment, browser and category keys in
		 * propertyFile; a missing key gives a label ending in "null" for the prefixed ones.
		 */
		public void createTest(String testcaseName, String testCaseDescription, String category)
				throws IOException {

			FileManager fileManager = new FileManager();

			test = extentReports.createTest(testcaseName, testCaseDescription);

			test.assignCategory("Author: " + fileManager.readDataFromPropertyFile(propertyFile, "Author"));

			test.assignCategory("Environment: " + fileManager.readDataFromPropertyFile(propertyFile, "Environment"));

			test.assignCategory("Browser: " + fileManager.readDataFromPropertyFile(propertyFile, "browser"));

			test.assignCategory(fileManager.readDataFromPropertyFile(propertyFile, "category"));

			test.assignCategory("Category: " + category);

			System.out.println(" -- Starting - " + testcaseName + "--");
		}



		public void generateLog(String msg) throws IOException {
			test.log(Status.PASS,msg);
		}

		public void generateLogWithSS(String msg) throws IOException {
			// The data URI from generateScreenShot is passed as the capture path, so the image is
			// embedded in the report itself.
			test.log(Status.PASS,msg,MediaEntityBuilder.createScreenCaptureFromPath(generateScreenShot(screenShotPath, timestamp)).build());

		}

		public void generateLogWithAshot(String msg) throws IOException {
			// Creates the folder if needed, then names the JPG from the run timestamp plus the
			// current time, e.g. <run timestamp>_14_07_09.123.jpg; the report gets the PNG data
			// URI, not that path.
			new File(extentReportSSPath).mkdirs();
			String filePath = generateAshot(extentReportSSPath + timestamp + "_" + generateTimestamp() + ".jpg", timestamp);
			test.log(Status.PASS,msg,MediaEntityBuilder.createScreenCaptureFromPath(filePath).build());

		}

		public void onTestSuccess(String testName) throws IOException {
			test.log(Status.PASS,MarkupHelper.createLabel("Test is Passed : " + testName, ExtentColor.GREEN));
		}

		public void onTestFailure(String testName) throws IOException {

			// Compares "Passed" with "Failed", which never match, so this writes an error line
			// naming the test before the screenshot is attached.
			performAssert("Passed","Failed",testName);
			String filePath = generateScreenShot(screenShotPath, timestamp);
			test.error(testName,MediaEntityBuilder.createScreenCaptureFromPath(filePath).build());
		}

		/**
		 * SoftAssert collects failures until assertAll, which throws AssertionError if any were
		 * recorded; catching it logs a mismatch as an error entry instead of failing the test
		 * method.
		 */
		public void performAssert(String expected, String actual, String msg) {

		    SoftAssert softAssert = new SoftAssert();
		    try {
		        softAssert.assertEquals(expected, actual);
		        softAssert.assertAll();

		        System.out.println(msg + " == Expected Value :: " + expected + " == Actual Value :: " + actual + " == Passed");
		        test.pass(msg + " == Expected Value :: " + expected + " == Actual Value :: " + actual + " == Passed");
		    } catch (AssertionError e) {
		        System.err.println(msg + " == Expected Value :: " + expected + " == Actual Value :: " + actual + " == Failed");
		        test.error(msg + " == Expected Value :: " + expected + " == Actual Value :: " + actual + " == Failed");

		    }
		}
		
		public void onTestSkipped(String testName) throws IOException {
			test.log(Status.SKIP,MarkupHelper.createLabel("Test is Skippped  : " + testName, ExtentColor.AMBER));
		}

		/**
		 * Maps TestNG's result status to one report label using the current test's name; other
		 * statuses add nothing. close() then shuts the current window, which ends the session only
		 * if it was the last one.
		 */
		public void tearDown(ITestResult iTestResult) throws IOException, Exception {

			if (ITestResult.FAILURE == iTestResult.getStatus()) {
				onTestFailure(test.getModel().getName());
			} else if (ITestResult.SKIP == iTestResult.getStatus()) {
				onTestSkipped(test.getModel().getName());
			} else if (ITestResult.SUCCESS == iTestResult.getStatus()) {
				onTestSuccess(test.getModel().getName());
			}
			driver.close();
		}

		/**
		 * Builds the shared ExtentReports on the first call and returns that same object
		 * afterwards; arguments on later calls have no effect.
		 */
		public  ExtentReports GetExtent(String reportName, String reportPath, String documentTitle, String createdBy)
				throws Exception {
			if (extentReports == null) {
				FileManager fileManager = new FileManager();

				extentReports = new ExtentReports();
				// AnalysisStrategy.CLASS groups the report's statistics by test class.
				extentReports.setAnalysisStrategy(AnalysisStrategy.CLASS);

				// The path is joined with a Windows separator.
				htmlReporter = new ExtentHtmlReporter(reportPath + "\\" + reportName + " " + timestamp + ".html");

				htmlReporter.config().setTheme(Theme.STANDARD);
				htmlReporter.config().setEncoding("utf-8");
				htmlReporter.config().enableTimeline(true);
				htmlReporter.config().setDocumentTitle(documentTitle);
				htmlReporter.config().setReportName(reportName);
				extentReports.attachReporter(htmlReporter);
				extentReports.setSystemInfo("Application", "Acme Suite");
				// Joins the three property values with dots, e.g. 2, 5 and 17 give v2.5.17.
				extentReports.setSystemInfo("Build",
						"Acme Suite v" + fileManager.readDataFromPropertyFile(propertyFile, "Version_Number") + "."
								+ fileManager.readDataFromPropertyFile(propertyFile, "Rlease_Number") + "."
								+ fileManager.readDataFromPropertyFile(propertyFile, "Build_Number"));
				extentReports.setSystemInfo("Environment", fileManager.readDataFromPropertyFile(propertyFile, "Environment"));
				extentReports.setSystemInfo("Report Created On", timestamp);
				extentReports.setSystemInfo("Test Executed By", fileManager.readDataFromPropertyFile(propertyFile, "Tester_Name"));
				extentReports.setSystemInfo("OS", "Windows");
				// toString() throws NullPointerException if the browser key is missing from the
				// file.
				extentReports.setSystemInfo("Browser", fileManager.readDataFromPropertyFile(propertyFile, "browser").toString());
				extentReports.setSystemInfo("Java Version", System.getProperty("java.version"));
				extentReports.setSystemInfo("Test executed for", fileManager.readDataFromPropertyFile(propertyFile, "TestExecutedFor"));
				
				
				extentReports.setSystemInfo("Created By", createdBy);
			}

			return extentReports;
		}

	}
}
